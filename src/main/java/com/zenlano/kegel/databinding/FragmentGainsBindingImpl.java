/*
 * Binds an inflated gains layout: views found under eleven ids are handed to the superclass as
 * typed fields, and the root FrameLayout is kept here. Construction maps the views, clears the
 * root's tag, ties the binding to the root view and marks it dirty. There are no variables or
 * observed fields, so the dirty flag is the only state that changes: invalidateAll sets
 * mDirtyFlags to 1, hasPendingBindings reports whether it is nonzero, and executeBindings resets
 * it to 0 without touching any view.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.kegel.R;

public class FragmentGainsBindingImpl extends FragmentGainsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the array that mapBindings returns, so title_text lands in
        // bindings[1] and action_text in bindings[11], with slot 0 left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.cl_option1, 2);
        sViewsWithIds.put(R.id.first_option_box_icon, 3);
        sViewsWithIds.put(R.id.first_option_text, 4);
        sViewsWithIds.put(R.id.cl_option2, 5);
        sViewsWithIds.put(R.id.second_option_box_icon, 6);
        sViewsWithIds.put(R.id.second_option_text, 7);
        sViewsWithIds.put(R.id.cl_option3, 8);
        sViewsWithIds.put(R.id.third_option_box_icon, 9);
        sViewsWithIds.put(R.id.third_option_text, 10);
        sViewsWithIds.put(R.id.action_text, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentGainsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold index 0 for the root plus the eleven ids above; a smaller count would
        // leave no room for slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentGainsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is bound here; each slot is cast to the
        // view type that the superclass constructor expects in that position.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLConstraintLayout) bindings[2]
            , (com.noober.background.view.BLConstraintLayout) bindings[5]
            , (com.noober.background.view.BLConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.noober.background.view.BLTextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
