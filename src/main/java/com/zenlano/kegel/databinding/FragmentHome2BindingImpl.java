/*
 * Binds the second home screen's view tree to typed view references and tracks whether a rebind is
 * pending. The first constructor has mapBindings fill a 31-slot array, with the root in slot 0 and
 * each view listed in VIEW_IDS in its mapped slot. The second constructor casts those slots and
 * passes them to FragmentHome2Binding in the order its constructor expects. dirtyFlags is the only
 * mutable state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zenlano.kegel.R;

public class FragmentHome2BindingImpl extends FragmentHome2Binding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this tree.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS;
    // Maps view resource ids to their slot in the bindings array.
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(R.id.layout_record, 2);
        VIEW_IDS.put(R.id.text_2, 3);
        VIEW_IDS.put(R.id.text_3, 4);
        VIEW_IDS.put(R.id.tv_time, 5);
        VIEW_IDS.put(R.id.tv_day, 6);
        VIEW_IDS.put(R.id.line, 7);
        VIEW_IDS.put(R.id.text_4, 8);
        VIEW_IDS.put(R.id.text_5, 9);
        VIEW_IDS.put(R.id.tv_next, 10);
        VIEW_IDS.put(R.id.text_7, 11);
        VIEW_IDS.put(R.id.tv_exclusive, 12);
        VIEW_IDS.put(R.id.tv_desc, 13);
        VIEW_IDS.put(R.id.tv_course_title, 14);
        VIEW_IDS.put(R.id.tv_text, 15);
        VIEW_IDS.put(R.id.layout_level, 16);
        VIEW_IDS.put(R.id.iv_sex, 17);
        VIEW_IDS.put(R.id.text_pc, 18);
        VIEW_IDS.put(R.id.text_8, 19);
        VIEW_IDS.put(R.id.layout_upgrade, 20);
        VIEW_IDS.put(R.id.image, 21);
        VIEW_IDS.put(R.id.tv_intro_video, 22);
        VIEW_IDS.put(R.id.layout_training_state, 23);
        VIEW_IDS.put(R.id.rv_recommend, 24);
        VIEW_IDS.put(R.id.tv_to_assess, 25);
        VIEW_IDS.put(R.id.tv_again, 26);
        VIEW_IDS.put(R.id.text_10, 27);
        VIEW_IDS.put(R.id.text_11, 28);
        VIEW_IDS.put(R.id.rv_senior, 29);
        // Slots run from 1 to 30 with none skipped, and slot 0 is kept for the root, which is why
        // the array length passed to mapBindings is 31. Example: iv_launch fills bindings[30],
        // which the second constructor passes as the second view argument, cast to ImageView.
        VIEW_IDS.put(R.id.iv_launch, 30);
    }

    /**
     * Bit field of pending work; starting at -1 (every bit set) means a new binding already counts
     * as dirty before invalidateAll runs.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Inflation entry point: builds the slot array from root and delegates to the array
     * constructor.
     */
    public FragmentHome2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    /**
     * Expects bindings to be indexed as VIEW_IDS describes; a view whose type differs from its
     * cast throws ClassCastException here.
     */
    public FragmentHome2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes no data objects, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (com.noober.background.view.BLConstraintLayout) bindings[16]
            , (com.noober.background.view.BLConstraintLayout) bindings[2]
            , (com.noober.background.view.BLConstraintLayout) bindings[23]
            , (com.noober.background.view.BLConstraintLayout) bindings[20]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.noober.background.view.BLTextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[25]
            );
        
        
        // Slot 0 is the root view itself, cast to ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root before setRootTag attaches this binding to it, so the
        // binding can later be looked up from the view.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Runs last, once every view reference is assigned, so the scheduled rebind never sees a
        // partly built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier flags with a single dirty bit rather than OR-ing into them.
                dirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings, which takes the same
        // lock to clear the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the -1 set at construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id and value, null included.
        boolean variableSet = true;
        
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change notification ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no view values are bound from data;
            // hasPendingBindings reports false afterwards.
            dirtyFlags = 0;
        }
    }
}
