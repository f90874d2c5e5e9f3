/*
 * Abstract binding for an option screen that carries eleven views: a container, an icon, a linear
 * option layout, title and subtitle texts, and a set of texts and buttons. The subclass supplies
 * each view in the constructor's parameter order, and the fields never change afterwards.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOptionBinding extends ViewDataBinding {

    @NonNull
    public final com.noober.background.view.BLConstraintLayout optionContainer;
    @NonNull
    public final android.widget.ImageView optionIcon;
    @NonNull
    public final com.noober.background.view.BLLinearLayout optionLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.noober.background.view.BLTextView firstOptionText;
    @NonNull
    public final android.widget.TextView secondLabel;
    @NonNull
    public final com.noober.background.view.BLTextView thirdButton;
    @NonNull
    public final com.noober.background.view.BLTextView fourthButton;
    @NonNull
    public final com.noober.background.view.BLTextView fifthButton;
    @NonNull
    public final android.widget.TextView sixthLabel;
    /**
     * Views are passed by position, so swapping two parameters of the same type would still
     * compile and put a view under the wrong field; _localFieldCount is forwarded to
     * ViewDataBinding.
     */
    public FragmentOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.noober.background.view.BLConstraintLayout optionContainer
        , android.widget.ImageView optionIcon
        , com.noober.background.view.BLLinearLayout optionLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , com.noober.background.view.BLTextView firstOptionText
        , android.widget.TextView secondLabel
        , com.noober.background.view.BLTextView thirdButton
        , com.noober.background.view.BLTextView fourthButton
        , com.noober.background.view.BLTextView fifthButton
        , android.widget.TextView sixthLabel
    ) {
        // Each parameter is stored under the field of the same name, in declaration order, after
        // the super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.optionContainer = optionContainer;
        this.optionIcon = optionIcon;
        this.optionLayout = optionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstOptionText = firstOptionText;
        this.secondLabel = secondLabel;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthLabel = sixthLabel;
    }

}
