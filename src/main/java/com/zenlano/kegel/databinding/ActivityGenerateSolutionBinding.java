/*
 * Base binding for a solution screen layout. The constructor receives nineteen views and keeps
 * nine: four image views, the nested scroll view, the progress bar, a title and a subtitle text
 * view, and a BLTextView. The generated subclass supplies the views by position, so reordering
 * these parameters without changing its casts would put views into the wrong fields.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class ActivityGenerateSolutionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final BLTextView blTextView;

  public ActivityGenerateSolutionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, ImageView imageViewFive,
      ImageView imageViewSix, ImageView imageViewSeven, ImageView imageViewEight,
      ImageView imageViewNine, ImageView imageViewTen, ImageView imageViewOne,
      ImageView imageViewTwo, ImageView imageViewThree, ImageView imageViewFour,
      BLLinearLayout blLinearLayout, NestedScrollView scrollView, ProgressBar progressBar,
      TextView textViewOne, TextView titleText, TextView subtitleText, TextView textViewTwo,
      BLTextView blTextView) {
    // ViewDataBinding receives the binding component, root and observed-field count; the nine
    // fields are set after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.imageViewFour = imageViewFour;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.blTextView = blTextView;
  }
}
