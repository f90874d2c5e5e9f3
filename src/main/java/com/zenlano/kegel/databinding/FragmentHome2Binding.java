/*
 * Holds thirty views of fragment_home_2 in final fields, each assigned once from the constructor
 * argument in the same position, after ViewDataBinding receives the component, root and local
 * field count. It extends ViewDataBinding directly and declares none of its abstract methods, so
 * the concrete subclass supplies executeBindings, invalidateAll and the rest. The only contract
 * between this class and that subclass is the position of each argument.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the data-binding fragment_home_2 layout, named after their ids, in the order
 * FragmentHome2BindingImpl passes them.
 */
public abstract class FragmentHome2Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView ivLaunch;
    @NonNull
    public final android.widget.ImageView ivSex;
    /**
     * All four layout fields are BLConstraintLayout, so the view passed for each must be that
     * class, not a plain ConstraintLayout.
     */
    @NonNull
    public final com.noober.background.view.BLConstraintLayout layoutLevel;
    @NonNull
    public final com.noober.background.view.BLConstraintLayout layoutRecord;
    @NonNull
    public final com.noober.background.view.BLConstraintLayout layoutTrainingState;
    @NonNull
    public final com.noober.background.view.BLConstraintLayout layoutUpgrade;
    /**
     * line is typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View line;
    /**
     * rvRecommend and rvSenior are held bare; this class sets no adapter or layout manager on
     * them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecommend;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSenior;
    @NonNull
    public final android.widget.TextView text10;
    @NonNull
    public final android.widget.TextView text11;
    @NonNull
    public final android.widget.TextView text2;
    @NonNull
    public final android.widget.TextView text3;
    @NonNull
    public final android.widget.TextView text4;
    @NonNull
    public final android.widget.TextView text5;
    /**
     * tvNext sits between text5 and text7 in both the field list and the argument list, so it is
     * the seventeenth view argument.
     */
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    public final android.widget.TextView text7;
    @NonNull
    public final android.widget.TextView text8;
    @NonNull
    public final android.widget.TextView textPc;
    @NonNull
    public final android.widget.TextView title;
    /**
     * tvAgain, tvIntroVideo and tvToAssess are typed as BLTextView, so the view passed for each
     * must be that class.
     */
    @NonNull
    public final com.noober.background.view.BLTextView tvAgain;
    @NonNull
    public final android.widget.TextView tvCourseTitle;
    @NonNull
    public final android.widget.TextView tvDay;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvExclusive;
    @NonNull
    public final com.noober.background.view.BLTextView tvIntroVideo;
    @NonNull
    public final android.widget.TextView tvText;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final com.noober.background.view.BLTextView tvToAssess;

    /**
     * Arguments are positional: eleven TextView parameters from text10 to title run in a row with
     * one type, so swapping two of them still compiles and binds the wrong view. The subclass must
     * pass views in exactly this order.
     */
    public FragmentHome2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.ImageView ivLaunch
        , android.widget.ImageView ivSex
        , com.noober.background.view.BLConstraintLayout layoutLevel
        , com.noober.background.view.BLConstraintLayout layoutRecord
        , com.noober.background.view.BLConstraintLayout layoutTrainingState
        , com.noober.background.view.BLConstraintLayout layoutUpgrade
        , android.view.View line
        , androidx.recyclerview.widget.RecyclerView rvRecommend
        , androidx.recyclerview.widget.RecyclerView rvSenior
        , android.widget.TextView text10
        , android.widget.TextView text11
        , android.widget.TextView text2
        , android.widget.TextView text3
        , android.widget.TextView text4
        , android.widget.TextView text5
        , android.widget.TextView tvNext
        , android.widget.TextView text7
        , android.widget.TextView text8
        , android.widget.TextView textPc
        , android.widget.TextView title
        , com.noober.background.view.BLTextView tvAgain
        , android.widget.TextView tvCourseTitle
        , android.widget.TextView tvDay
        , android.widget.TextView tvDesc
        , android.widget.TextView tvExclusive
        , com.noober.background.view.BLTextView tvIntroVideo
        , android.widget.TextView tvText
        , android.widget.TextView tvTime
        , com.noober.background.view.BLTextView tvToAssess
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.ivLaunch = ivLaunch;
        this.ivSex = ivSex;
        this.layoutLevel = layoutLevel;
        this.layoutRecord = layoutRecord;
        this.layoutTrainingState = layoutTrainingState;
        this.layoutUpgrade = layoutUpgrade;
        this.line = line;
        this.rvRecommend = rvRecommend;
        this.rvSenior = rvSenior;
        this.text10 = text10;
        this.text11 = text11;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.tvNext = tvNext;
        this.text7 = text7;
        this.text8 = text8;
        this.textPc = textPc;
        this.title = title;
        this.tvAgain = tvAgain;
        this.tvCourseTitle = tvCourseTitle;
        this.tvDay = tvDay;
        this.tvDesc = tvDesc;
        this.tvExclusive = tvExclusive;
        this.tvIntroVideo = tvIntroVideo;
        this.tvText = tvText;
        this.tvTime = tvTime;
        this.tvToAssess = tvToAssess;
    }
}
