/*
 * Binds the delete-account layout's back image, inner RelativeLayout and delete BLTextView to
 * ActivityDeleteAccountBinding, with no data variables and no observed fields. mapBindings fills 4
 * slots, and the array constructor passes slots 2, 1 and 3 to the parent. The parent keeps the
 * image as imageView and the BLTextView as actionButton. invalidateAll then leaves the binding
 * dirty until executeBindings clears dirtyFlags.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

import com.zenlano.kegel.R;

public class ActivityDeleteAccountBindingImpl extends ActivityDeleteAccountBinding {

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
        // The RelativeLayout with id layout takes slot 1, ahead of the back image, so slot numbers
        // differ from the parent's parameter order.
        viewIdMap.put(R.id.layout, 1);
        viewIdMap.put(R.id.iv_back, 2);
        viewIdMap.put(R.id.tv_delete_account, 3);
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
    public ActivityDeleteAccountBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 4 slots: the root at 0 plus the three mapped ids at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ActivityDeleteAccountBindingImpl.includedLayouts, ActivityDeleteAccountBindingImpl.viewIdMap));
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
            // The flag only needs to be nonzero for hasPendingBindings to report work.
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
            // Read under the same lock that invalidateAll and executeBindings write under.
            return dirtyFlags != 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id, and nothing is kept.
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
            // Clearing the flags ends the pass, since there is nothing to bind.
            dirtyFlags = 0;
        }
    }


    // -----------------------------------------------------------------------
    // Binding constructor.
    // -----------------------------------------------------------------------

    public ActivityDeleteAccountBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @Nullable final Object[] bindings) {
        // Slots 2, 1, 3 feed ivBack, layout and tvDeleteAccount; the parent stores the first and
        // the last and does not keep the RelativeLayout.
        super(bindingComponent, view, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (BLTextView) bindings[3]
        );
        // The root in slot 0 must be a LinearLayout, even though slot 1 is a RelativeLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs after every field is set, so the first requested rebind sees a complete binding.
        invalidateAll();
    }

}
