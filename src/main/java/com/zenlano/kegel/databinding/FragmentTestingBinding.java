/*
 * Declares the abstract binding type for the pelvic-floor testing screen. It holds four
 * ImageViews, a CircleProgressView, the screen's ConstraintLayout, two TextViews and a
 * background-library BLView. The subclass passes each of these in, and the constructor assigns
 * them once to final fields after the superclass is set up.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTestingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView firstImageView;
    @NonNull
    public final android.widget.ImageView secondImageView;
    @NonNull
    public final android.widget.ImageView thirdImageView;
    @NonNull
    public final android.widget.ImageView fourthImageView;
    @NonNull
    public final com.zenlano.kegel.widget.CircleProgressView progressView;
    /**
     * The subclass passes the root view itself here, so this field doubles as the screen's root.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final com.noober.background.view.BLView blView;
    public FragmentTestingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstImageView
        , android.widget.ImageView secondImageView
        , android.widget.ImageView thirdImageView
        , android.widget.ImageView fourthImageView
        , com.zenlano.kegel.widget.CircleProgressView progressView
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
        , com.noober.background.view.BLView blView
        ) {
        // ViewDataBinding receives the component, root and field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.progressView = progressView;
        this.constraintLayout = constraintLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.blView = blView;
    }

}
