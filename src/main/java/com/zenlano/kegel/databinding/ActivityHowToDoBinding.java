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
     * @param b                The ImageView binding value.
     * @param b1               The TextView binding value.
     */
    public ActivityHowToDoBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                     final ImageView b, final TextView b1) {
        // b fills imageView and b1 fills titleText, so arguments must keep this order.
        super(bindingComponent, view, localFieldCount);
        this.imageView = b;
        this.titleText = b1;
    }
}
