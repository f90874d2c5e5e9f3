/*
 * Binds the views of the VIP layout: VIEW_IDS maps 29 view ids to array slots, and mapBindings
 * walks the root into a 30-slot array. The three-argument constructor casts slots 1 to 29, in slot
 * order, for ActivityVipBinding. It then keeps slot 0 as rootLayout, tags the root with this
 * binding and invalidates.
 */
package com.zenlano.kegel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.kegel.R;

public class ActivityVipBindingImpl extends ActivityVipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 29.
        VIEW_IDS = new SparseIntArray();
        // Each slot number must match the position of its cast in the three-argument constructor;
        // for example tv_year_price maps to 11, so bindings[11] becomes the eleventh view handed
        // to ActivityVipBinding.
        VIEW_IDS.put(R.id.iv_back, 1);
        VIEW_IDS.put(R.id.tv_notice, 2);
        VIEW_IDS.put(R.id.layout_quarter, 3);
        VIEW_IDS.put(R.id.tv_quarter_name, 4);
        VIEW_IDS.put(R.id.tv_quarter_month_price, 5);
        VIEW_IDS.put(R.id.tv_quarter_price, 6);
        VIEW_IDS.put(R.id.tv_quarter_orig_price, 7);
        VIEW_IDS.put(R.id.layout_half_a_year, 8);
        VIEW_IDS.put(R.id.tv_year_name, 9);
        VIEW_IDS.put(R.id.tv_year_month_price, 10);
        VIEW_IDS.put(R.id.tv_year_price, 11);
        VIEW_IDS.put(R.id.tv_year_orig_price, 12);
        VIEW_IDS.put(R.id.layout_lifelong, 13);
        VIEW_IDS.put(R.id.tv_lifetime_name, 14);
        VIEW_IDS.put(R.id.tv_lifetime_month_price, 15);
        VIEW_IDS.put(R.id.tv_lifetime_price, 16);
        VIEW_IDS.put(R.id.tv_lifetime_orig_price, 17);
        VIEW_IDS.put(R.id.rl_alipay, 18);
        VIEW_IDS.put(R.id.iv_alipay, 19);
        VIEW_IDS.put(R.id.iv_select_alipay, 20);
        VIEW_IDS.put(R.id.rl_wechat_pay, 21);
        VIEW_IDS.put(R.id.iv_wechat, 22);
        VIEW_IDS.put(R.id.iv_select_wechat_pay, 23);
        VIEW_IDS.put(R.id.rv_comment, 24);
        VIEW_IDS.put(R.id.tv_open_vip, 25);
        VIEW_IDS.put(R.id.rl_video, 26);
        VIEW_IDS.put(R.id.video_player, 27);
        VIEW_IDS.put(R.id.iv_close_video, 28);
        VIEW_IDS.put(R.id.iv_screen_exit, 29);
    }

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array length, slot 0 plus slots 1 to 29, so any slot number added to VIEW_IDS
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    /**
     * Takes an array already filled by mapBindings; it needs at least 30 entries, and an entry of
     * the wrong class makes its cast throw ClassCastException. A local field count of 0 means no
     * observable fields are tracked.
     */
    public ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zenlano.kegel.widget.VerticalScrollTextView) bindings[2]
            , (com.noober.background.view.BLLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.noober.background.view.BLLinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.noober.background.view.BLLinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.noober.background.view.BLTextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.xiao.nicevideoplayer.NiceVideoPlayer) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the plain tag does not disturb setRootTag, which stores this binding under a
        // keyed tag on root so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every view field and the root tag are set.
        invalidateAll();
    }
}
