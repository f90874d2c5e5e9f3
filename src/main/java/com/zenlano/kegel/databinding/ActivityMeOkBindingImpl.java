/*
 * Builds the binding from an inflated root. mapBindings fills a four-slot array, and the second
 * constructor casts slots 1 to 3 into the parent's fields and keeps slot 0 as rootLayout.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class ActivityMeOkBindingImpl extends ActivityMeOkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 3.
        VIEW_IDS = new SparseIntArray();
        // Slot numbers here must match the bindings indexes cast in the constructor below.
        VIEW_IDS.put(R.id.iv_back, 1);
        VIEW_IDS.put(R.id.layout_me_ok_first, 2);
        VIEW_IDS.put(R.id.layout_me_ok_second, 3);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityMeOkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    public ActivityMeOkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The layout root has to be a LinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll marks everything dirty so the first binding pass runs.
        invalidateAll();
    }
}
