/*
 * Abstract binding for a poster screen that exposes an image, a tag text, a title, a subtitle and
 * an action button as final fields. The generated subclass passes each view once through the
 * constructor, and the fields are not reassigned.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPosterBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView posterImage;
    @NonNull
    public final com.noober.background.view.BLTextView tagText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.noober.background.view.BLTextView actionButton;
    public FragmentPosterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView posterImage
        , com.noober.background.view.BLTextView tagText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , com.noober.background.view.BLTextView actionButton
    ) {
        // Views are assigned after the ViewDataBinding super call, in the order the parameters are
        // declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
        this.tagText = tagText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

}
