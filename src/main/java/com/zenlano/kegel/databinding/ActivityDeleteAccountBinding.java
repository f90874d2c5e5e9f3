package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

/**
 * Holds the delete-account screen's views. Only two of the constructor's views are kept as fields.
 */
public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;


    @NonNull
    public final BLTextView actionButton;

    /**
     * Constructor.
     *
     * @param bindingComponent The binding component.
     * @param view             The root view.
     * @param localFieldCount  The local field count.
     * @param ivBack           The ImageView binding value.
     * @param layout           The RelativeLayout binding value.
     * @param tvDeleteAccount  The BLTextView binding value.
     */
    public ActivityDeleteAccountBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                           final ImageView ivBack, final RelativeLayout layout, final BLTextView tvDeleteAccount) {
        // The RelativeLayout argument is accepted but not stored. imageView and actionButton are
        // the only fields set.
        super(bindingComponent, view, localFieldCount);
        this.imageView = ivBack;
        this.actionButton = tvDeleteAccount;
    }
}
