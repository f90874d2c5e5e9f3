/*
 * Binds a layout of 22 id-mapped views plus a root ConstraintLayout to the fields of
 * ActivityCompleteBinding, with no data variables and no observed fields. mapBindings fills a
 * 23-slot array, and the array constructor casts each slot to the type the parent constructor
 * expects. The binding is then marked dirty. dirtyFlags is shared by invalidateAll,
 * hasPendingBindings and executeBindings, which set, test and clear it.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import com.zenlano.kegel.R;

public class ActivityCompleteBindingImpl extends ActivityCompleteBinding {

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
        // Slots 1 to 22 each hold one id, and slot 0 stays free for the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_bg, 1);
        viewIdMap.put(R.id.layout, 2);
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(R.id.tv_level_title, 4);
        viewIdMap.put(R.id.text_1, 5);
        viewIdMap.put(R.id.space, 6);
        viewIdMap.put(R.id.layout_2, 7);
        viewIdMap.put(R.id.tv_title, 8);
        viewIdMap.put(R.id.tv_count, 9);
        viewIdMap.put(R.id.iv_progress_1, 10);
        viewIdMap.put(R.id.iv_progress_2, 11);
        viewIdMap.put(R.id.iv_progress_3, 12);
        viewIdMap.put(R.id.tv_hint, 13);
        viewIdMap.put(R.id.tv_continue, 14);
        viewIdMap.put(R.id.tv_complete, 15);
        viewIdMap.put(R.id.layout_gs, 16);
        viewIdMap.put(R.id.text_2, 17);
        viewIdMap.put(R.id.tv_hard, 18);
        viewIdMap.put(R.id.tv_not_bad, 19);
        viewIdMap.put(R.id.tv_relaxed, 20);
        // ruler_view is stored at slot 21 and later cast to BLConstraintLayout, so the view with
        // this id must be of that type.
        viewIdMap.put(R.id.ruler_view, 21);
        viewIdMap.put(R.id.text_3, 22);
    }

    // -----------------------------------------------------------------------
    // Fields.
    // -----------------------------------------------------------------------

    /**
     * Dirty flags.
     */
    public long dirtyFlags = -1L;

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
    public ActivityCompleteBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 23 is the top slot, 22, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, ActivityCompleteBindingImpl.includedLayouts, ActivityCompleteBindingImpl.viewIdMap));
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
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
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
        // Returns true for any id without storing a value.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count of 0 means no observed field is routed here.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flags is all a pass does; no view is written.
            dirtyFlags = 0;
        }
    }


    // -----------------------------------------------------------------------
    // Binding constructor.
    // -----------------------------------------------------------------------

    public ActivityCompleteBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @Nullable final Object[] bindings) {
        // Arguments are grouped by view type, not slot order. They are five ImageViews (slots 3,
        // 1, 10, 11, 12), the RelativeLayout (2) and three BLConstraintLayouts (7, 16, 21). Then
        // come the Space (6), three TextViews (5, 17, 22), two BLTextViews (15 tv_complete, 14
        // tv_continue) and seven more TextViews. A wrong index here shows up as a
        // ClassCastException or as a view in the wrong field.
        super(bindingComponent, view, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[2]
                , (BLConstraintLayout) bindings[7]
                , (BLConstraintLayout) bindings[16]
                , (BLConstraintLayout) bindings[21]
                , (Space) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[17]
                , (TextView) bindings[22]
                , (BLTextView) bindings[15]
                , (BLTextView) bindings[14]
                , (TextView) bindings[9]
                , (TextView) bindings[18]
                , (TextView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[8]
        );
        // Slot 0 is the root and must be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves dirtyFlags at 1, so a rebind is pending as soon as construction ends.
        invalidateAll();
    }

    /**
     * The root layout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
}
