/*
 * Declares the binding type for questionnaire page 0. It holds four BLConstraintLayout option
 * containers as final fields, which callers use to reach the options.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLConstraintLayout;

public abstract class LayoutQuestionnaireMan0Binding extends ViewDataBinding {
  @NonNull
  public final BLConstraintLayout optionLayoutFour;

  @NonNull
  public final BLConstraintLayout optionLayoutOne;

  @NonNull
  public final BLConstraintLayout optionLayoutThree;

  @NonNull
  public final BLConstraintLayout optionLayoutTwo;

  /**
   * The parameters come in groups of four (containers, select images, option titles) plus a page
   * title. They are ordered four, one, three, two within each group, matching the implementation's
   * casts, for example optionLayoutFour from index 11 and optionLayoutOne from index 8.
   */
  public LayoutQuestionnaireMan0Binding(Object _bindingComponent, View _root,
      int _localFieldCount, BLConstraintLayout optionLayoutFour, BLConstraintLayout optionLayoutOne,
      BLConstraintLayout optionLayoutThree, BLConstraintLayout optionLayoutTwo, ImageView selectFour,
      ImageView selectOne, ImageView selectThree, ImageView selectTwo, TextView titleFour,
      TextView titleOne, TextView titleThree, TextView titleTwo, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionLayoutFour = optionLayoutFour;
    this.optionLayoutOne = optionLayoutOne;
    this.optionLayoutThree = optionLayoutThree;
    this.optionLayoutTwo = optionLayoutTwo;
  }
}
