/*
 * Holds each view of the Mine page in a final field, so callers reach it without a lookup. getRoot
 * returns the top ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlano.kegel.ui.navigation.V130NavigationView;

/** View binding of fragment_mine: account header, membership row, stats and menu rows. */
public final class MineBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ImageView ivHead;
    /**
     * An AppCompatImageButton, unlike the plain ImageViews for the head and VIP icons.
     */
    public final AppCompatImageButton ivSetting;
    public final ImageView ivVip;
    public final ConstraintLayout layoutAccount;
    public final ConstraintLayout rlAboutUs;
    public final ConstraintLayout rlComment;
    public final ConstraintLayout rlFeedback;
    public final ConstraintLayout rlShare;
    public final TextView tvDay;
    /**
     * An AppCompatTextView rather than a plain TextView.
     */
    public final AppCompatTextView tvOpenVip;
    public final TextView tvTime;
    public final TextView tvTips;
    /**
     * The page's title bar is a V130NavigationView.
     */
    public final V130NavigationView titleNav;
    public final TextView tvUserId;
    public final TextView tvUserName;
    public final LinearLayout viewDay;
    public final LinearLayout viewTime;

    /**
     * Arguments are stored in the order given, with no null checks. Four ConstraintLayout rows sit
     * side by side, and several TextViews and LinearLayouts too, so a call that swaps two
     * same-typed views still compiles and binds the wrong ones.
     */
    public MineBinding(ConstraintLayout root, ImageView ivHead, AppCompatImageButton ivSetting, ImageView ivVip,
            ConstraintLayout layoutAccount, ConstraintLayout rlAboutUs, ConstraintLayout rlComment,
            ConstraintLayout rlFeedback, ConstraintLayout rlShare, TextView tvDay, AppCompatTextView tvOpenVip,
            TextView tvTime, TextView tvTips, V130NavigationView titleNav, TextView tvUserId, TextView tvUserName,
            LinearLayout viewDay, LinearLayout viewTime) {
        this.root = root;
        this.ivHead = ivHead;
        this.ivSetting = ivSetting;
        this.ivVip = ivVip;
        this.layoutAccount = layoutAccount;
        this.rlAboutUs = rlAboutUs;
        this.rlComment = rlComment;
        this.rlFeedback = rlFeedback;
        this.rlShare = rlShare;
        this.tvDay = tvDay;
        this.tvOpenVip = tvOpenVip;
        this.tvTime = tvTime;
        this.tvTips = tvTips;
        this.titleNav = titleNav;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        this.viewDay = viewDay;
        this.viewTime = viewTime;
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
