/*
 * Declares the abstract binding type for the practice screen. It stores two RecyclerViews and a
 * title TextView, passed in by the subclass, in final fields assigned once in the constructor
 * after the superclass is set up.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPracticeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView firstRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;
    @NonNull
    public final android.widget.TextView textView;
    public FragmentPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView firstRecyclerView
        , androidx.recyclerview.widget.RecyclerView secondRecyclerView
        , android.widget.TextView textView
        ) {
        // ViewDataBinding gets the component, root and field count; the view fields are assigned
        // after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.textView = textView;
    }

}
