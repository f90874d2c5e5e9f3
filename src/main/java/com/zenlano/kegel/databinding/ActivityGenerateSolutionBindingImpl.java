/*
 * Turns an inflated solution layout into its typed binding. A static table gives each view id a
 * slot, mapBindings fills a twenty-slot array from the view tree, and the constructor casts the
 * slots into the base class's parameter order. The layout declares no variables, so the dirty flag
 * is a single bit: invalidateAll sets it before asking for a rebind and executeBindings clears it.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class ActivityGenerateSolutionBindingImpl extends ActivityGenerateSolutionBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 19 follow this table. Its order need not match the base constructor's parameter
    // order, because the casts below pick slots individually.
    sViewsWithIds.put(R.id.targets_heading, 1);
    sViewsWithIds.put(R.id.point_1, 2);
    sViewsWithIds.put(R.id.age_curve, 3);
    sViewsWithIds.put(R.id.iv_select_alipay, 4);
    sViewsWithIds.put(R.id.nsl_solution, 5);
    sViewsWithIds.put(R.id.image_base_info, 6);
    sViewsWithIds.put(R.id.image_device_info, 7);
    sViewsWithIds.put(R.id.action_container, 8);
    sViewsWithIds.put(R.id.ll_solution_1, 9);
    sViewsWithIds.put(R.id.solution_heading, 10);
    sViewsWithIds.put(R.id.solution_subtitle, 11);
    sViewsWithIds.put(R.id.iv_age_line, 12);
    sViewsWithIds.put(R.id.iv_age_mark, 13);
    sViewsWithIds.put(R.id.iv_age_mark_top, 14);
    sViewsWithIds.put(R.id.iv_dot_1, 15);
    sViewsWithIds.put(R.id.iv_dot_2, 16);
    sViewsWithIds.put(R.id.iv_dot_3, 17);
    sViewsWithIds.put(R.id.iv_dot_4, 18);
    sViewsWithIds.put(R.id.try_button, 19);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityGenerateSolutionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 equals nineteen mapped ids plus the root slot, so an id added to the table without
    // raising it would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  public ActivityGenerateSolutionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, imageViewOne is slot 12 (iv_age_line) and imageViewFour is slot 3 (age_curve).
    // scrollView is slot 5 (nsl_solution), progressBar slot 4, titleText and subtitleText slots 10
    // and 11, and blTextView slot 19 (try_button). Slot 8 (action_container) is the leading
    // ConstraintLayout argument.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (com.noober.background.view.BLLinearLayout) bindings[9]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (com.noober.background.view.BLTextView) bindings[19]
        );
    // The inflated root in slot 0 is kept here as rootLayout, apart from the base class's fields.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reading under the same lock as the writers keeps this check consistent with a concurrent
      // invalidateAll or executeBindings.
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
    // No observable fields are registered (the field count passed up is 0), so field changes never
    // trigger a rebind.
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
