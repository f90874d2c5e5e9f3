package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the how-to screen's image and title. Both fields are final and set only in the
 * constructor.
 */
public abstract class ActivityHowToDoBinding extends NoVariableBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * Title text
     */
    @NonNull
    public final TextView titleText;

    /**
     * Constructor.
     *
     * @param bindingComponent The binding component.
     * @param view             The root view.
     * @param localFieldCount  The local field count.
     * @param ivBack           The ImageView binding value.
     * @param text1            The TextView binding value.
     */
    public ActivityHowToDoBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                     final ImageView ivBack, final TextView text1) {
        // ivBack fills imageView and text1 fills titleText, so arguments must keep this order.
        super(bindingComponent, view, localFieldCount);
        this.imageView = ivBack;
        this.titleText = text1;
    }
}
