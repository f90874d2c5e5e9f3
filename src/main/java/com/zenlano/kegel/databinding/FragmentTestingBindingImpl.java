/*
 * Binds the testing screen's view tree to FragmentTestingBinding and tracks pending rebinds.
 * mapBindings fills a 9-slot array, and slot 0, the root, is handed to the superclass as
 * constraintLayout rather than kept in a separate root field. The other eight slots go to the
 * remaining view fields. dirtyFlags, guarded by the instance lock, is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class FragmentTestingBindingImpl extends FragmentTestingBinding {

    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS;
    // Maps view resource ids to their slot in the bindings array.
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.iv_back, 1);
        VIEW_IDS.put(R.id.view_bg, 2);
        VIEW_IDS.put(R.id.tv_current, 3);
        VIEW_IDS.put(R.id.tv_guide, 4);
        VIEW_IDS.put(R.id.ring_progress, 5);
        VIEW_IDS.put(R.id.thirdImageView, 6);
        VIEW_IDS.put(R.id.secondImageView, 7);
        // Example: the view with id ring_progress fills bindings[5] and becomes progressView;
        // view_bg from slot 2 becomes blView, and tv_current and tv_guide become firstTextView and
        // secondTextView.
        VIEW_IDS.put(R.id.fourthImageView, 8);
    }

    /**
     * Every bit set at construction, so a new binding reports pending work.
     */
    public long dirtyFlags = -1L;
    public FragmentTestingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 9 is the root slot plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    public FragmentTestingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.zenlano.kegel.widget.CircleProgressView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.noober.background.view.BLView) bindings[2]
            );
        
        
        // Clears the root's plain tag through the superclass field holding slot 0; this must
        // follow super, which assigns that field.
        this.constraintLayout.setTag(null);
        
        setRootTag(root);
        // Runs last, so the scheduled rebind sees all fields assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier flags with the single dirty bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, means pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without storing anything.
        boolean variableSet = true;
        
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The rebind only clears the flags, as no view values are bound from data.
            dirtyFlags = 0;
        }
    }
}
