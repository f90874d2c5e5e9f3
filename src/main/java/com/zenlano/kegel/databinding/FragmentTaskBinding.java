/*
 * Declares the binding type for a task screen whose only exposed view is a ListView, held in a
 * final field set once by the constructor.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTaskBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  public FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }
}
