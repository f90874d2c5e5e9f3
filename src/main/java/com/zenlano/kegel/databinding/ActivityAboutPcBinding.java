/*
 * Keeps final references to the six views of the PC-muscle page so code can reach them as fields.
 * Each one is set once in the constructor, after the base constructor has run.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the PC-muscle information page (activity_about_pc), in the order
 * ActivityAboutPcBindingImpl passes them: back image, title, subtitle and three texts.
 */
public abstract class ActivityAboutPcBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView thirdText;

    /**
     * Views must arrive in exactly this order. The five TextView parameters share a type, so two
     * swapped arguments still compile but leave fields pointing at the wrong views.
     */
    public ActivityAboutPcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.TextView thirdText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
