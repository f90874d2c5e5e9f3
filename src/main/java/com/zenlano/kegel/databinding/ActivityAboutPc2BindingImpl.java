/*
 * Fills in the abstract binding in three steps: it looks up views through a static id table, feeds
 * them to the superclass constructor in its parameter order, and keeps the ConstraintLayout root.
 * The layout has no variables or observed fields, so binding state is one dirty bit in
 * mDirtyFlags. invalidateAll sets the bit and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set, all under the object's lock.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class ActivityAboutPc2BindingImpl extends ActivityAboutPc2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array, starting at 1 because slot 0 is read as
    // the layout root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager_pc, 1);
    sViewsWithIds.put(R.id.pelvic_indicator, 2);
    sViewsWithIds.put(R.id.iv_indicator_0, 3);
    sViewsWithIds.put(R.id.iv_indicator_1, 4);
    sViewsWithIds.put(R.id.iv_indicator_2, 5);
    sViewsWithIds.put(R.id.iv_indicator_3, 6);
    sViewsWithIds.put(R.id.iv_close, 7);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityAboutPc2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 is the array length: the root in slot 0 plus the seven ids in slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivityAboutPc2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 (iv_close) becomes imageView, slots 3 to 6 (the four indicators) become blViewOne to
    // blViewFour in order, slot 2 (pelvic_indicator) is the LinearLayout and slot 1
    // (view_pager_pc) the view pager; the 0 means no observed fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (com.noober.background.view.BLView) bindings[3]
        , (com.noober.background.view.BLView) bindings[4]
        , (com.noober.background.view.BLView) bindings[5]
        , (com.noober.background.view.BLView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the marker tag left on the root for binding lookup, now that the view has been
    // mapped.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can later be fetched from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the layout has no variables; this also replaces the all-ones
        // starting value of the field.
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
      // With no variables declared, any id is reported as handled and nothing is stored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a binding pass only clears the flags;
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
