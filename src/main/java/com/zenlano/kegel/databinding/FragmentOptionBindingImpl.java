/*
 * Concrete binding for the option layout. The static block assigns eleven view ids to array slots
 * 1 to 11, mapBindings fills a twelve-slot array from the inflated tree, and the constructor casts
 * those slots into the parent's typed fields while keeping slot 0 as the FrameLayout root. With no
 * data variables, the other methods only manage mDirtyFlags: invalidateAll sets it to 1 and
 * requests a rebind, hasPendingBindings is true while it is nonzero, and executeBindings clears
 * it.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.kegel.R;

public class FragmentOptionBindingImpl extends FragmentOptionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        // option_layout sits in slot 2, option_container in 8, option_icon in 9 and subtitle_text
        // in 10. The constructor reads those same indexes for optionLayout, optionContainer,
        // optionIcon and subtitleText.
        sViewsWithIds.put(R.id.option_layout, 2);
        sViewsWithIds.put(R.id.first_option_text, 3);
        sViewsWithIds.put(R.id.first_button, 4);
        sViewsWithIds.put(R.id.second_option_text, 5);
        sViewsWithIds.put(R.id.third_option_text, 6);
        sViewsWithIds.put(R.id.fourth_option_text, 7);
        sViewsWithIds.put(R.id.option_container, 8);
        sViewsWithIds.put(R.id.option_icon, 9);
        sViewsWithIds.put(R.id.subtitle_text, 10);
        sViewsWithIds.put(R.id.action_text, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot, 11, plus one for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.noober.background.view.BLLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.noober.background.view.BLTextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[7]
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
        // Only the flag is reset; there are no binding expressions, so no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
