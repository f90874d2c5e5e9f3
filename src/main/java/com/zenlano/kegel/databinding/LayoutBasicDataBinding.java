/*
 * Declares the abstract binding type for a layout holding two RulerViews and three TextViews. The
 * subclass passes these in, and the constructor assigns them once to final fields after handing
 * the component, root and field count to ViewDataBinding.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBasicDataBinding extends ViewDataBinding {

    @NonNull
    public final com.zenlano.kegel.widget.ruler.RulerView firstRulerView;
    @NonNull
    public final com.zenlano.kegel.widget.ruler.RulerView secondRulerView;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final android.widget.TextView thirdTextView;
    public LayoutBasicDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zenlano.kegel.widget.ruler.RulerView firstRulerView
        , com.zenlano.kegel.widget.ruler.RulerView secondRulerView
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
        , android.widget.TextView thirdTextView
        ) {
        // The superclass is set up first; each field then takes the argument in the same position,
        // so argument order decides which view each field names.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRulerView = firstRulerView;
        this.secondRulerView = secondRulerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

}
