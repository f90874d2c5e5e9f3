/*
 * Binds the study screen's view tree to FragmentStudyBinding and tracks pending rebinds.
 * mapBindings fills a 9-slot array with the root LinearLayout in slot 0 and eight mapped views
 * (two tab images, two tab containers, three texts and a ViewPager) in slots 1 to 8. The array
 * constructor casts the slots and passes them in the superclass's order. dirtyFlags, under the
 * instance lock, is set by invalidateAll, cleared by executeBindings and read by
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

public class FragmentStudyBindingImpl extends FragmentStudyBinding {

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
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.layout_about_kegel, 2);
        VIEW_IDS.put(R.id.tv_about_kegel, 3);
        VIEW_IDS.put(R.id.iv_about_tab, 4);
        VIEW_IDS.put(R.id.layout_method, 5);
        VIEW_IDS.put(R.id.tv_method, 6);
        VIEW_IDS.put(R.id.iv_method_tab, 7);
        // Example: view_content fills bindings[8] and is passed last, cast to ViewPager;
        // iv_about_tab from slot 4 is the first view argument.
        VIEW_IDS.put(R.id.view_content, 8);
    }

    /**
     * Starts with every bit set, marking a new binding as dirty.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    public FragmentStudyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 9 is the root slot plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    public FragmentStudyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type does not match its cast throws ClassCastException; a local field count
        // of 0 means no data objects are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        
        
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on it for later
        // lookup.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Kept after all assignments so that the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces earlier flags with the single dirty bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is pending, the initial -1 included.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id or value.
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
            // Clearing the flags is all the rebind does, because no view values are bound from
            // data.
            dirtyFlags = 0;
        }
    }
}
