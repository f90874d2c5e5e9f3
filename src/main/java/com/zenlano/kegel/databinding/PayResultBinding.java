/*
 * Exposes four views of the pay-result layout as final fields. A subclass constructor resolves
 * them once and passes them in.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class PayResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BLLinearLayout firstLayout;

  @NonNull
  public final BLLinearLayout secondLayout;

  @NonNull
  public final BLTextView messageText;

  /**
   * Fields are assigned in the order imageView, firstLayout, secondLayout, messageText. The local
   * field count goes straight to ViewDataBinding, and the views arrive already looked up by the
   * caller.
   */
  public PayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout rootLayout, BLLinearLayout firstLayout,
      BLLinearLayout secondLayout, BLTextView messageText, TextView orderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.messageText = messageText;
  }
}
