package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a yes / no question layout of the man questionnaire; it keeps the question text, while
 * the heading is taken but not stored.
 */
public abstract class LayoutQuestionnaireMan6Binding extends ViewDataBinding {
  @NonNull
  public final TextView questionText;

  public LayoutQuestionnaireMan6Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView questionText, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionText = questionText;
  }
}
