/*
 * Binds the motion screen's view tree to FragmentMotionBinding and tracks pending rebinds.
 * mapBindings fills a 10-slot array with the root LinearLayout in slot 0 and nine mapped views in
 * slots 1 to 9. The array constructor passes them in the superclass's argument order, which
 * differs from slot order. dirtyFlags is the shared state: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, all under the instance lock.
 */
package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class FragmentMotionBindingImpl extends FragmentMotionBinding {

    /**
     * No included layouts, so no nested bindings are built.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS;
    // Maps view resource ids to their slot in the bindings array.
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.layout_hold, 1);
        VIEW_IDS.put(R.id.tv_num, 2);
        VIEW_IDS.put(R.id.layout_basic, 3);
        VIEW_IDS.put(R.id.tv_number, 4);
        VIEW_IDS.put(R.id.tv_action, 5);
        VIEW_IDS.put(R.id.ll_speed, 6);
        VIEW_IDS.put(R.id.tv_one, 7);
        VIEW_IDS.put(R.id.layout_relax, 8);
        // Example: firstRelativeLayout is the view with id layout_basic (slot 3),
        // secondRelativeLayout is layout_hold (slot 1), and textView is tv_action (slot 5), so the
        // field names do not follow mapping order.
        VIEW_IDS.put(R.id.tv_open, 9);
    }

    /**
     * Starts with every bit set, so the binding is dirty from construction on.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    public FragmentMotionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 10 is the root slot plus nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    public FragmentMotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type does not match its cast throws ClassCastException here; a local field
        // count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        
        
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Runs after every reference is set, so the rebind it schedules sees a complete binding.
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
            // Nonzero, including the initial -1, means pending.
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
            // Resetting the flags is the whole rebind, since no view values are bound from data.
            dirtyFlags = 0;
        }
    }
}
