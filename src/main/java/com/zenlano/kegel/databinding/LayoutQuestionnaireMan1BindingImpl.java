/*
 * Binds questionnaire page 1, a root ConstraintLayout containing an AgePickerView, a label, a
 * divider view and two text views. mapBindings fills slots from the id table, and the constructor
 * forwards them to the base class. A single dirty bit marks pending work, which executeBindings
 * clears without writing to any view.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class LayoutQuestionnaireMan1BindingImpl extends LayoutQuestionnaireMan1Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five ids map to indices 1 to 5, ending with iv_select_year at index 4 and solution_label
        // at index 5. With the root at index 0, mapBindings is given a size of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question, 1);
        sViewsWithIds.put(R.id.tv_not_bad, 2);
        sViewsWithIds.put(R.id.view_divider, 3);
        sViewsWithIds.put(R.id.iv_select_year, 4);
        sViewsWithIds.put(R.id.solution_label, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutQuestionnaireMan1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutQuestionnaireMan1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first two casts rely on the id table: view_divider (index 3) must be a BLView and
        // iv_select_year (index 4) an AgePickerView, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLView) bindings[3]
            , (com.zenlano.kegel.widget.wheelview.AgePickerView) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag bit makes hasPendingBindings report true until
                // executeBindings runs.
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
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables or expressions exist, so clearing the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
