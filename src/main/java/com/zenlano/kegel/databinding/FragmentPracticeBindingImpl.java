/*
 * Binds the practice screen's view tree to FragmentPracticeBinding and tracks pending rebinds.
 * mapBindings fills a 4-slot array with the root LinearLayout in slot 0 and three mapped views in
 * slots 1 to 3. The array constructor passes them in the superclass's order. dirtyFlags, guarded
 * by the instance lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class FragmentPracticeBindingImpl extends FragmentPracticeBinding {

    /**
     * No included layouts, so mapping creates no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS;
    // Maps view resource ids to their slot in the bindings array.
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.rv_course, 1);
        VIEW_IDS.put(R.id.tv_title, 2);
        // Example: firstRecyclerView receives rv_basis from slot 3 and secondRecyclerView receives
        // rv_course from slot 1, so the field order is the reverse of the mapping order.
        VIEW_IDS.put(R.id.rv_basis, 3);
    }

    /**
     * Every bit is set at construction, so a fresh binding counts as pending.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    public FragmentPracticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 4 is the root slot plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    public FragmentPracticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        
        
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Runs last, so the scheduled rebind sees all references assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called outside the lock; executeBindings takes the lock itself when it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Any nonzero flag, including the initial -1, reports pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id and value and stores nothing.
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
