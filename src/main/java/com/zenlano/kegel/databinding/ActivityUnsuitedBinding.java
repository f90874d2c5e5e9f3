package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the "who should not train" page (activity_unsuited): its back image.
 */
public abstract class ActivityUnsuitedBinding extends NoVariableBinding {

    @NonNull
    public final android.widget.ImageView imageView;

    public ActivityUnsuitedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
