/*
 * Declares the binding type for questionnaire page 3 and exposes its HorizontalRulerView2 and its
 * BLTextView value label as final fields.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.noober.background.view.BLTextView;

public abstract class LayoutQuestionnaireMan3Binding extends ViewDataBinding {
  @NonNull
  public final HorizontalRulerView2 horizontalRuler;

  @NonNull
  public final BLTextView valueText;

  /**
   * The value label comes last in the parameter list, after the two titles, unlike page 2 where it
   * follows the ruler. Anything constructing this type must pass the arguments in this exact
   * order.
   */
  public LayoutQuestionnaireMan3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalRulerView2 horizontalRuler, TextView title, TextView titleView,
      BLTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalRuler = horizontalRuler;
    this.valueText = valueText;
  }
}
