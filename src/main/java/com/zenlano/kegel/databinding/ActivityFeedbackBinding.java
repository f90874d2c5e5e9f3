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
     * @param etContent        The BLEditText binding value.
     * @param etContact        The EditText binding value.
     * @param ivBack           The ImageView binding value.
     * @param tvLenght         The count TextView binding value.
     * @param tvSubmit         The BLTextView binding value.
     * @param tvTitle          The TextView binding value.
     */
    public ActivityFeedbackBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                      final BLEditText etContent, final EditText etContact, final ImageView ivBack, final TextView tvLenght, final BLTextView tvSubmit, final TextView tvTitle) {
        // Six views are accepted but only five are stored; the last TextView is not kept.
        super(bindingComponent, view, localFieldCount);
        this.inputEdit = etContent;
        this.contactEdit = etContact;
        this.closeImage = ivBack;
        this.countText = tvLenght;
        this.submitButton = tvSubmit;
    }
}
