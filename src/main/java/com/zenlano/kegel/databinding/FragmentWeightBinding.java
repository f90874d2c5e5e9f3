/*
 * Declares the binding type for a weight screen and exposes its HorizontalRulerView2 and its
 * BLTextView value label as final fields.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.noober.background.view.BLTextView;

public abstract class FragmentWeightBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalRulerView2 horizontalRuler;

  @NonNull
  public final BLTextView valueText;

  /**
   * The arguments arrive in the order the implementation casts them: the ruler from index 2, the
   * value label from index 3 and the title from index 1.
   */
  public FragmentWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalRulerView2 horizontalRuler, BLTextView valueText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalRuler = horizontalRuler;
    this.valueText = valueText;
  }
}
