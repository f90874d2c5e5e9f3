/*
 * Gives this binding one final field per view of activity_complete, twenty-two in all. Each is
 * assigned once by the constructor, so code uses these fields instead of looking views up by id.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the data-binding activity_complete layout, named after their ids, in the order
 * ActivityCompleteBindingImpl passes them.
 */
public abstract class ActivityCompleteBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivBg;
    /**
     * ivProgress1 to ivProgress3 are three separate fields, not an array, so code that steps
     * through them has to name each one.
     */
    @NonNull
    public final android.widget.ImageView ivProgress1;
    @NonNull
    public final android.widget.ImageView ivProgress2;
    @NonNull
    public final android.widget.ImageView ivProgress3;
    @NonNull
    public final android.widget.RelativeLayout layout;
    /**
     * layout2, layoutGs and rulerView are typed as the background library's BLConstraintLayout. If
     * the layout swaps that tag for a plain container, these types and the constructor must change
     * with it.
     */
    @NonNull
    public final com.noober.background.view.BLConstraintLayout layout2;
    @NonNull
    public final com.noober.background.view.BLConstraintLayout layoutGs;
    @NonNull
    public final com.noober.background.view.BLConstraintLayout rulerView;
    /**
     * An android.widget.Space only takes up room and draws nothing.
     */
    @NonNull
    public final android.widget.Space space;
    /**
     * text1 to text3 are likewise three separate TextView fields.
     */
    @NonNull
    public final android.widget.TextView text1;
    @NonNull
    public final android.widget.TextView text2;
    @NonNull
    public final android.widget.TextView text3;
    @NonNull
    public final com.noober.background.view.BLTextView tvComplete;
    @NonNull
    public final com.noober.background.view.BLTextView tvContinue;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvHard;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tvLevelTitle;
    @NonNull
    public final android.widget.TextView tvNotBad;
    @NonNull
    public final android.widget.TextView tvRelaxed;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The twenty-two view parameters follow the field order above. Many share a type, so a
     * misordered call compiles yet binds the wrong views.
     */
    public ActivityCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivBg
        , android.widget.ImageView ivProgress1
        , android.widget.ImageView ivProgress2
        , android.widget.ImageView ivProgress3
        , android.widget.RelativeLayout layout
        , com.noober.background.view.BLConstraintLayout layout2
        , com.noober.background.view.BLConstraintLayout layoutGs
        , com.noober.background.view.BLConstraintLayout rulerView
        , android.widget.Space space
        , android.widget.TextView text1
        , android.widget.TextView text2
        , android.widget.TextView text3
        , com.noober.background.view.BLTextView tvComplete
        , com.noober.background.view.BLTextView tvContinue
        , android.widget.TextView tvCount
        , android.widget.TextView tvHard
        , android.widget.TextView tvHint
        , android.widget.TextView tvLevelTitle
        , android.widget.TextView tvNotBad
        , android.widget.TextView tvRelaxed
        , android.widget.TextView tvTitle
        ) {
        // Java runs the base constructor before these assignments, so nothing it calls can see the
        // view fields yet.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivProgress1 = ivProgress1;
        this.ivProgress2 = ivProgress2;
        this.ivProgress3 = ivProgress3;
        this.layout = layout;
        this.layout2 = layout2;
        this.layoutGs = layoutGs;
        this.rulerView = rulerView;
        this.space = space;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.tvComplete = tvComplete;
        this.tvContinue = tvContinue;
        this.tvCount = tvCount;
        this.tvHard = tvHard;
        this.tvHint = tvHint;
        this.tvLevelTitle = tvLevelTitle;
        this.tvNotBad = tvNotBad;
        this.tvRelaxed = tvRelaxed;
        this.tvTitle = tvTitle;
    }
}
