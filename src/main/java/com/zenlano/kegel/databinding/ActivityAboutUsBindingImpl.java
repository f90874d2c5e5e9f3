/*
 * Binds the about-us layout to view fields, with no data variables. The view-only constructor has
 * mapBindings collect the root and six id-mapped views into 7 slots. The array constructor passes
 * them to ActivityAboutUsBinding, which keeps the back image as imageView and the version-name
 * TextView as titleText. dirtyFlags drives the rest: invalidateAll sets it, hasPendingBindings
 * tests it and executeBindings clears it.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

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
        viewIdMap = new SparseIntArray();
        // Slot 1 is a RelativeLayout with the id layout, sitting inside the root, which is itself
        // a RelativeLayout in slot 0.
        viewIdMap.put(R.id.layout, 1);
        viewIdMap.put(R.id.iv_back, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.iv_logo, 4);
        viewIdMap.put(R.id.tv_app_name, 5);
        viewIdMap.put(R.id.tv_version_name, 6);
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
    public final RelativeLayout rootLayout;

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
    public ActivityAboutUsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The 7 slots cover indices 0 through 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, ActivityAboutUsBindingImpl.includedLayouts, ActivityAboutUsBindingImpl.viewIdMap));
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
            // The value matters only as nonzero, since executeBindings tests no bits.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts every variable id by returning true; nothing is stored or bound.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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

    public ActivityAboutUsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @Nullable final Object[] bindings) {
        // Slots 2, 4, 1, 5, 3, 6 match ivBack, ivLogo, layout, tvAppName, tvTitle, tvVersionName
        // in that order. For example, tv_version_name from slot 6 becomes titleText.
        super(bindingComponent, view, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Called after all fields are set, leaving dirtyFlags at 1 until the first
        // executeBindings.
        invalidateAll();
    }

}
