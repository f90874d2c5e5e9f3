/*
 * Base binding for a layout with an image view, four BLView instances and a view pager, each kept
 * in a final public field. A generated subclass finds the views in the inflated tree and passes
 * them to the constructor by position, so the parameter order must match that subclass's casts.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.noober.background.view.BLView;

public abstract class ActivityAboutPc2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BLView blViewOne;

  @NonNull
  public final BLView blViewTwo;

  @NonNull
  public final BLView blViewThree;

  @NonNull
  public final BLView blViewFour;

  @NonNull
  public final ViewPager viewPager;

  public ActivityAboutPc2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, BLView blViewOne, BLView blViewTwo, BLView blViewThree,
      BLView blViewFour, LinearLayout linearLayout, ViewPager viewPager) {
    // ViewDataBinding takes the binding component, root view and observed-field count before any
    // view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.blViewOne = blViewOne;
    this.blViewTwo = blViewTwo;
    this.blViewThree = blViewThree;
    this.blViewFour = blViewFour;
    this.viewPager = viewPager;
  }
}
