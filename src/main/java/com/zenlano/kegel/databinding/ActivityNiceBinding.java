package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the "what makes a good Kegel" page (activity_nice): its back image.
 */
public abstract class ActivityNiceBinding extends NoVariableBinding {

    @NonNull
    public final android.widget.ImageView back;

    public ActivityNiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
    }
}
