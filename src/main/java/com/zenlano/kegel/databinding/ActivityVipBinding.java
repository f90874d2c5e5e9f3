/*
 * Gives the membership page's binding one final field per view, twenty-nine in all, so the page's
 * code reaches its cards, payment choices, comment list and video window without id lookups. Every
 * field is set once in the constructor, after the base NoVariableBinding constructor.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the membership purchase page (activity_vip): back image, notice line, the three
 * plan cards (name, monthly price, price, original price), the two payment methods (item,
 * icon, text), the comment list, the pay button and the small video window with its player
 * and its close and leave-full-screen buttons.
 */
public abstract class ActivityVipBinding extends NoVariableBinding {

    @NonNull
    public final android.widget.ImageView backButton;
    /**
     * noticeTextView has the app's own VerticalScrollTextView type rather than a platform view.
     */
    @NonNull
    public final com.zenlano.kegel.widget.VerticalScrollTextView noticeTextView;
    /**
     * Each plan card is followed by four TextViews in one fixed order: name, monthly price, price,
     * original price. The year and lifetime groups repeat that order.
     */
    @NonNull
    public final com.noober.background.view.BLLinearLayout quarterCard;
    @NonNull
    public final android.widget.TextView quarterName;
    /**
     * quarterMonthPrice and quarterPrice are separate TextViews, so updating one leaves the
     * other's text as it was.
     */
    @NonNull
    public final android.widget.TextView quarterMonthPrice;
    @NonNull
    public final android.widget.TextView quarterPrice;
    @NonNull
    public final android.widget.TextView quarterOrigPrice;
    /**
     * The year plan group has the same layout as the quarter one.
     */
    @NonNull
    public final com.noober.background.view.BLLinearLayout yearCard;
    @NonNull
    public final android.widget.TextView yearName;
    @NonNull
    public final android.widget.TextView yearMonthPrice;
    @NonNull
    public final android.widget.TextView yearPrice;
    @NonNull
    public final android.widget.TextView yearOrigPrice;
    /**
     * The lifetime plan group again runs card, then name, monthly price, price and original price.
     */
    @NonNull
    public final com.noober.background.view.BLLinearLayout lifetimeCard;
    @NonNull
    public final android.widget.TextView lifetimeName;
    @NonNull
    public final android.widget.TextView lifetimeMonthPrice;
    @NonNull
    public final android.widget.TextView lifetimePrice;
    @NonNull
    public final android.widget.TextView lifetimeOrigPrice;
    /**
     * Each payment method is an item container with its icon and text, and the Alipay fields come
     * before the WeChat Pay ones.
     */
    @NonNull
    public final android.widget.RelativeLayout aliPayItem;
    @NonNull
    public final android.widget.ImageView aliPayIcon;
    @NonNull
    public final android.widget.TextView aliPayText;
    /**
     * The WeChat Pay trio mirrors the Alipay one: item container, icon, text.
     */
    @NonNull
    public final android.widget.RelativeLayout weChatPayItem;
    @NonNull
    public final android.widget.ImageView weChatPayIcon;
    @NonNull
    public final android.widget.TextView weChatPayText;
    /**
     * As with any RecyclerView, the comment list shows nothing until a layout manager and an
     * adapter are set on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commentRecycler;
    /**
     * payButton is a BLTextView from the background library.
     */
    @NonNull
    public final com.noober.background.view.BLTextView payButton;
    @NonNull
    public final android.widget.RelativeLayout videoContainer;
    /**
     * videoPlayer comes from the NiceVideoPlayer library, so its playback setup follows that
     * library's API.
     */
    @NonNull
    public final com.xiao.nicevideoplayer.NiceVideoPlayer videoPlayer;
    @NonNull
    public final android.widget.ImageView closeVideoButton;
    @NonNull
    public final android.widget.ImageView videoBackButton;

    /**
     * The twenty-nine view arguments follow the field order above. Runs of TextViews share a type,
     * so two swapped arguments still compile but bind the wrong views.
     */
    public ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , com.zenlano.kegel.widget.VerticalScrollTextView noticeTextView
        , com.noober.background.view.BLLinearLayout quarterCard
        , android.widget.TextView quarterName
        , android.widget.TextView quarterMonthPrice
        , android.widget.TextView quarterPrice
        , android.widget.TextView quarterOrigPrice
        , com.noober.background.view.BLLinearLayout yearCard
        , android.widget.TextView yearName
        , android.widget.TextView yearMonthPrice
        , android.widget.TextView yearPrice
        , android.widget.TextView yearOrigPrice
        , com.noober.background.view.BLLinearLayout lifetimeCard
        , android.widget.TextView lifetimeName
        , android.widget.TextView lifetimeMonthPrice
        , android.widget.TextView lifetimePrice
        , android.widget.TextView lifetimeOrigPrice
        , android.widget.RelativeLayout aliPayItem
        , android.widget.ImageView aliPayIcon
        , android.widget.TextView aliPayText
        , android.widget.RelativeLayout weChatPayItem
        , android.widget.ImageView weChatPayIcon
        , android.widget.TextView weChatPayText
        , androidx.recyclerview.widget.RecyclerView commentRecycler
        , com.noober.background.view.BLTextView payButton
        , android.widget.RelativeLayout videoContainer
        , com.xiao.nicevideoplayer.NiceVideoPlayer videoPlayer
        , android.widget.ImageView closeVideoButton
        , android.widget.ImageView videoBackButton
        ) {
        // Java runs the base constructor before these assignments, so anything it calls sees null
        // view fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given, without a null check.
        this.backButton = backButton;
        this.noticeTextView = noticeTextView;
        this.quarterCard = quarterCard;
        this.quarterName = quarterName;
        this.quarterMonthPrice = quarterMonthPrice;
        this.quarterPrice = quarterPrice;
        this.quarterOrigPrice = quarterOrigPrice;
        this.yearCard = yearCard;
        this.yearName = yearName;
        this.yearMonthPrice = yearMonthPrice;
        this.yearPrice = yearPrice;
        this.yearOrigPrice = yearOrigPrice;
        this.lifetimeCard = lifetimeCard;
        this.lifetimeName = lifetimeName;
        this.lifetimeMonthPrice = lifetimeMonthPrice;
        this.lifetimePrice = lifetimePrice;
        this.lifetimeOrigPrice = lifetimeOrigPrice;
        this.aliPayItem = aliPayItem;
        this.aliPayIcon = aliPayIcon;
        this.aliPayText = aliPayText;
        this.weChatPayItem = weChatPayItem;
        this.weChatPayIcon = weChatPayIcon;
        this.weChatPayText = weChatPayText;
        this.commentRecycler = commentRecycler;
        this.payButton = payButton;
        this.videoContainer = videoContainer;
        this.videoPlayer = videoPlayer;
        this.closeVideoButton = closeVideoButton;
        this.videoBackButton = videoBackButton;
    }
}
