/*
 * Binds the home screen's view tree to the view order FragmentHomeBinding expects and tracks
 * pending rebinds. mapBindings fills a 17-slot array with the root in slot 0 and the views listed
 * in VIEW_IDS in slots 1 to 16. The array constructor casts each slot and hands the slots to the
 * superclass. dirtyFlags is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, always under the instance lock.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * No included layouts, so no nested bindings are created during mapping.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS;
    // Maps view resource ids to their slot in the bindings array.
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.iv_head, 1);
        VIEW_IDS.put(R.id.tv_user_name, 2);
        VIEW_IDS.put(R.id.tv_notice, 3);
        VIEW_IDS.put(R.id.tv_this_month, 4);
        VIEW_IDS.put(R.id.tv_record, 5);
        VIEW_IDS.put(R.id.iv_calendar, 6);
        VIEW_IDS.put(R.id.tv_task_plan, 7);
        VIEW_IDS.put(R.id.rc_view, 8);
        VIEW_IDS.put(R.id.tv_title, 9);
        VIEW_IDS.put(R.id.layout_about_kegel, 10);
        VIEW_IDS.put(R.id.tv_about_kegel, 11);
        VIEW_IDS.put(R.id.layout_method, 12);
        VIEW_IDS.put(R.id.tv_method, 13);
        VIEW_IDS.put(R.id.layout_benefit, 14);
        VIEW_IDS.put(R.id.tv_calendar, 15);
        // Example: rc_view fills bindings[8], which becomes the seventh view argument, a
        // RecyclerView; tv_user_name in slot 2 is passed last.
        VIEW_IDS.put(R.id.iv_launch, 16);
    }

    /**
     * Starts at -1, every bit set, so the binding is dirty from construction on.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 17 is the root slot plus the sixteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot holding a view of another type than its cast throws ClassCastException; the local
        // field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        
        
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root view for
        // later lookup.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Runs after all references are assigned so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with the single dirty bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; reports true for every id and value.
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
            // Clearing the flags is all a rebind does here, because no view values come from data.
            dirtyFlags = 0;
        }
    }
}
