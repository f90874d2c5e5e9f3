/*
 * Keeps four RelativeLayout sections that a subclass passes in, each stored once in a final field.
 * The component, root and local field count go on to NoVariableBinding.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the "about Kegel" tab page (fragment_about): its four sections.
 */
public abstract class FragmentAboutBinding extends NoVariableBinding {

    @NonNull
    public final android.widget.RelativeLayout sectionOne;
    @NonNull
    public final android.widget.RelativeLayout sectionTwo;
    @NonNull
    public final android.widget.RelativeLayout sectionThree;
    @NonNull
    public final android.widget.RelativeLayout sectionFour;

    /**
     * FragmentAboutBindingImpl passes slots 1 to 4 as sectionOne to sectionFour. All four share a
     * type, so swapping two arguments still compiles and silently swaps sections.
     */
    public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout sectionOne
        , android.widget.RelativeLayout sectionTwo
        , android.widget.RelativeLayout sectionThree
        , android.widget.RelativeLayout sectionFour
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
    }
}
