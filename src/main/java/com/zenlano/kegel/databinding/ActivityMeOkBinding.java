package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the "what Kegel exercise does for me" page (activity_me_ok): the back image and
 * the two contents, of which the page shows one.
 */
public abstract class ActivityMeOkBinding extends NoVariableBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout firstView;
    @NonNull
    public final android.widget.LinearLayout secondView;

    public ActivityMeOkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.LinearLayout firstView
        , android.widget.LinearLayout secondView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
