/*
 * Binds questionnaire page 0, a root ConstraintLayout with a question text and four option blocks.
 * The id table tells mapBindings where each view goes, the constructor reorders those slots into
 * the base class parameters, and a single dirty bit tracks pending work. With no variables and no
 * observed fields, a pass only clears that bit.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class LayoutQuestionnaireMan0BindingImpl extends LayoutQuestionnaireMan0Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each option uses three consecutive indices for its container, image and text, in layout
        // order two, three, one, four. So option two uses 2 to 4, option three 5 to 7, option one
        // 8 to 10 and option four 11 to 13. Index 1 is tv_question and index 0 is the root, which
        // gives the size of 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question, 1);
        sViewsWithIds.put(R.id.cl_option_two, 2);
        sViewsWithIds.put(R.id.iv_option_two, 3);
        sViewsWithIds.put(R.id.tv_open_vip, 4);
        sViewsWithIds.put(R.id.cl_option_three, 5);
        sViewsWithIds.put(R.id.iv_option_three, 6);
        sViewsWithIds.put(R.id.tv_open_plan, 7);
        sViewsWithIds.put(R.id.cl_option_one, 8);
        sViewsWithIds.put(R.id.iv_option_one, 9);
        sViewsWithIds.put(R.id.tv_open, 10);
        sViewsWithIds.put(R.id.cl_option_four, 11);
        sViewsWithIds.put(R.id.iv_option_four, 12);
        sViewsWithIds.put(R.id.tv_one, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutQuestionnaireMan0BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public LayoutQuestionnaireMan0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts regroup those indices into the constructor's four, one, three, two order, so
        // optionLayoutFour gets index 11 and optionLayoutTwo gets index 2. Moving an id in the
        // table above means changing the matching cast here.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLConstraintLayout) bindings[11]
            , (com.noober.background.view.BLConstraintLayout) bindings[8]
            , (com.noober.background.view.BLConstraintLayout) bindings[5]
            , (com.noober.background.view.BLConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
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
                // Bit 0x1 is the only flag. Invalidation sets it, and the rebind pass clears it.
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
            // No view takes a bound value, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
