/*
 * Holds the views of the gains layout in eleven final fields, each set once from the constructor
 * argument in the same position, after ViewDataBinding receives the component, root and local
 * field count. It extends ViewDataBinding directly and defines none of its abstract methods, so
 * the concrete subclass must supply executeBindings, invalidateAll and the rest.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the gains questionnaire page (fragment_gains): three option boxes with their icon
 * and text, the action text and the title, in the order FragmentGainsBindingImpl passes them.
 */
public abstract class FragmentGainsBinding extends ViewDataBinding {

    @NonNull
    public final com.noober.background.view.BLConstraintLayout clOption1;
    @NonNull
    public final com.noober.background.view.BLConstraintLayout clOption2;
    @NonNull
    public final com.noober.background.view.BLConstraintLayout clOption3;
    @NonNull
    public final android.widget.ImageView ivContent1;
    @NonNull
    public final android.widget.ImageView ivContent2;
    @NonNull
    public final android.widget.ImageView ivContent3;
    @NonNull
    public final com.noober.background.view.BLTextView actionText;
    @NonNull
    public final android.widget.TextView tvContent1;
    @NonNull
    public final android.widget.TextView tvContent2;
    @NonNull
    public final android.widget.TextView tvContent3;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Argument order must match the order FragmentGainsBindingImpl passes views. The three
     * BLConstraintLayouts, three ImageViews and four TextViews each share a type, so a swapped
     * pair still compiles but puts the wrong view in a field.
     */
    public FragmentGainsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.noober.background.view.BLConstraintLayout clOption1
        , com.noober.background.view.BLConstraintLayout clOption2
        , com.noober.background.view.BLConstraintLayout clOption3
        , android.widget.ImageView ivContent1
        , android.widget.ImageView ivContent2
        , android.widget.ImageView ivContent3
        , com.noober.background.view.BLTextView actionText
        , android.widget.TextView tvContent1
        , android.widget.TextView tvContent2
        , android.widget.TextView tvContent3
        , android.widget.TextView titleText
        ) {
        // localFieldCount passes through unchanged; ViewDataBinding uses it to size its tracking
        // of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clOption1 = clOption1;
        this.clOption2 = clOption2;
        this.clOption3 = clOption3;
        this.ivContent1 = ivContent1;
        this.ivContent2 = ivContent2;
        this.ivContent3 = ivContent3;
        this.actionText = actionText;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.titleText = titleText;
    }
}
