/*
 * Base binding for a personal-information layout. The constructor takes a long positional list of
 * views and keeps four: the first image view, the two scroll views passed as topLayout and mView,
 * and the final text view. Field names differ from parameter names, so tracing a field to its view
 * must go by argument position.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollViewOne;

  @NonNull
  public final ScrollView scrollViewTwo;

  @NonNull
  public final TextView textView;

  public ActivityPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout relativeLayout, ScrollView topLayout, ScrollView mView,
      TextView backImg, TextView bgIv, TextView cancelButton, TextView setReminder,
      TextView saveButton, TextView backImgOne, TextView bgIvOne, TextView sexMan,
      TextView sexWoman, TextView switchMode, TextView switchImg, TextView leftExpLow,
      TextView rightExpLow, TextView boodLow, TextView onceImg, TextView hintText, TextView boodLow2,
      TextView heightHint, TextView decreaseImgOne, TextView selectorHeight, TextView decreaseImg,
      TextView selectorWeight, TextView birthImg, TextView selectorBirth, TextView hintTextOne,
      TextView backImgOne1, TextView bgIvOne1, TextView regretSelfImg, TextView regretSelfTitleText,
      TextView regretSelfSubtitleText, TextView regretMateImg, TextView regretMateTitleText,
      TextView regretMateSubtitleText, TextView regretHint, TextView importantText,
      TextView extraTextOne, TextView extraTextTwo, TextView extraTextThree,
      TextView extraTextFour, TextView textView) {
    // ViewDataBinding gets the component, root and observed-field count first. scrollViewOne then
    // takes the topLayout argument and scrollViewTwo the mView argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.scrollViewOne = topLayout;
    this.scrollViewTwo = mView;
    this.textView = textView;
  }
}
