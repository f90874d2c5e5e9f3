/*
 * Binds the about-PC layout to view fields, with no data variables and no observed fields.
 * mapBindings fills a 7-slot array from the id map. The array constructor hands those slots to the
 * parent constructor in its parameter order, and the binding starts out dirty. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags: they set it to 1, test it for nonzero
 * and reset it to 0.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zenlano.kegel.R;

public class ActivityAboutPcBindingImpl extends ActivityAboutPcBinding {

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
        includedLayouts = null;
        // text_3 takes slot 5, after tv_feature_1 and tv_feature_2, so slot numbers do not follow
        // the order the parent constructor expects.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_back, 1);
        viewIdMap.put(R.id.text, 2);
        viewIdMap.put(R.id.tv_feature_1, 3);
        viewIdMap.put(R.id.tv_feature_2, 4);
        viewIdMap.put(R.id.text_3, 5);
        viewIdMap.put(R.id.tv_feature_3, 6);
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
    public final LinearLayout rootLayout;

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
    public ActivityAboutPcBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Array size 7 is the top slot, 6, plus one, with slot 0 holding the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, ActivityAboutPcBindingImpl.includedLayouts, ActivityAboutPcBindingImpl.viewIdMap));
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
            dirtyFlags = 1;
        }
        // requestRebind lets ViewDataBinding schedule a pass that ends in executeBindings, instead
        // of binding at once.
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs, because the field starts at
            // -1 and invalidateAll sets it to 1.
            return dirtyFlags != 0;
        }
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed, which matches the local field count of 0 given to the parent.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


    // -----------------------------------------------------------------------
    // Binding constructor.
    // -----------------------------------------------------------------------

    public ActivityAboutPcBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @Nullable final Object[] bindings) {
        // Arguments run from slots 1, 2, 5, 3, 4, 6: the back ImageView, then text, text_3 and the
        // three feature TextViews. Changing viewIdMap therefore means changing these indices too.
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root in slot 0 must be a LinearLayout; its tag is cleared before setRootTag links
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
