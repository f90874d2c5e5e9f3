/*
 * Declares the binding type for questionnaire page 1 and exposes its AgePickerView and its
 * BLTextView label as final fields for callers.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.widget.wheelview.AgePickerView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public abstract class LayoutQuestionnaireMan1Binding extends ViewDataBinding {
  @NonNull
  public final AgePickerView agePicker;

  @NonNull
  public final BLTextView labelView;

  /**
   * The parameter order matches the implementation's casts: the BLView from index 3, the picker
   * from index 4, the label from index 5, then the two text views from indices 2 and 1.
   */
  public LayoutQuestionnaireMan1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, BLView bottomView, AgePickerView agePicker, BLTextView labelView,
      TextView title, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agePicker = agePicker;
    this.labelView = labelView;
  }
}
