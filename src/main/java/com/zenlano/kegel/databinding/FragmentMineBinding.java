/*
 * Holds twenty-seven views of fragment_mine in final fields, each assigned once from the
 * constructor argument in the same position, after ViewDataBinding takes the component, root and
 * local field count. It extends ViewDataBinding directly and leaves that class's abstract methods
 * to the concrete subclass. Argument order is the only link to the subclass that passes the views.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the data-binding fragment_mine layout, named after their ids, in the order
 * FragmentMineBindingImpl passes them.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivAboutUs;
    @NonNull
    public final android.widget.ImageView ivComment;
    @NonNull
    public final android.widget.ImageView ivFeedback;
    @NonNull
    public final android.widget.ImageView ivHead;
    /**
     * ivNotifySwitch is a BLImageView while the other nine iv fields are plain ImageView; the view
     * passed for it must be that class.
     */
    @NonNull
    public final com.noober.background.view.BLImageView ivNotifySwitch;
    @NonNull
    public final android.widget.ImageView ivRecord;
    @NonNull
    public final android.widget.ImageView ivSetting;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.ImageView ivVip;
    @NonNull
    public final android.widget.ImageView ivVipBadge;
    /**
     * layoutMove is a BLLinearLayout and layoutVip a BLConstraintLayout; both sit between the
     * image fields and the rl rows in argument order.
     */
    @NonNull
    public final com.noober.background.view.BLLinearLayout layoutMove;
    @NonNull
    public final com.noober.background.view.BLConstraintLayout layoutVip;
    /**
     * The five RelativeLayouts, rlAboutUs to rlShare, come in a row with one type, so their order
     * must match the subclass exactly.
     */
    @NonNull
    public final android.widget.RelativeLayout rlAboutUs;
    @NonNull
    public final android.widget.RelativeLayout rlComment;
    @NonNull
    public final android.widget.RelativeLayout rlFeedback;
    @NonNull
    public final android.widget.RelativeLayout rlRecord;
    @NonNull
    public final android.widget.RelativeLayout rlShare;
    @NonNull
    public final android.widget.TextView text1;
    @NonNull
    public final android.widget.TextView text2;
    @NonNull
    public final android.widget.TextView tvDay;
    /**
     * tvOpenVip is a BLTextView between tvDay and tvTime, the only text field here not typed as
     * plain TextView.
     */
    @NonNull
    public final com.noober.background.view.BLTextView tvOpenVip;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvUserName;
    /**
     * viewDay and viewTime are plain View and are the last two arguments.
     */
    @NonNull
    public final android.view.View viewDay;
    @NonNull
    public final android.view.View viewTime;

    /**
     * Arguments are positional: the nine plain ImageView parameters share a type, and so do the
     * TextViews from text1 to tvUserName around tvOpenVip. A swapped pair still compiles, and the
     * wrong view lands in a field.
     */
    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAboutUs
        , android.widget.ImageView ivComment
        , android.widget.ImageView ivFeedback
        , android.widget.ImageView ivHead
        , com.noober.background.view.BLImageView ivNotifySwitch
        , android.widget.ImageView ivRecord
        , android.widget.ImageView ivSetting
        , android.widget.ImageView ivShare
        , android.widget.ImageView ivVip
        , android.widget.ImageView ivVipBadge
        , com.noober.background.view.BLLinearLayout layoutMove
        , com.noober.background.view.BLConstraintLayout layoutVip
        , android.widget.RelativeLayout rlAboutUs
        , android.widget.RelativeLayout rlComment
        , android.widget.RelativeLayout rlFeedback
        , android.widget.RelativeLayout rlRecord
        , android.widget.RelativeLayout rlShare
        , android.widget.TextView text1
        , android.widget.TextView text2
        , android.widget.TextView tvDay
        , com.noober.background.view.BLTextView tvOpenVip
        , android.widget.TextView tvTime
        , android.widget.TextView tvTips
        , android.widget.TextView tvTitle
        , android.widget.TextView tvUserName
        , android.view.View viewDay
        , android.view.View viewTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAboutUs = ivAboutUs;
        this.ivComment = ivComment;
        this.ivFeedback = ivFeedback;
        this.ivHead = ivHead;
        this.ivNotifySwitch = ivNotifySwitch;
        this.ivRecord = ivRecord;
        this.ivSetting = ivSetting;
        this.ivShare = ivShare;
        this.ivVip = ivVip;
        this.ivVipBadge = ivVipBadge;
        this.layoutMove = layoutMove;
        this.layoutVip = layoutVip;
        this.rlAboutUs = rlAboutUs;
        this.rlComment = rlComment;
        this.rlFeedback = rlFeedback;
        this.rlRecord = rlRecord;
        this.rlShare = rlShare;
        this.text1 = text1;
        this.text2 = text2;
        this.tvDay = tvDay;
        this.tvOpenVip = tvOpenVip;
        this.tvTime = tvTime;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.viewDay = viewDay;
        this.viewTime = viewTime;
    }
}
