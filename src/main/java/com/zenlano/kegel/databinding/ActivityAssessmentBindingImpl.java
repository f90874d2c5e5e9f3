/*
 * Binds the assessment layout, which holds two included layouts, basic data and location pc,
 * inside a container view. mapBindings fills 11 slots: 0 for the root, 1 for the container, 2 and
 * 3 for the include bindings and 4 to 10 for id-mapped views. dirtyFlags uses 1 for location pc
 * changes, 2 for basic data changes and 4 for a full invalidate. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each reach both includes as well as
 * acting on this binding.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import com.zenlano.kegel.R;

public class ActivityAssessmentBindingImpl extends ActivityAssessmentBinding {

    /**
     * Included layouts.
     */
    @Nullable
    public final static ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps view ids to their index in the bindings array.
     */
    @Nullable
    public final static SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        // The includes sit under slot 1, and the parallel arrays pair tag name, slot and layout
        // resource: layout_basic_data goes to slot 2 and layout_loaction_pc to slot 3.
        includedLayouts.setIncludes(1
                , new String[]{"layout_basic_data", "layout_loaction_pc"}
                , new int[]{2, 3}
                , new int[]{R.layout.layout_basic_data, R.layout.layout_loaction_pc});
        viewIdMap = new SparseIntArray();
        // Id-mapped views start at 4 because the root, the container and the two includes take
        // slots 0 to 3.
        viewIdMap.put(R.id.iv_back, 4);
        viewIdMap.put(R.id.progressBar, 5);
        viewIdMap.put(R.id.tv_title, 6);
        viewIdMap.put(R.id.tv_tip, 7);
        viewIdMap.put(R.id.rv_option, 8);
        viewIdMap.put(R.id.tv_start, 9);
        viewIdMap.put(R.id.container, 10);
    }

    // -----------------------------------------------------------------------
    // Fields.
    // -----------------------------------------------------------------------

    /**
     * Dirty flags.
     */
    public long dirtyFlags = -1L;

    /**
     * The root layout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Container holding the two included layouts.
     */
    @NonNull
    public final BLConstraintLayout mboundView1;

    // -----------------------------------------------------------------------
    // Constructor.
    // -----------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param bindingComponent The binding component.
     * @param view             The root view.
     */
    @SuppressWarnings("all")
    public ActivityAssessmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, ActivityAssessmentBindingImpl.includedLayouts, ActivityAssessmentBindingImpl.viewIdMap));
    }


    // -----------------------------------------------------------------------
    // Overridden methods.
    // -----------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 marks a full invalidate, kept apart from the change bits 1 and 2 that the helpers
            // set.
            dirtyFlags = 4;
        }
        // The includes are invalidated as well, so a full rebind reaches their views.
        this.basicDataLayout.invalidateAll();
        this.locationPcLayout.invalidateAll();
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first under the lock, and the lock is released
        // before any include is asked. An include is asked only when this binding is clean.
        if (this.basicDataLayout.hasPendingBindings()) {
            return true;
        }
        if (this.locationPcLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so their bindings follow the same lifecycle as this
        // one.
        this.basicDataLayout.setLifecycleOwner(lifecycleOwner);
        this.locationPcLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is location pc and 1 is basic data, the two fields counted for the parent;
        // any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onLocationPcChanged((LayoutLoactionPcBinding) object, fieldId);
            }
            case 1: {
                return onBasicDataChanged((LayoutBasicDataBinding) object, fieldId);
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are reset before the includes bind, so a change signalled during their pass
            // sets a bit again and stays pending.
            dirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings, with basic data binding before
        // location pc.
        executeBindingsOn(this.basicDataLayout);
        executeBindingsOn(this.locationPcLayout);
    }


    // -----------------------------------------------------------------------
    // Helpers.
    // -----------------------------------------------------------------------

    /**
     * Marks the basic data include dirty when all its fields change (field id 0).
     */
    public final boolean onBasicDataChanged(final LayoutBasicDataBinding viewDataBinding, final int fieldId) {
        // Field id 0 means the whole include changed: flags of 0 become 2, and hasPendingBindings
        // turns true. Any other field id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks the location pc include dirty when all its fields change (field id 0).
     */
    public final boolean onLocationPcChanged(final LayoutLoactionPcBinding viewDataBinding, final int fieldId) {
        // Same test as for basic data, but it sets bit 1, so flags of 2 become 3.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public ActivityAssessmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @Nullable final Object[] bindings) {
        // Local field count 2 covers the two includes. statusText receives slot 7 (tv_tip) and
        // hintText receives slot 6 (tv_title). The container in slot 10 becomes frameLayout, and
        // the parent calls setContainedBinding on both includes.
        super(bindingComponent, view, 2
                , (FrameLayout) bindings[10]
                , (ImageView) bindings[4]
                , (LayoutBasicDataBinding) bindings[2]
                , (LayoutLoactionPcBinding) bindings[3]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[8]
                , (BLTextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the container holding the includes, and its tag is cleared like the root's.
        this.mboundView1 = (BLConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        // Must follow the super call, because invalidateAll dereferences both include fields,
        // which the parent constructor assigns.
        invalidateAll();
    }
}
