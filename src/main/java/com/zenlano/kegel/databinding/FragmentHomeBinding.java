/*
 * Declares the abstract binding type for the home screen. Its constructor takes the binding
 * component, root view, local field count and sixteen views in a fixed order, which
 * FragmentHomeBindingImpl fills from its slot array.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.noober.background.view.BLImageView midCalendar
        , android.widget.ImageView mineRlView
        , android.widget.ImageView noticeRlView
        , android.widget.RelativeLayout relativeLayout33
        , android.widget.RelativeLayout relativeLayout34
        , android.widget.RelativeLayout relativeLayout35
        , androidx.recyclerview.widget.RecyclerView rcView
        , android.widget.TextView textView103
        , android.widget.TextView textView112
        , android.widget.TextView textView113
        , android.widget.TextView textView114
        , android.widget.TextView textView116
        , android.widget.TextView textView117
        , android.widget.TextView textView118
        , android.widget.TextView textView119
        , android.widget.TextView textView95
        ) {
        // Only the component, root and field count reach ViewDataBinding; the sixteen view
        // arguments are not assigned to any field in this type.
        super(_bindingComponent, _root, _localFieldCount);
        
    }

}
