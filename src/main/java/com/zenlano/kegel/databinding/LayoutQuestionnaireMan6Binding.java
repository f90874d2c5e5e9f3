package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a yes / no question layout of the man questionnaire.
 */
public abstract class LayoutQuestionnaireMan6Binding extends ViewDataBinding {
  public LayoutQuestionnaireMan6Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
