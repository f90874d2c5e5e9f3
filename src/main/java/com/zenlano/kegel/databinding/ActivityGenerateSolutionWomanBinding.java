/*
 * Base binding for a second solution layout. The constructor receives seventeen views by position
 * and keeps seven: a ConstraintLayout stored as rootLayout, an image view, the progress bar, three
 * text views and a BLTextView. Which view fills each field is decided only by the argument order
 * the generated subclass uses.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class ActivityGenerateSolutionWomanBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final BLTextView blTextView;

  @NonNull
  public final TextView textViewThree;

  public ActivityGenerateSolutionWomanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView imageViewOne,
      ImageView imageViewTwo, ImageView imageViewThree, ImageView imageView, FrameLayout frameLayout,
      BLLinearLayout blLinearLayoutOne, BLLinearLayout blLinearLayoutTwo,
      BLLinearLayout blLinearLayoutThree, ProgressBar progressBar, TextView textViewFour,
      TextView textViewFive, TextView textViewSix, TextView textViewOne, TextView textViewTwo,
      BLTextView blTextView, TextView textViewThree) {
    // The seven fields are assigned after ViewDataBinding has taken the component, root and
    // observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.blTextView = blTextView;
    this.textViewThree = textViewThree;
  }
}
