/*
 * Binds the feedback layout's two text inputs, back image, count text, submit button and title to
 * ActivityFeedbackBinding, with no data variables and no observed fields. mapBindings fills 7
 * slots from the id map, and the array constructor hands them to the parent in its parameter
 * order. The parent keeps five of the six views. dirtyFlags is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import com.zenlano.kegel.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    /**
     * Included layouts.
     */
    @Nullable
    public final static ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps view ids to their index in the bindings array.
     */
    @Nullable
    public final static SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots are numbered 1 to 6 with the root at 0, and they differ from the parent's
        // parameter order.
        viewIdMap.put(R.id.iv_back, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.et_contact, 3);
        viewIdMap.put(R.id.tv_lenght, 4);
        viewIdMap.put(R.id.et_content, 5);
        viewIdMap.put(R.id.tv_submit, 6);
    }

    // -----------------------------------------------------------------------
    // Fields.
    // -----------------------------------------------------------------------

    /**
     * Dirty flags.
     */
    public long dirtyFlags = -1L;

    /**
     * The root layout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    // -----------------------------------------------------------------------
    // Constructor.
    // -----------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param bindingComponent The binding component.
     * @param view             The root view.
     */
    @SuppressWarnings("all")
    public ActivityFeedbackBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 7 slots cover the root and the six mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, ActivityFeedbackBindingImpl.includedLayouts, ActivityFeedbackBindingImpl.viewIdMap));
    }


    // -----------------------------------------------------------------------
    // Overridden methods.
    // -----------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending; no bit is read individually.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, as the field starts at -1.
            return dirtyFlags != 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts every variable id by returning true, and nothing is stored.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed, matching the local field count of 0.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flags change; the inputs keep whatever the user typed.
            dirtyFlags = 0;
        }
    }


    // -----------------------------------------------------------------------
    // Binding constructor.
    // -----------------------------------------------------------------------

    public ActivityFeedbackBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @Nullable final Object[] bindings) {
        // Slots 5, 3, 1, 4, 6, 2 match etContent, etContact, ivBack, tvLenght, tvSubmit, tvTitle
        // in order. The parent stores the first five and does not keep tv_title from slot 2.
        super(bindingComponent, view, 0
                , (BLEditText) bindings[5]
                , (EditText) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (BLTextView) bindings[6]
                , (TextView) bindings[2]
        );
        // Slot 0 is the root and must be a LinearLayout; its tag is cleared before setRootTag
        // attaches this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Requests the first rebind with dirtyFlags at 1, after all fields are assigned.
        invalidateAll();
    }

}
