/*
 * Abstract binding for the helped screen that holds a banner, a container, a title text and an
 * action text passed in by its subclass; two extra fields reuse those same objects under other
 * names.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHelpedBinding extends ViewDataBinding {

    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.noober.background.view.BLTextView actionText;
    /** The description text and the next button under the names HelpedFragment reads. */
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final com.noober.background.view.BLTextView btnNext;
    public FragmentHelpedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner banner
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView titleText
        , com.noober.background.view.BLTextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.container = container;
        this.titleText = titleText;
        this.actionText = actionText;
        // Both assignments copy references, so tvDesc and titleText are the same view, as are
        // btnNext and actionText. A listener or text set through one name applies to the other.
        this.tvDesc = titleText;
        this.btnNext = actionText;
    }

}
