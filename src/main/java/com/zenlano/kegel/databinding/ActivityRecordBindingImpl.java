/*
 * Adds nothing to RootOnlyBinding beyond a constructor that forwards the binding component and
 * root view exactly as received.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityRecordBindingImpl extends RootOnlyBinding {

    public ActivityRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
