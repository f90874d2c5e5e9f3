/*
 * Abstract binding for a questionnaire screen made of eight FrameLayout frames and eight included
 * layout bindings, numbered 0 to 7. The constructor first stores the frames. It then stores each
 * included binding and registers it as contained in this one, so a rebind request raised by a
 * child is routed through this parent binding.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentQuestionnaireManBinding extends ViewDataBinding {

    /**
     * Eight frames, numbered 0 to 7 like the included bindings below; this class only stores them.
     */
    @NonNull
    public final android.widget.FrameLayout questionFrame0;
    @NonNull
    public final android.widget.FrameLayout questionFrame1;
    @NonNull
    public final android.widget.FrameLayout questionFrame2;
    @NonNull
    public final android.widget.FrameLayout questionFrame3;
    @NonNull
    public final android.widget.FrameLayout questionFrame4;
    @NonNull
    public final android.widget.FrameLayout questionFrame5;
    @NonNull
    public final android.widget.FrameLayout questionFrame6;
    @NonNull
    public final android.widget.FrameLayout questionFrame7;
    /**
     * Each included layout keeps its own binding object, and this parent holds one final field per
     * include, set once in the constructor.
     */
    @NonNull
    public final com.zenlano.kegel.databinding.LayoutQuestionnaireMan0Binding questionnaireMan0Binding;
    @NonNull
    public final com.zenlano.kegel.databinding.LayoutQuestionnaireMan1Binding questionnaireMan1Binding;
    @NonNull
    public final com.zenlano.kegel.databinding.LayoutQuestionnaireMan2Binding questionnaireMan2Binding;
    @NonNull
    public final com.zenlano.kegel.databinding.LayoutQuestionnaireMan3Binding questionnaireMan3Binding;
    @NonNull
    public final com.zenlano.kegel.databinding.LayoutQuestionnaireMan4Binding questionnaireMan4Binding;
    @NonNull
    public final com.zenlano.kegel.databinding.LayoutQuestionnaireMan5Binding questionnaireMan5Binding;
    @NonNull
    public final com.zenlano.kegel.databinding.LayoutQuestionnaireMan6Binding questionnaireMan6Binding;
    @NonNull
    public final com.zenlano.kegel.databinding.LayoutQuestionnaireMan7Binding questionnaireMan7Binding;
    /**
     * The subclass must pass the sixteen values in this exact order, frames 0 to 7 and then
     * bindings 0 to 7. Frames share one type, so two of them could be swapped without a compile
     * error.
     */
    public FragmentQuestionnaireManBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout questionFrame0
        , android.widget.FrameLayout questionFrame1
        , android.widget.FrameLayout questionFrame2
        , android.widget.FrameLayout questionFrame3
        , android.widget.FrameLayout questionFrame4
        , android.widget.FrameLayout questionFrame5
        , android.widget.FrameLayout questionFrame6
        , android.widget.FrameLayout questionFrame7
        , com.zenlano.kegel.databinding.LayoutQuestionnaireMan0Binding questionnaireMan0Binding
        , com.zenlano.kegel.databinding.LayoutQuestionnaireMan1Binding questionnaireMan1Binding
        , com.zenlano.kegel.databinding.LayoutQuestionnaireMan2Binding questionnaireMan2Binding
        , com.zenlano.kegel.databinding.LayoutQuestionnaireMan3Binding questionnaireMan3Binding
        , com.zenlano.kegel.databinding.LayoutQuestionnaireMan4Binding questionnaireMan4Binding
        , com.zenlano.kegel.databinding.LayoutQuestionnaireMan5Binding questionnaireMan5Binding
        , com.zenlano.kegel.databinding.LayoutQuestionnaireMan6Binding questionnaireMan6Binding
        , com.zenlano.kegel.databinding.LayoutQuestionnaireMan7Binding questionnaireMan7Binding
    ) {
        // The super call must come first, and _localFieldCount is forwarded unchanged to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.questionFrame0 = questionFrame0;
        this.questionFrame1 = questionFrame1;
        this.questionFrame2 = questionFrame2;
        this.questionFrame3 = questionFrame3;
        this.questionFrame4 = questionFrame4;
        this.questionFrame5 = questionFrame5;
        this.questionFrame6 = questionFrame6;
        this.questionFrame7 = questionFrame7;
        // Assign, then register, one pair per include. After setContainedBinding,
        // questionnaireMan0Binding has this binding as its container, so its rebind requests go
        // through this parent rather than being scheduled on their own.
        this.questionnaireMan0Binding = questionnaireMan0Binding;
        setContainedBinding(this.questionnaireMan0Binding);
        this.questionnaireMan1Binding = questionnaireMan1Binding;
        setContainedBinding(this.questionnaireMan1Binding);
        this.questionnaireMan2Binding = questionnaireMan2Binding;
        setContainedBinding(this.questionnaireMan2Binding);
        this.questionnaireMan3Binding = questionnaireMan3Binding;
        setContainedBinding(this.questionnaireMan3Binding);
        this.questionnaireMan4Binding = questionnaireMan4Binding;
        setContainedBinding(this.questionnaireMan4Binding);
        this.questionnaireMan5Binding = questionnaireMan5Binding;
        setContainedBinding(this.questionnaireMan5Binding);
        this.questionnaireMan6Binding = questionnaireMan6Binding;
        setContainedBinding(this.questionnaireMan6Binding);
        this.questionnaireMan7Binding = questionnaireMan7Binding;
        // This is the last of eight registrations. Adding an include needs its own field,
        // parameter, assignment and setContainedBinding call in the same pattern.
        setContainedBinding(this.questionnaireMan7Binding);
    }

}
