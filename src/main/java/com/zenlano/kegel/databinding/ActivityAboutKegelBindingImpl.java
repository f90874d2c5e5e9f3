/*
 * Binds the about-Kegel layout to view fields, with no data variables and no observed fields. The
 * view-only constructor has ViewDataBinding.mapBindings collect the root and six id-mapped views
 * into a 7-slot array. The array constructor then casts those slots into the parent's fields and
 * marks the binding dirty. dirtyFlags is the one piece of shared state: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it without writing to any view.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

import com.zenlano.kegel.R;

public class ActivityAboutKegelBindingImpl extends ActivityAboutKegelBinding {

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
        // Slot 0 is kept for the root layout, so the ids take slots 1 to 6 and the array needs 7
        // slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_back, 1);
        viewIdMap.put(R.id.text_1, 2);
        viewIdMap.put(R.id.text_2, 3);
        viewIdMap.put(R.id.tv_more, 4);
        viewIdMap.put(R.id.tv_intro, 5);
        viewIdMap.put(R.id.tv_look, 6);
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
    public ActivityAboutKegelBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The size 7 must be at least the highest slot in viewIdMap plus one, so it has to grow
        // with any id added at slot 7 or above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, ActivityAboutKegelBindingImpl.includedLayouts, ActivityAboutKegelBindingImpl.viewIdMap));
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
            // hasPendingBindings only checks for nonzero, and executeBindings tests no bits, so 1
            // is enough here.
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
            return dirtyFlags != 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


    // -----------------------------------------------------------------------
    // Binding constructor.
    // -----------------------------------------------------------------------

    public ActivityAboutKegelBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @Nullable final Object[] bindings) {
        // Local field count 0 matches onFieldChange handling no field. Slots follow parameter
        // order rather than slot order: 5 (tv_intro), 6 (tv_look), then 4 (tv_more). As a result
        // tv_more ends up in b3 and thirdButton.
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (BLTextView) bindings[5]
                , (BLTextView) bindings[6]
                , (BLTextView) bindings[4]
        );
        // Slot 0 is the root and must be a LinearLayout for this cast to succeed; its tag is
        // cleared once mapping is done.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Comes last so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

}
