/*
 * Holds the eight views of the two-tab study layout in final fields, each set once from the
 * constructor, after ViewDataBinding takes the component, root and local field count. Since it
 * extends ViewDataBinding directly, the concrete subclass supplies the abstract binding methods.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the study page (fragment_study): two tabs, each with its text and indicator, the
 * title and the pager, in the order FragmentStudyBindingImpl passes them.
 */
public abstract class FragmentStudyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView firstTabIndicator;
    @NonNull
    public final android.widget.ImageView secondTabIndicator;
    @NonNull
    public final android.widget.LinearLayout firstTab;
    @NonNull
    public final android.widget.LinearLayout secondTab;
    @NonNull
    public final android.widget.TextView firstTabText;
    @NonNull
    public final android.widget.TextView secondTabText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Arguments are grouped by type, not by tab: both indicators, then both tabs, then both tab
     * texts. The first and second of each pair share a type, so a swap binds the other tab's view.
     */
    public FragmentStudyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstTabIndicator
        , android.widget.ImageView secondTabIndicator
        , android.widget.LinearLayout firstTab
        , android.widget.LinearLayout secondTab
        , android.widget.TextView firstTabText
        , android.widget.TextView secondTabText
        , android.widget.TextView titleText
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTabIndicator = firstTabIndicator;
        this.secondTabIndicator = secondTabIndicator;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.firstTabText = firstTabText;
        this.secondTabText = secondTabText;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
