/*
 * Base binding for a checklist-style layout that keeps three view references: two
 * BLConstraintLayout blocks and an image view. The constructor receives nine views from the
 * generated subclass in a fixed order that must match its casts. It passes the component, root and
 * observed-field count to ViewDataBinding.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLConstraintLayout;

public abstract class ActivityChecklistBinding extends ViewDataBinding {
  @NonNull
  public final BLConstraintLayout blConstraintOne;

  @NonNull
  public final BLConstraintLayout blConstraintTwo;

  @NonNull
  public final ImageView imageView;

  public ActivityChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLConstraintLayout blConstraintOne, BLConstraintLayout blConstraintTwo, ImageView oneImg,
      ImageView twoImg, ImageView imageView, RelativeLayout relativeLayout,
      TextView recordingTimeText, TextView recordingVolumeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blConstraintOne = blConstraintOne;
    this.blConstraintTwo = blConstraintTwo;
    this.imageView = imageView;
  }
}
