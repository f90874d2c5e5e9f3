/*
 * Builds the second solution binding from an inflated view tree. mapBindings fills an
 * eighteen-slot array using the id table, the constructor casts the slots into the base class's
 * parameter order, and the real root in slot 0 is stored as rootLayout2. With no variables or
 * observed fields, binding work is limited to setting, checking and clearing mDirtyFlags.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class ActivityGenerateSolutionWomanBindingImpl extends ActivityGenerateSolutionWomanBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 17 in table order; slot 0 is read as the root.
    sViewsWithIds.put(R.id.image_base_info, 1);
    sViewsWithIds.put(R.id.iv_solution_top, 2);
    sViewsWithIds.put(R.id.ll_solution_2, 3);
    sViewsWithIds.put(R.id.task_desc, 4);
    sViewsWithIds.put(R.id.ll_solution_3, 5);
    sViewsWithIds.put(R.id.tv_share_qq, 6);
    sViewsWithIds.put(R.id.ll_solution_1, 7);
    sViewsWithIds.put(R.id.solution_heading, 8);
    sViewsWithIds.put(R.id.image_woman, 9);
    sViewsWithIds.put(R.id.iv_dot_2, 10);
    sViewsWithIds.put(R.id.content_frame, 11);
    sViewsWithIds.put(R.id.try_button_woman, 12);
    sViewsWithIds.put(R.id.cl_root, 13);
    sViewsWithIds.put(R.id.point_1, 14);
    sViewsWithIds.put(R.id.iv_select_alipay, 15);
    sViewsWithIds.put(R.id.point_2, 16);
    sViewsWithIds.put(R.id.point_3, 17);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

  public ActivityGenerateSolutionWomanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public ActivityGenerateSolutionWomanBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The base rootLayout is slot 13 (cl_root), a view inside the tree and not the root. imageView
    // is slot 9 (image_woman), progressBar slot 15 and textViewOne slot 8 (solution_heading).
    // textViewTwo is slot 4 (task_desc), blTextView slot 12 (try_button_woman) and textViewThree
    // slot 6 (tv_share_qq).
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[11]
        , (com.noober.background.view.BLLinearLayout) bindings[7]
        , (com.noober.background.view.BLLinearLayout) bindings[3]
        , (com.noober.background.view.BLLinearLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (com.noober.background.view.BLTextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        );
    // Slot 0, the inflated root, is kept separately as rootLayout2; its lookup tag is cleared once
    // mapping is done.
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests the first rebind only after all fields are assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with a single bit, since there are no variable
        // bits to keep.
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
      // Returns true for every id without storing anything, as the layout declares no variables.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // A pass has nothing to apply, so clearing the flags is its whole effect; hasPendingBindings
      // then stays false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
