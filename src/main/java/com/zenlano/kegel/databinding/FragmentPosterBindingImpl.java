/*
 * Concrete binding for the poster layout, whose root is a ConstraintLayout rather than a
 * FrameLayout. It maps five ids into slots 1 to 5 of a six-slot array and hands the cast views to
 * the parent. After construction the dirty flag is 1 and reads as pending until executeBindings
 * sets it to 0.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.kegel.R;

public class FragmentPosterBindingImpl extends FragmentPosterBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order does not follow constructor order: poster_title is slot 3 and poster_subtitle
        // is slot 2, so titleText reads bindings[3] and subtitleText reads bindings[2].
        sViewsWithIds.put(R.id.poster_image, 1);
        sViewsWithIds.put(R.id.poster_subtitle, 2);
        sViewsWithIds.put(R.id.poster_title, 3);
        sViewsWithIds.put(R.id.tag_text, 4);
        sViewsWithIds.put(R.id.action_button, 5);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentPosterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.noober.background.view.BLTextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.noober.background.view.BLTextView) bindings[5]
        );
        // The root is slot 0 and is cast to ConstraintLayout, so a root of any other type would
        // throw ClassCastException here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a rebind does here, since no view depends on data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
