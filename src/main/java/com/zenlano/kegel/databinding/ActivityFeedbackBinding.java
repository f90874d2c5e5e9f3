package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

/**
 * Holds the feedback screen's input fields, counter, close image and submit button.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    /**
     * Input edit
     */
    @NonNull
    public final BLEditText inputEdit;

    /**
     * Contact edit
     */
    @NonNull
    public final EditText contactEdit;

    @NonNull
    public final ImageView closeImage;

    /**
     * Count text
     */
    @NonNull
    public final TextView countText;

    /**
     * Submit button
     */
    @NonNull
    public final BLTextView submitButton;

    /**
     * Constructor.
     *
     * @param bindingComponent The binding component.
     * @param view             The root view.
     * @param localFieldCount  The local field count.
     * @param b                The BLEditText binding value.
     * @param b1               The EditText binding value.
     * @param b2               The ImageView binding value.
     * @param b3               The count TextView binding value.
     * @param button           The BLTextView binding value.
     * @param textView         The TextView binding value.
     */
    public ActivityFeedbackBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                      final BLEditText b, final EditText b1, final ImageView b2, final TextView b3, final BLTextView button, final TextView textView) {
        // Six views are accepted but only five are stored; the last TextView is not kept. Names
        // are shifted, so b2 fills closeImage and b3 fills countText.
        super(bindingComponent, view, localFieldCount);
        this.inputEdit = b;
        this.contactEdit = b1;
        this.closeImage = b2;
        this.countText = b3;
        this.submitButton = button;
    }
}
