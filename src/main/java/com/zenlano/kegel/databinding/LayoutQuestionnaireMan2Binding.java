/*
 * Declares the binding type for questionnaire page 2 and exposes its VerticalRulerView2 and its
 * BLTextView value label as final fields.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.widget.ruler.VerticalRulerView2;
import com.noober.background.view.BLTextView;

public abstract class LayoutQuestionnaireMan2Binding extends ViewDataBinding {
  @NonNull
  public final VerticalRulerView2 verticalRuler;

  @NonNull
  public final BLTextView valueText;

  /**
   * The arguments match the implementation's casts: the ruler from index 3, the value label from
   * index 4, the title from index 2 and the page title from index 1.
   */
  public LayoutQuestionnaireMan2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, VerticalRulerView2 verticalRuler, BLTextView valueText, TextView title,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verticalRuler = verticalRuler;
    this.valueText = valueText;
  }
}
