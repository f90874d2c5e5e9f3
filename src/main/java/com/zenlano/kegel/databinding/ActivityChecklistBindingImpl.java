/*
 * Completes the checklist binding: it maps view ids to slots in a bindings array, hands the views
 * to the base constructor and keeps the LinearLayout root. Nothing is bound from data, so the only
 * state is mDirtyFlags. invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the object's lock.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class ActivityChecklistBindingImpl extends ActivityChecklistBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Ids fill slots 1 to 8; the array length 9 passed below adds slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_frame, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.cl_base_info, 3);
    sViewsWithIds.put(R.id.point_1, 4);
    sViewsWithIds.put(R.id.image_base_info, 5);
    sViewsWithIds.put(R.id.cl_device_info, 6);
    sViewsWithIds.put(R.id.point_2, 7);
    sViewsWithIds.put(R.id.image_device_info, 8);
  }
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityChecklistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ActivityChecklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (cl_base_info) becomes blConstraintOne, slot 6 (cl_device_info) becomes
    // blConstraintTwo and slot 2 (iv_close) becomes the stored image view. Slot 1 is the
    // RelativeLayout and slots 4 and 7 are the two TextViews.
    super(bindingComponent, root, 0
        , (com.noober.background.view.BLConstraintLayout) bindings[3]
        , (com.noober.background.view.BLConstraintLayout) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    // Slot 0 is the inflated root, cast here to LinearLayout, so the cast fails if the layout's
    // root type changes.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so every field is assigned before the first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the all-ones value the field starts with.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
