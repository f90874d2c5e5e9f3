/*
 * Declares the abstract binding type for the exercise-motion screen. The constructor keeps the
 * first five views (four RelativeLayouts and one TextView) in final fields. The remaining four
 * TextView arguments are accepted but not assigned, so callers reach only the five named views
 * through this type.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMotionBinding extends ViewDataBinding {

    /**
     * Each field is assigned once in the constructor from the matching argument, so it holds
     * whatever the subclass passed in that position.
     */
    @NonNull
    public final android.widget.RelativeLayout firstRelativeLayout;
    @NonNull
    public final android.widget.RelativeLayout secondRelativeLayout;
    @NonNull
    public final android.widget.RelativeLayout thirdRelativeLayout;
    @NonNull
    public final android.widget.RelativeLayout fourthRelativeLayout;
    @NonNull
    public final android.widget.TextView textView;
    public FragmentMotionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout firstRelativeLayout
        , android.widget.RelativeLayout secondRelativeLayout
        , android.widget.RelativeLayout thirdRelativeLayout
        , android.widget.RelativeLayout fourthRelativeLayout
        , android.widget.TextView textView
        , android.widget.TextView textView76
        , android.widget.TextView textView79
        , android.widget.TextView textView80
        , android.widget.TextView textView81
        ) {
        // The component, root and field count go to ViewDataBinding first; the field assignments
        // follow.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.fourthRelativeLayout = fourthRelativeLayout;
        this.textView = textView;
    }

}
