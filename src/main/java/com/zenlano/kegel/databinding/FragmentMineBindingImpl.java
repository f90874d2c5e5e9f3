/*
 * Binds the profile screen's view tree to the view order FragmentMineBinding expects and tracks
 * whether a rebind is pending. mapBindings fills a 28-slot array with the root in slot 0 and the
 * views listed in VIEW_IDS in slots 1 to 27. The array constructor casts each slot to its widget
 * type, including several background-library views, and passes them to the superclass.
 * invalidateAll, executeBindings and hasPendingBindings share dirtyFlags under the instance lock.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * No included layouts, so mapping creates no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS;
    // Maps view resource ids to their slot in the bindings array.
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.iv_setting, 2);
        VIEW_IDS.put(R.id.layout_vip, 3);
        VIEW_IDS.put(R.id.iv_head, 4);
        VIEW_IDS.put(R.id.tv_user_name, 5);
        VIEW_IDS.put(R.id.iv_vip, 6);
        VIEW_IDS.put(R.id.text_1, 7);
        VIEW_IDS.put(R.id.text_2, 8);
        VIEW_IDS.put(R.id.tv_day, 9);
        VIEW_IDS.put(R.id.tv_time, 10);
        VIEW_IDS.put(R.id.view_time, 11);
        VIEW_IDS.put(R.id.view_day, 12);
        VIEW_IDS.put(R.id.iv_vip_badge, 13);
        VIEW_IDS.put(R.id.tv_tips, 14);
        VIEW_IDS.put(R.id.tv_open_vip, 15);
        VIEW_IDS.put(R.id.layout_move, 16);
        VIEW_IDS.put(R.id.rl_about_us, 17);
        VIEW_IDS.put(R.id.iv_about_us, 18);
        VIEW_IDS.put(R.id.rl_feedback, 19);
        VIEW_IDS.put(R.id.iv_feedback, 20);
        VIEW_IDS.put(R.id.rl_share, 21);
        VIEW_IDS.put(R.id.iv_share, 22);
        VIEW_IDS.put(R.id.rl_comment, 23);
        VIEW_IDS.put(R.id.iv_comment, 24);
        VIEW_IDS.put(R.id.rl_record, 25);
        VIEW_IDS.put(R.id.iv_record, 26);
        // Example: iv_notify_switch fills bindings[27] and becomes the fifth view argument, a
        // BLImageView; view_time in slot 11 is passed last as a plain View, just after view_day
        // from slot 12.
        VIEW_IDS.put(R.id.iv_notify_switch, 27);
    }

    /**
     * Begins at -1 (every bit set), so a new binding reports pending work before invalidateAll
     * runs.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 28 covers the root slot plus the 27 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not slot order; a slot whose view
        // type differs from its cast throws ClassCastException. A local field count of 0 means no
        // data objects are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (com.noober.background.view.BLImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (com.noober.background.view.BLLinearLayout) bindings[16]
            , (com.noober.background.view.BLConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.noober.background.view.BLTextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            );
        
        
        // Slot 0 is the root view, cast to ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root before setRootTag stores this binding on the same view
        // for later lookup.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Kept last so that the rebind it schedules finds every reference assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with one bit instead of OR-ing it in.
                dirtyFlags = 0x1L;
        }
        // Outside the lock; the scheduled executeBindings takes the lock itself.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Any nonzero flag, the initial -1 included, means a rebind is pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never dirties this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flags, as no view values are bound from data.
            dirtyFlags = 0;
        }
    }
}
