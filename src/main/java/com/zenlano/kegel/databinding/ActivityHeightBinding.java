/*
 * Base binding for a height-entry layout. Its constructor is handed an image view, a progress bar,
 * a vertical ruler, a BLTextView and a value text view, and forwards only the component, root and
 * field count to ViewDataBinding.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.widget.ruler.VerticalRulerView2;
import com.noober.background.view.BLTextView;

public abstract class ActivityHeightBinding extends ViewDataBinding {
  public ActivityHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ProgressBar progressBar, VerticalRulerView2 scaleRulerView,
      BLTextView sureText, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
