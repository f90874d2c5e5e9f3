/*
 * Binds a questionnaire screen whose root ConstraintLayout holds eight FrameLayout slots, each
 * hosting one included page binding for pages 0 through 7. The static include table tells
 * mapBindings where each page sits, and the array constructor casts the resulting slots into the
 * base class fields. Invalidation, pending checks, lifecycle owner and execution are each passed
 * on to all eight page bindings. A change reported by a page sets one bit in mDirtyFlags, and
 * executeBindings clears those bits. No binding variables exist, so setVariable stores nothing.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class FragmentQuestionnaireManBindingImpl extends FragmentQuestionnaireManBinding  {

    /**
     * Entry n of the include table ties the FrameLayout at index n (1 to 8) to the page binding at
     * index n + 8 (9 to 16), so page 0 lives in frame index 1 with its binding at index 9; the
     * capacity 17 matches the slot count given to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_questionnaire_man_0"},
            new int[] {9},
            new int[] {R.layout.layout_questionnaire_man_0});
        sIncludes.setIncludes(2, 
            new String[] {"layout_questionnaire_man_1"},
            new int[] {10},
            new int[] {R.layout.layout_questionnaire_man_1});
        sIncludes.setIncludes(3, 
            new String[] {"layout_questionnaire_man_2"},
            new int[] {11},
            new int[] {R.layout.layout_questionnaire_man_2});
        sIncludes.setIncludes(4, 
            new String[] {"layout_questionnaire_man_3"},
            new int[] {12},
            new int[] {R.layout.layout_questionnaire_man_3});
        sIncludes.setIncludes(5, 
            new String[] {"layout_questionnaire_man_4"},
            new int[] {13},
            new int[] {R.layout.layout_questionnaire_man_4});
        sIncludes.setIncludes(6, 
            new String[] {"layout_questionnaire_man_5"},
            new int[] {14},
            new int[] {R.layout.layout_questionnaire_man_5});
        sIncludes.setIncludes(7, 
            new String[] {"layout_questionnaire_man_6"},
            new int[] {15},
            new int[] {R.layout.layout_questionnaire_man_6});
        sIncludes.setIncludes(8, 
            new String[] {"layout_questionnaire_man_7"},
            new int[] {16},
            new int[] {R.layout.layout_questionnaire_man_7});
        // Null because no view here is reached by id alone; every slot comes from the layout's
        // binding tags or from the include table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the inflated tree once with mapBindings and fills a 17-element array: index 0 is the
     * root, indices 1 to 8 are the frames and indices 9 to 16 are the page bindings.
     */
    public FragmentQuestionnaireManBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentQuestionnaireManBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 8 gives the base class one observer slot per page. The casts fix
        // the order, frames 0 to 7 from indices 1 to 8 and pages 0 to 7 from indices 9 to 16, so
        // any change to the include table needs matching changes here.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.zenlano.kegel.databinding.LayoutQuestionnaireMan0Binding) bindings[9]
            , (com.zenlano.kegel.databinding.LayoutQuestionnaireMan1Binding) bindings[10]
            , (com.zenlano.kegel.databinding.LayoutQuestionnaireMan2Binding) bindings[11]
            , (com.zenlano.kegel.databinding.LayoutQuestionnaireMan3Binding) bindings[12]
            , (com.zenlano.kegel.databinding.LayoutQuestionnaireMan4Binding) bindings[13]
            , (com.zenlano.kegel.databinding.LayoutQuestionnaireMan5Binding) bindings[14]
            , (com.zenlano.kegel.databinding.LayoutQuestionnaireMan6Binding) bindings[15]
            , (com.zenlano.kegel.databinding.LayoutQuestionnaireMan7Binding) bindings[16]
            );
        // Clearing the tags removes the markers mapBindings relied on, so the frames keep no
        // leftover tag values.
        this.questionFrame0.setTag(null);
        this.questionFrame1.setTag(null);
        this.questionFrame2.setTag(null);
        this.questionFrame3.setTag(null);
        this.questionFrame4.setTag(null);
        this.questionFrame5.setTag(null);
        this.questionFrame6.setTag(null);
        this.questionFrame7.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Runs while mDirtyFlags still holds its all-ones start value, narrows it to 0x100 and
        // schedules the first pass, so the screen is bound on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the spare bit is set, not the eight page bits. That is enough, because
                // hasPendingBindings needs only a nonzero value and executeBindings does not read
                // individual bits.
                mDirtyFlags = 0x100L;
        }
        // Each page is invalidated as well, so a full refresh of this binding also refreshes every
        // included page.
        questionnaireMan0Binding.invalidateAll();
        questionnaireMan1Binding.invalidateAll();
        questionnaireMan2Binding.invalidateAll();
        questionnaireMan3Binding.invalidateAll();
        questionnaireMan4Binding.invalidateAll();
        questionnaireMan5Binding.invalidateAll();
        questionnaireMan6Binding.invalidateAll();
        questionnaireMan7Binding.invalidateAll();
        // Schedules a rebind pass that later calls executeBindings, rather than binding on this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the writers use. The pages are then asked in
        // order 0 to 7, and the first one with work returns true at once, so false means neither
        // this binding nor any page has anything queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (questionnaireMan0Binding.hasPendingBindings()) {
            return true;
        }
        if (questionnaireMan1Binding.hasPendingBindings()) {
            return true;
        }
        if (questionnaireMan2Binding.hasPendingBindings()) {
            return true;
        }
        if (questionnaireMan3Binding.hasPendingBindings()) {
            return true;
        }
        if (questionnaireMan4Binding.hasPendingBindings()) {
            return true;
        }
        if (questionnaireMan5Binding.hasPendingBindings()) {
            return true;
        }
        if (questionnaireMan6Binding.hasPendingBindings()) {
            return true;
        }
        if (questionnaireMan7Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, every variableId is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on to each page keeps the included bindings on the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        questionnaireMan0Binding.setLifecycleOwner(lifecycleOwner);
        questionnaireMan1Binding.setLifecycleOwner(lifecycleOwner);
        questionnaireMan2Binding.setLifecycleOwner(lifecycleOwner);
        questionnaireMan3Binding.setLifecycleOwner(lifecycleOwner);
        questionnaireMan4Binding.setLifecycleOwner(lifecycleOwner);
        questionnaireMan5Binding.setLifecycleOwner(lifecycleOwner);
        questionnaireMan6Binding.setLifecycleOwner(lifecycleOwner);
        questionnaireMan7Binding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot (0 to 7) the base class reports, and slot order is not
        // page order. For example, slot 3 goes to onChangeMan0 and sets bit 0x8, while slot 0 goes
        // to onChangeMan7 and sets bit 0x1. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeMan7((com.zenlano.kegel.databinding.LayoutQuestionnaireMan7Binding) object, fieldId);
            case 1 :
                return onChangeMan5((com.zenlano.kegel.databinding.LayoutQuestionnaireMan5Binding) object, fieldId);
            case 2 :
                return onChangeMan6((com.zenlano.kegel.databinding.LayoutQuestionnaireMan6Binding) object, fieldId);
            case 3 :
                return onChangeMan0((com.zenlano.kegel.databinding.LayoutQuestionnaireMan0Binding) object, fieldId);
            case 4 :
                return onChangeMan3((com.zenlano.kegel.databinding.LayoutQuestionnaireMan3Binding) object, fieldId);
            case 5 :
                return onChangeMan4((com.zenlano.kegel.databinding.LayoutQuestionnaireMan4Binding) object, fieldId);
            case 6 :
                return onChangeMan1((com.zenlano.kegel.databinding.LayoutQuestionnaireMan1Binding) object, fieldId);
            case 7 :
                return onChangeMan2((com.zenlano.kegel.databinding.LayoutQuestionnaireMan2Binding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is BR._all
    public final boolean onChangeMan7(com.zenlano.kegel.databinding.LayoutQuestionnaireMan7Binding Man7, int fieldId) {
        // Only a whole-object change marks the page dirty. Any other field id returns false, so
        // the base class schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing keeps the bits other pages have already set.
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Same pattern as onChangeMan7 with bit 0x2. Returning true tells the base class a rebind is
     * needed.
     */
    public final boolean onChangeMan5(com.zenlano.kegel.databinding.LayoutQuestionnaireMan5Binding Man5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeMan6(com.zenlano.kegel.databinding.LayoutQuestionnaireMan6Binding Man6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeMan0(com.zenlano.kegel.databinding.LayoutQuestionnaireMan0Binding Man0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeMan3(com.zenlano.kegel.databinding.LayoutQuestionnaireMan3Binding Man3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeMan4(com.zenlano.kegel.databinding.LayoutQuestionnaireMan4Binding Man4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeMan1(com.zenlano.kegel.databinding.LayoutQuestionnaireMan1Binding Man1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        else {
            return false;
        }
    }
    public final boolean onChangeMan2(com.zenlano.kegel.databinding.LayoutQuestionnaireMan2Binding Man2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // Flags are cleared first and under the lock, so a change reported while the pages run
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Asks each page, in order 0 to 7, to run its own pending bindings now, whichever dirty
        // bits were set.
        executeBindingsOn(questionnaireMan0Binding);
        executeBindingsOn(questionnaireMan1Binding);
        executeBindingsOn(questionnaireMan2Binding);
        executeBindingsOn(questionnaireMan3Binding);
        executeBindingsOn(questionnaireMan4Binding);
        executeBindingsOn(questionnaireMan5Binding);
        executeBindingsOn(questionnaireMan6Binding);
        executeBindingsOn(questionnaireMan7Binding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): man7
        flag 1 (0x2L): man5
        flag 2 (0x4L): man6
        flag 3 (0x8L): man0
        flag 4 (0x10L): man3
        flag 5 (0x20L): man4
        flag 6 (0x40L): man1
        flag 7 (0x80L): man2
        flag 8 (0x100L): null
    flag mapping end*/
}
