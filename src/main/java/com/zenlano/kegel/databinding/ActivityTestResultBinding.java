package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the data-binding activity_test_result layout. No screen of the app binds it this way
 * (the current screens use their own view bindings), so it holds only the root.
 */
public abstract class ActivityTestResultBinding extends ViewDataBinding {

    public ActivityTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
