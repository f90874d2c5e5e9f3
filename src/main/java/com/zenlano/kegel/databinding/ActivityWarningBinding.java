/*
 * Keeps one ImageView in a final field set from the constructor argument, after NoVariableBinding
 * receives the component, root and local field count from the same call.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the precautions page (activity_warning): its back image.
 */
public abstract class ActivityWarningBinding extends NoVariableBinding {

    @NonNull
    public final android.widget.ImageView imageView;

    public ActivityWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
