/*
 * Runs the membership checkout screen. It binds the layout, builds the plan cards, benefit rows
 * and gender-dependent reviews, and lets the user pick one of three plans and a payment code
 * before ordering. Three view models (purchase, WeChat order and payment loading) are created in
 * initViews and observed through VipObserver. The activity's own fields purchaseState,
 * purchaseButtonState, wechatOrderState and paymentMethodState drive updatePlanSelectionUi and
 * updatePurchaseButton. The selection is held in checkoutState, which is replaced by a new object
 * on each change and saved to and restored from the instance bundle. startPurchase runs a fixed
 * chain of checks before submitting an order through the view model that matches the chosen
 * payment code.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActionLocks;
import unnamed.ActionParser;
import unnamed.AgreementDialog;
import unnamed.AnimSpec;
import unnamed.ApiService;
import unnamed.AudioOffloadHelper;
import unnamed.AutoAdvanceRunnable;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher;
import unnamed.Cancelable;
import unnamed.CheckedChangeListener;
import unnamed.CheckoutState;
import unnamed.ConvertConfig;
import unnamed.DrawableFactory;
import unnamed.DrawableUtils;
import unnamed.EnumStrings;
import unnamed.ErrorReporter;
import unnamed.IndexedText;
import unnamed.LifecycleFlag;
import unnamed.MediaQueryHelper;
import unnamed.MemberStatus;
import unnamed.MembershipChecker;
import unnamed.MembershipDialogs;
import unnamed.MembershipState;
import unnamed.ModelFactory;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ObfuscatedHolder;
import unnamed.PayCallback;
import unnamed.PaymentMethodState;
import unnamed.PaymentViewModel;
import unnamed.PriceConstants;
import unnamed.ProductItem;
import unnamed.PurchaseButtonState;
import unnamed.PurchaseRemoteSource;
import unnamed.PurchaseRequest;
import unnamed.PurchaseState;
import unnamed.PurchaseViewModel;
import unnamed.Result;
import unnamed.RetryRunnable;
import unnamed.SocialAccount;
import unnamed.ToastUtils;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import unnamed.VipObserver;
import unnamed.VipTestBinding;
import unnamed.WechatOrderState;
import unnamed.WechatPurchaseViewModel;
import unnamed.WechatRemoteSource;
import unnamed.WxApiHolder;

/**
 * All clickable views share this activity as their listener, and onClick dispatches by view id.
 */
public class VipTestActivity extends BaseActivity<VipTestBinding> implements View.OnClickListener {
    /**
     * Applied in initData to the three plan cards and both payment rows; PRICE_ANIM_SPEC is
     * applied only to the purchase button.
     */
    public static final AnimSpec SELECTED_ANIM_SPEC = new AnimSpec(15);
    public static final AnimSpec PRICE_ANIM_SPEC = new AnimSpec(16);

    public ArrayList purchaseItems;
    public int gender;
    public AudioOffloadHelper taskHolder;
    public PurchaseViewModel purchaseViewModel;
    public LifecycleFlag lifecycleFlag;
    public WechatPurchaseViewModel wechatViewModel;
    public PaymentViewModel paymentViewModel;
    /**
     * Product behind the chosen plan. selectPlan sets it only when the plan's index is inside
     * planProducts, and startPurchase checks it for null before ordering.
     */
    public ProductItem selectedProduct;
    /**
     * While this is null, payment-row taps are ignored, startPurchase shows the loading toast, and
     * a loaded screen keeps the purchase button disabled.
     */
    public PaymentMethodState paymentMethodState;
    public PurchaseState purchaseState;
    /**
     * Indexed by ActionParser.toIndex(plan) in selectPlan. It starts as an empty list, so no
     * product is chosen until this list is replaced.
     */
    public List planProducts;
    public List priceList;
    public CheckoutState checkoutState;
    public PurchaseButtonState purchaseButtonState;
    public WechatOrderState wechatOrderState;
    /**
     * The two runnables are separate instances, so onPause and onDestroy can remove each one on
     * its own. Only renewalPollRunnable is re-posted from onResume.
     */
    public final RetryRunnable pollRunnable;
    public final RetryRunnable renewalPollRunnable;

    /**
     * Seeds the defaults that apply before any saved state: empty product and price lists, a
     * checkout with plan 3, payment 1 and the agreement unchecked, and status 1 for the button and
     * WeChat order states. isPurchaseInProgress does not count status 1 as busy.
     */
    public VipTestActivity() {
        List list = Collections.EMPTY_LIST;
        purchaseState = new PurchaseState(1, list, null, list);
        this.planProducts = list;
        this.priceList = list;
        this.checkoutState = new CheckoutState(3, 1, false);
        this.purchaseButtonState = new PurchaseButtonState(1);
        this.wechatOrderState = new WechatOrderState(1);
        this.pollRunnable = new RetryRunnable(this, 1);
        this.renewalPollRunnable = new RetryRunnable(this, 1);
    }

    /**
     * A disabled view is dimmed to 60% opacity and an enabled one is restored to full opacity, so
     * the enabled state can be seen as well as felt.
     */
    public static void setEnabledWithAlpha(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.6f);
    }

    /**
     * Replaces checkoutState and keeps its payment and agreement. If toIndex(plan) falls outside
     * planProducts, as it always does while the list is still empty, selectedProduct keeps its
     * previous value even though the highlighted card moves.
     */
    public final void selectPlan(int plan) {
        checkoutState = new CheckoutState(plan, checkoutState.payment, checkoutState.agreement);
        int planIndex = ActionParser.toIndex(plan);
        if (planIndex >= 0 && planIndex < planProducts.size()) {
            selectedProduct = (ProductItem) planProducts.get(planIndex);
        }
        updatePlanSelectionUi();
    }

    /**
     * The three style*Card methods give one card the unselected look: an unselected background
     * plus the same off-white color for its name and total texts. updatePlanSelectionUi calls them
     * for each card that is not chosen.
     */
    public final void styleLifelongCard() {
        binding.layoutLifelong.setBackground(unselectedCardBackground());
        int textColor = Color.parseColor("#F7F7F8");
        binding.tvVipName2.setTextColor(textColor);
        binding.tvSaveMoney2.setTextColor(textColor);
    }

    public final void styleQuarterCard() {
        binding.layoutQuarter.setBackground(unselectedCardBackground());
        int textColor = Color.parseColor("#F7F7F8");
        binding.tvVipName0.setTextColor(textColor);
        binding.tvSaveMoney0.setTextColor(textColor);
    }

    public final void styleHalfYearCard() {
        binding.layoutHalfAYear.setBackground(unselectedCardBackground());
        int textColor = Color.parseColor("#F7F7F8");
        binding.tvVipName1.setTextColor(textColor);
        binding.tvSaveMoney1.setTextColor(textColor);
    }

    /**
     * Looks up every required child in a fixed order and updates missingId just before each
     * lookup, so the failure message names the first view that is absent. The binding is built
     * only when every lookup succeeds, with the root cast to LinearLayout. agreement_row,
     * layout_pay and vip_scroll are only checked for presence and are not passed to the binding.
     */
    @Override
    public final VipTestBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_vip_test, null, false);
        int missingId = R.id.agreement_row;
        if (ViewFinder.findChildViewById(R.id.agreement_row, root) != null) {
            missingId = R.id.benefits_container;
            LinearLayout benefitsContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.benefits_container, root);
            if (benefitsContainer != null) {
                missingId = R.id.checkbox_agreement;
                AppCompatCheckBox checkboxAgreement = (AppCompatCheckBox) ViewFinder.findChildViewById(R.id.checkbox_agreement, root);
                if (checkboxAgreement != null) {
                    missingId = R.id.image_1;
                    ImageView image1 = (ImageView) ViewFinder.findChildViewById(R.id.image_1, root);
                    if (image1 != null) {
                        missingId = R.id.iv_anim_l;
                        ImageView ivAnimLeft = (ImageView) ViewFinder.findChildViewById(R.id.iv_anim_l, root);
                        if (ivAnimLeft != null) {
                            missingId = R.id.iv_anim_r;
                            ImageView ivAnimRight = (ImageView) ViewFinder.findChildViewById(R.id.iv_anim_r, root);
                            if (ivAnimRight != null) {
                                missingId = R.id.iv_back;
                                AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.iv_back, root);
                                if (ivBack != null) {
                                    missingId = R.id.iv_mark;
                                    ImageView ivMark = (ImageView) ViewFinder.findChildViewById(R.id.iv_mark, root);
                                    if (ivMark != null) {
                                        missingId = R.id.iv_select_alipay;
                                        ImageView ivSelectAlipay = (ImageView) ViewFinder.findChildViewById(R.id.iv_select_alipay, root);
                                        if (ivSelectAlipay != null) {
                                            missingId = R.id.iv_select_wechat_pay;
                                            ImageView ivSelectWechatPay = (ImageView) ViewFinder.findChildViewById(R.id.iv_select_wechat_pay, root);
                                            if (ivSelectWechatPay != null) {
                                                missingId = R.id.layout_half_a_year;
                                                LinearLayout layoutHalfAYear = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_half_a_year, root);
                                                if (layoutHalfAYear != null) {
                                                    missingId = R.id.layout_lifelong;
                                                    LinearLayout layoutLifelong = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_lifelong, root);
                                                    if (layoutLifelong != null) {
                                                        missingId = R.id.layout_pay;
                                                        if (ViewFinder.findChildViewById(R.id.layout_pay, root) != null) {
                                                            missingId = R.id.layout_quarter;
                                                            LinearLayout layoutQuarter = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_quarter, root);
                                                            if (layoutQuarter != null) {
                                                                missingId = R.id.plan_options;
                                                                LinearLayout planOptions = (LinearLayout) ViewFinder.findChildViewById(R.id.plan_options, root);
                                                                if (planOptions != null) {
                                                                    missingId = R.id.reviews_container;
                                                                    LinearLayout reviewsContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.reviews_container, root);
                                                                    if (reviewsContainer != null) {
                                                                        missingId = R.id.rl_alipay;
                                                                        LinearLayout rlAlipay = (LinearLayout) ViewFinder.findChildViewById(R.id.rl_alipay, root);
                                                                        if (rlAlipay != null) {
                                                                            missingId = R.id.rl_wechat_pay;
                                                                            LinearLayout rlWechatPay = (LinearLayout) ViewFinder.findChildViewById(R.id.rl_wechat_pay, root);
                                                                            if (rlWechatPay != null) {
                                                                                missingId = R.id.rv_purchase;
                                                                                RecyclerView rvPurchase = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_purchase, root);
                                                                                if (rvPurchase != null) {
                                                                                    missingId = R.id.tv_benefits_heading;
                                                                                    TextView tvBenefitsHeading = (TextView) ViewFinder.findChildViewById(R.id.tv_benefits_heading, root);
                                                                                    if (tvBenefitsHeading != null) {
                                                                                        missingId = R.id.tv_open_vip;
                                                                                        AppCompatTextView tvOpenVip = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_open_vip, root);
                                                                                        if (tvOpenVip != null) {
                                                                                            missingId = R.id.tv_payment_heading;
                                                                                            TextView tvPaymentHeading = (TextView) ViewFinder.findChildViewById(R.id.tv_payment_heading, root);
                                                                                            if (tvPaymentHeading != null) {
                                                                                                missingId = R.id.tv_plan_heading;
                                                                                                TextView tvPlanHeading = (TextView) ViewFinder.findChildViewById(R.id.tv_plan_heading, root);
                                                                                                if (tvPlanHeading != null) {
                                                                                                missingId = R.id.tv_praise;
                                                                                                TextView tvPraise = (TextView) ViewFinder.findChildViewById(R.id.tv_praise, root);
                                                                                                if (tvPraise != null) {
                                                                                                missingId = R.id.tv_price_amount_0;
                                                                                                TextView tvPriceAmount0 = (TextView) ViewFinder.findChildViewById(R.id.tv_price_amount_0, root);
                                                                                                if (tvPriceAmount0 != null) {
                                                                                                missingId = R.id.tv_price_amount_1;
                                                                                                TextView tvPriceAmount1 = (TextView) ViewFinder.findChildViewById(R.id.tv_price_amount_1, root);
                                                                                                if (tvPriceAmount1 != null) {
                                                                                                missingId = R.id.tv_price_amount_2;
                                                                                                TextView tvPriceAmount2 = (TextView) ViewFinder.findChildViewById(R.id.tv_price_amount_2, root);
                                                                                                if (tvPriceAmount2 != null) {
                                                                                                missingId = R.id.tv_reviews_heading;
                                                                                                TextView tvReviewsHeading = (TextView) ViewFinder.findChildViewById(R.id.tv_reviews_heading, root);
                                                                                                if (tvReviewsHeading != null) {
                                                                                                missingId = R.id.tv_save_money_0;
                                                                                                TextView tvSaveMoney0 = (TextView) ViewFinder.findChildViewById(R.id.tv_save_money_0, root);
                                                                                                if (tvSaveMoney0 != null) {
                                                                                                missingId = R.id.tv_save_money_1;
                                                                                                TextView tvSaveMoney1 = (TextView) ViewFinder.findChildViewById(R.id.tv_save_money_1, root);
                                                                                                if (tvSaveMoney1 != null) {
                                                                                                missingId = R.id.tv_save_money_2;
                                                                                                TextView tvSaveMoney2 = (TextView) ViewFinder.findChildViewById(R.id.tv_save_money_2, root);
                                                                                                if (tvSaveMoney2 != null) {
                                                                                                missingId = R.id.tv_vip_agreement;
                                                                                                TextView tvVipAgreement = (TextView) ViewFinder.findChildViewById(R.id.tv_vip_agreement, root);
                                                                                                if (tvVipAgreement != null) {
                                                                                                missingId = R.id.tv_vip_name_0;
                                                                                                TextView tvVipName0 = (TextView) ViewFinder.findChildViewById(R.id.tv_vip_name_0, root);
                                                                                                if (tvVipName0 != null) {
                                                                                                missingId = R.id.tv_vip_name_1;
                                                                                                TextView tvVipName1 = (TextView) ViewFinder.findChildViewById(R.id.tv_vip_name_1, root);
                                                                                                if (tvVipName1 != null) {
                                                                                                missingId = R.id.tv_vip_name_2;
                                                                                                TextView tvVipName2 = (TextView) ViewFinder.findChildViewById(R.id.tv_vip_name_2, root);
                                                                                                if (tvVipName2 != null) {
                                                                                                missingId = R.id.vip_scroll;
                                                                                                if (ViewFinder.findChildViewById(R.id.vip_scroll, root) != null) {
                                                                                                return new VipTestBinding((LinearLayout) root, benefitsContainer, checkboxAgreement,
                                                                                                        image1, ivAnimLeft, ivAnimRight, ivBack, ivMark,
                                                                                                        ivSelectAlipay, ivSelectWechatPay, layoutHalfAYear, layoutLifelong, layoutQuarter,
                                                                                                        planOptions, reviewsContainer, rlAlipay, rlWechatPay,
                                                                                                        rvPurchase, tvBenefitsHeading, tvOpenVip, tvPaymentHeading, tvPlanHeading,
                                                                                                        tvPraise, tvPriceAmount0, tvPriceAmount1, tvPriceAmount2, tvReviewsHeading,
                                                                                                        tvSaveMoney0, tvSaveMoney1, tvSaveMoney2, tvVipAgreement, tvVipName0,
                                                                                                        tvVipName1, tvVipName2);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into its
        // package-qualified resource name for the message.
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Each view model comes from a ViewModelProvider scoped to this activity, with a ModelFactory
     * that wraps a repository from the application container, so a recreated activity gets the
     * same instances back. Each model has its own VipObserver index from 0 to 2, and index 3 is
     * used for the agreement fragment result in initData.
     */
    @Override
    public final void initViews() {
        purchaseViewModel = new ViewModelProvider(this, new ModelFactory(1, MyApplication.instance.getAppContainer().purchaseRepository)).get(PurchaseViewModel.class);
        purchaseViewModel.stateData.observe(this, new VipObserver(this, 0));
        wechatViewModel = new ViewModelProvider(this, new ModelFactory(6, MyApplication.instance.getAppContainer().wechatRepository)).get(WechatPurchaseViewModel.class);
        wechatViewModel.stateData.observe(this, new VipObserver(this, 1));
        paymentViewModel = new ViewModelProvider(this, new ModelFactory(2, MyApplication.instance.getAppContainer().paymentRepository)).get(PaymentViewModel.class);
        paymentViewModel.stateData.observe(this, new VipObserver(this, 2));
    }

    /**
     * Builds the static content and listeners, syncs the selection UI and the button, and then
     * starts the payment loader. It reads gender and checkoutState, which onCreate assigns before
     * calling super.onCreate.
     */
    @Override
    public final void initData() {
        DrawableUtils.applyStatusBar(getWindow(), binding.root, 1);
        // A font scale above 1.2 or a screen narrower than 360dp switches the plan row to a
        // vertical stack. Each card becomes full width (-1, MATCH_PARENT) and wraps its height
        // (-2, WRAP_CONTENT), with no weight and no start margin. Every card after the first gets
        // a 12dp top gap, which is 24px at density 2.0.
        if (getResources().getConfiguration().fontScale > 1.2f || getResources().getConfiguration().screenWidthDp < 360) {
            binding.planOptions.setOrientation(LinearLayout.VERTICAL);
            View[] planCards = {binding.layoutQuarter, binding.layoutLifelong, binding.layoutHalfAYear};
            for (int childIndex = 0; childIndex < 3; childIndex++) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) planCards[childIndex].getLayoutParams();
                params.width = -1;
                params.height = -2;
                params.weight = 0.0f;
                params.setMarginStart(0);
                params.topMargin = childIndex == 0 ? 0 : Math.round(12.0f * getResources().getDisplayMetrics().density);
                planCards[childIndex].setLayoutParams(params);
            }
        }
        // Observer index 3 receives any result posted under this key, delivered while this
        // activity's lifecycle is at least started.
        getSupportFragmentManager().setFragmentResultListener("agreement_confirmation_result", this, new VipObserver(this, 3));
        addBackCallback(new RetryRunnable(this, 0));
        // Only gender 2 swaps the header image. Every other value, including an unset one, keeps
        // the image from the layout.
        if (gender == 2) {
            binding.image1.setImageResource(R.drawable.img_vip_top_woman);
        }
        // Section headings
        ViewAccessibility.setHeading(binding.tvPlanHeading, true);
        ViewAccessibility.setHeading(binding.tvPaymentHeading, true);
        ViewAccessibility.setHeading(binding.tvBenefitsHeading, true);
        ViewAccessibility.setHeading(binding.tvReviewsHeading, true);

        // Subscription plan cards
        for (View child : new LinearLayout[]{binding.layoutQuarter, binding.layoutHalfAYear, binding.layoutLifelong}) {
            ViewAccessibility.applyAnimSpec(child, SELECTED_ANIM_SPEC);
            ViewAccessibility.setFocusableItem(child, true);
        }

        // Payment methods
        ViewAccessibility.applyAnimSpec(binding.rlWechatPay, SELECTED_ANIM_SPEC);
        ViewAccessibility.setFocusableItem(binding.rlWechatPay, true);
        ViewAccessibility.applyAnimSpec(binding.rlAlipay, SELECTED_ANIM_SPEC);
        ViewAccessibility.setFocusableItem(binding.rlAlipay, true);

        // Open VIP button
        ViewAccessibility.applyAnimSpec(binding.tvOpenVip, PRICE_ANIM_SPEC);
        binding.tvOpenVip.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        binding.rlWechatPay.setContentDescription(getString(R.string.membership_payment_wechat));
        binding.rlAlipay.setContentDescription(getString(R.string.membership_payment_alipay));

        int gender = this.gender; // 2 女
        boolean isFemale = gender == 2;
        binding.tvPraise.setText(isFemale ? R.string.membership_praise_female : R.string.membership_praise_male);
        binding.tvReviewsHeading.setText(isFemale ? R.string.membership_reviews_title_female : R.string.membership_reviews_title_male);

        addBenefitRow(R.string.membership_benefit_training_title, R.string.membership_benefit_training_body);
        addBenefitRow(R.string.membership_benefit_video_title, R.string.membership_benefit_video_body);
        addBenefitRow(R.string.membership_benefit_report_title, R.string.membership_benefit_report_body);
        addBenefitRow(R.string.membership_benefit_support_title, R.string.membership_benefit_support_body);

        // The three arrays are read in parallel by index, so they must have the same length.
        int[] nameRes = isFemale
                ? new int[]{R.string.membership_review_female_name_1, R.string.membership_review_female_name_2, R.string.membership_review_female_name_3}
                : new int[]{R.string.membership_review_male_name_1, R.string.membership_review_male_name_2, R.string.membership_review_male_name_3};
        int[] daysRes = isFemale
                ? new int[]{0, 0, 0}
                : new int[]{R.string.membership_review_male_days_1, R.string.membership_review_male_days_2, R.string.membership_review_male_days_3};
        int[] bodyRes = isFemale
                ? new int[]{R.string.membership_review_female_body_1, R.string.membership_review_female_body_2, R.string.membership_review_female_body_3}
                : new int[]{R.string.membership_review_male_body_1, R.string.membership_review_male_body_2, R.string.membership_review_male_body_3};
        for (int reviewIndex = 0; reviewIndex < nameRes.length; reviewIndex++) {
            int reviewName = nameRes[reviewIndex];
            int reviewDays = daysRes[reviewIndex];
            int reviewBody = bodyRes[reviewIndex];
            View reviewRow = LayoutInflater.from(this).inflate(R.layout.item_membership_review, binding.reviewsContainer, false);
            ((TextView) reviewRow.findViewById(R.id.tv_review_name)).setText(reviewName);
            TextView daysText = reviewRow.findViewById(R.id.tv_review_days);
            // 0 is never a valid string resource, so it marks a review without a day count and
            // hides that text. Every female review takes this branch.
            if (reviewDays == 0) {
                daysText.setVisibility(View.GONE);
            } else {
                daysText.setText(reviewDays);
            }
            ((TextView) reviewRow.findViewById(R.id.tv_review_body)).setText(reviewBody);
            ViewAccessibility.setFocusableItem(reviewRow, true);
            binding.reviewsContainer.addView(reviewRow);
        }

        // Fallback names that stay on the cards until bindPlanPrice writes product names over
        // them.
        binding.tvVipName0.setText(R.string.membership_plan_quarter_fallback);
        binding.tvVipName1.setText(R.string.membership_plan_annual_fallback);
        binding.tvVipName2.setText(R.string.membership_plan_lifetime_fallback);
        binding.ivBack.setOnClickListener(this);
        binding.layoutQuarter.setOnClickListener(this);
        binding.layoutHalfAYear.setOnClickListener(this);
        binding.layoutLifelong.setOnClickListener(this);
        binding.rlAlipay.setOnClickListener(this);
        binding.rlWechatPay.setOnClickListener(this);
        binding.tvOpenVip.setOnClickListener(this);
        binding.tvVipAgreement.setOnClickListener(this);
        binding.checkboxAgreement.setOnCheckedChangeListener(new CheckedChangeListener(this));
        // The listener is attached first, so a restored agreement value that changes the checkbox
        // also reaches the listener.
        binding.checkboxAgreement.setChecked(checkoutState.agreement);
        updatePlanSelectionUi();
        updatePurchaseButton();
        binding.rlWechatPay.setVisibility(View.GONE);
        binding.rlAlipay.setVisibility(View.GONE);
        // The mark slides in horizontally from half the screen width plus 40px to the left of its
        // position, once, over 1.5 seconds. On a 1080px-wide screen it starts at -580px.
        int boxHalf = getResources().getDisplayMetrics().widthPixels / 2 + 40;
        TranslateAnimation animation = new TranslateAnimation(-boxHalf, 0.0f, 0.0f, 0.0f);
        animation.setDuration(1500L);
        animation.setRepeatCount(0);
        binding.ivMark.startAnimation(animation);
        binding.ivMark.setVisibility(View.VISIBLE);
        postDelayed2(new AutoAdvanceRunnable(0, this), 500L);
        binding.rvPurchase.setVisibility(View.GONE);
        // loadStarted lives on the view model. A recreated activity that gets the same view model
        // back therefore returns here without loading a second time.
        PaymentViewModel loader = paymentViewModel;
        if (loader.loadStarted) {
            return;
        }
        loader.loadStarted = true;
        loader.load();
    }

    @Override
    public void onClick(View clickedView) {
        int viewId = clickedView.getId();
        // While an order is busy, taps on the plan cards, payment rows and purchase button are
        // dropped. Back and the agreement link still work.
        if (isPurchaseInProgress() && (viewId == R.id.layout_quarter || viewId == R.id.layout_half_a_year || viewId == R.id.layout_lifelong || viewId == R.id.rl_alipay || viewId == R.id.rl_wechat_pay || viewId == R.id.tv_open_vip)) {
            return;
        }
        // Returns to MainActivity with KEY_IS_OPEN_VIP set to false, clearing activities above it
        // and reusing an existing top instance, then closes this screen.
        if (viewId == R.id.iv_back) {
            startActivity(new Intent(this, MainActivity.class)
                    .putExtra("KEY_IS_OPEN_VIP", false)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
            return;
        }
        if (viewId == R.id.layout_quarter) {
            selectPlan(1);
            return;
        }
        if (viewId == R.id.layout_half_a_year) {
            selectPlan(2);
            return;
        }
        if (viewId == R.id.layout_lifelong) {
            selectPlan(3);
            return;
        }
        // Payment code 2 belongs to the rl_alipay row and code 1 to rl_wechat_pay. A tap changes
        // the payment only when paymentMethodState reports that method as available; otherwise it
        // is ignored.
        if (viewId == R.id.rl_alipay) {
            PaymentMethodState currentState = paymentMethodState;
            if (currentState != null && currentState.alipayAvailable) {
                checkoutState = new CheckoutState(checkoutState.plan, 2, checkoutState.agreement);
                updatePlanSelectionUi();
            }
        } else if (viewId == R.id.rl_wechat_pay) {
            PaymentMethodState currentState = paymentMethodState;
            if (currentState != null && currentState.wechatAvailable) {
                checkoutState = new CheckoutState(checkoutState.plan, 1, checkoutState.agreement);
                updatePlanSelectionUi();
            }
        } else if (viewId == R.id.tv_open_vip) {
            startPurchase();
        } else if (viewId == R.id.tv_vip_agreement) {
            // Opens the membership agreement page in ProtocolWebViewActivity with the localized
            // title.
            startActivity(ProtocolWebViewActivity.createIntent(this, getString(R.string.membership_agreement), "https://images.vendor.example/7tCQ4q1IGAOnO9JgWOeNYuq9JQW9HzHn/vipAg.html"));
        }
    }

    /**
     * Creates the task holder and the lifecycle flag, reads the cached gender, and restores the
     * checkout from the bundle. All of this happens before super.onCreate runs.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        taskHolder = new AudioOffloadHelper(3);
        lifecycleFlag = new LifecycleFlag(25);
        gender = MMKV.defaultMMKV().decodeInt("CACHE_SEX");
        // Only a recreated activity receives a bundle. A fresh start keeps the checkout defaults
        // set in the constructor.
        if (bundle != null) {
            String savedPlan = bundle.getString("membership.checkout.plan");
            String savedPayment = bundle.getString("membership.checkout.payment");
            boolean savedAgreement = bundle.getBoolean("membership.checkout.agreement");
            // Plan and payment are saved as keys, not codes, so each candidate code is mapped
            // through EnumStrings and compared. A missing key makes getString return null, equals
            // then fails for every code, and the defaults plan 3 and payment 1 remain. A missing
            // agreement reads as false.
            int restoredPlan = 3;
            for (int planCode : ActionParser.allValues(3)) {
                if (EnumStrings.toPlanKey(planCode).equals(savedPlan)) {
                    restoredPlan = planCode;
                    break;
                }
            }
            int restoredPayment = 1;
            for (int paymentCode : ActionParser.allValues(3)) {
                if (EnumStrings.toPaymentKey(paymentCode).equals(savedPayment)) {
                    restoredPayment = paymentCode;
                    break;
                }
            }
            checkoutState = new CheckoutState(restoredPlan, restoredPayment, savedAgreement);
        }
        super.onCreate(bundle);
    }

    /**
     * Removes both poll runnables first, so neither one runs after teardown.
     */
    @Override
    public final void onDestroy() {
        removeCallbacks2(pollRunnable);
        removeCallbacks2(renewalPollRunnable);
        // A purchase view model survives a configuration change. If it is at status 4, its pending
        // order is dropped and its state is moved to 5 before the new activity observes it.
        if (isChangingConfigurations() && purchaseViewModel != null && purchaseViewModel.getState().status == 4) {
            purchaseViewModel.pendingOrder = null;
            purchaseViewModel.stateData.setValue(new PurchaseButtonState(5));
        }
        // compareAndSet makes the shutdown run only once. The first caller clears the handler's
        // queued callbacks and calls shutdownNow on the executor, and any later call skips both.
        AudioOffloadHelper holder = taskHolder;
        if (holder.closed.compareAndSet(false, true)) {
            holder.handler.removeCallbacksAndMessages(null);
            holder.executor.shutdownNow();
        }
        // The flag stays set after teardown. startPurchase reads it before taking the WeChat path.
        lifecycleFlag.flag.set(true);
        binding.ivAnimLeft.clearAnimation();
        binding.ivAnimRight.clearAnimation();
        super.onDestroy();
    }

    /**
     * Only the renewal poll is removed here; pollRunnable is removed in onDestroy.
     */
    @Override
    public final void onPause() {
        removeCallbacks2(renewalPollRunnable);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // checkRenewalAccess runs only when no purchase is busy, and it can hide the screen, show
        // a dialog and finish the activity. The block below runs only when a purchase is busy or
        // access holds.
        if (isPurchaseInProgress() || checkRenewalAccess()) {
            // A purchase view model at status 1 with a cached auth token is moved to status 5. The
            // WeChat view model follows the same rule, using a cached user info instead.
            if (purchaseViewModel != null && purchaseViewModel.getState().status == 1) {
                if (purchaseViewModel.helper.getCachedAuthToken() != null) {
                    purchaseViewModel.stateData.setValue(new PurchaseButtonState(5));
                }
            }
            if (wechatViewModel != null) {
                if (wechatViewModel.getState().status == 1) {
                    if (wechatViewModel.helper.getCachedUserInfo() != null) {
                        wechatViewModel.stateData.setValue(new WechatOrderState(5));
                    }
                }
                // When the WeChat order is at status 4, the renewal poll runs 350 ms later.
                // Removing the runnable first keeps a single pending copy across repeated resumes.
                WechatOrderState wechatState = (WechatOrderState) wechatViewModel.stateData.getValue();
                if (wechatState != null && wechatState.status == 4) {
                    removeCallbacks2(renewalPollRunnable);
                    postDelayed2(renewalPollRunnable, 350L);
                }
            }
        }
    }

    /**
     * Plan and payment are saved as EnumStrings keys, which onCreate maps back to codes.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putString("membership.checkout.plan", EnumStrings.toPlanKey(checkoutState.plan));
        bundle.putString("membership.checkout.payment", EnumStrings.toPaymentKey(checkoutState.payment));
        bundle.putBoolean("membership.checkout.agreement", checkoutState.agreement);
        super.onSaveInstanceState(bundle);
    }

    /**
     * The row is inflated with the container as parent only to get its layout params (attachToRoot
     * is false) and is then added explicitly. Rows appear in the order of the calls.
     */
    public final void addBenefitRow(int titleRes, int bodyRes) {
        View benefitRow = LayoutInflater.from(this).inflate(R.layout.item_membership_benefit, binding.benefitsContainer, false);
        ((TextView) benefitRow.findViewById(R.id.tv_benefit_title)).setText(titleRes);
        ((TextView) benefitRow.findViewById(R.id.tv_benefit_body)).setText(bodyRes);
        ViewAccessibility.setFocusableItem(benefitRow, true);
        binding.benefitsContainer.addView(benefitRow);
    }

    /**
     * Fills one plan card from a product. item.price must be a decimal string, or the BigDecimal
     * constructor throws NumberFormatException. Plans 1 and 2 show the price divided by their
     * PriceConstants divisor, rounded half-up to one decimal: a quotient of 9.96 shows "10.0" and
     * 9.94 shows "9.9". Any other plan code fills the lifetime card.
     */
    public final void bindPlanPrice(int plan, ProductItem item) {
        BigDecimal priceValue = new BigDecimal(item.price);
        String priceText;
        if (plan == 1) {
            priceText = priceValue.divide(PriceConstants.DIVISOR_QUARTER, 1, RoundingMode.HALF_UP).toPlainString();
        } else if (plan == 2) {
            priceText = priceValue.divide(PriceConstants.DIVISOR_HALF_YEAR, 1, RoundingMode.HALF_UP).toPlainString();
        } else {
            priceText = "0.1";
        }
        String name = item.name;
        String rawPrice = item.price;
        TextView titleView;
        TextView amountView;
        TextView totalView;
        View cardView;
        int savedMoneyRes;
        if (plan == 1) {
            titleView = binding.tvVipName0;
            amountView = binding.tvPriceAmount0;
            totalView = binding.tvSaveMoney0;
            cardView = binding.layoutQuarter;
            savedMoneyRes = R.string.membership_plan_total_quarter;
        } else if (plan == 2) {
            titleView = binding.tvVipName1;
            amountView = binding.tvPriceAmount1;
            totalView = binding.tvSaveMoney1;
            cardView = binding.layoutHalfAYear;
            savedMoneyRes = R.string.membership_plan_total_annual;
        } else {
            titleView = binding.tvVipName2;
            amountView = binding.tvPriceAmount2;
            totalView = binding.tvSaveMoney2;
            cardView = binding.layoutLifelong;
            savedMoneyRes = R.string.membership_plan_total_lifetime;
        }
        // The total line embeds the raw price string. The card's content description joins the
        // name, the shown amount and the total for screen readers.
        String savedMoneyText = getString(savedMoneyRes, rawPrice);
        titleView.setText(name);
        amountView.setText(priceText);
        totalView.setText(savedMoneyText);
        cardView.setContentDescription(getString(R.string.membership_plan_accessibility, name, priceText, savedMoneyText));
    }

    /**
     * Resolves a member status from the repository state and the current time. It returns true
     * only for status 5 together with an account status of NORMAL or IN_REVIEW. Otherwise it hides
     * the root view, shows the expiry dialog when the intent asks for renewal or the upsell dialog
     * when it does not, finishes the activity and returns false, so every caller must stop on
     * false.
     */
    public final boolean checkRenewalAccess() {
        boolean isRenewal = getIntent().getBooleanExtra("membership_renewal", false);
        int memberStatus;
        if (isRenewal) {
            MembershipState membership = getViewModel().repository.state;
            long nowMillis = System.currentTimeMillis();
            memberStatus = MembershipChecker.resolveStatus(membership, nowMillis);
            // On the renewal path, status 4 becomes 5 when the account is not valid now, or when
            // expiresAt minus the current time in seconds is at most 630720000. For example, an
            // expiresAt 100 seconds ahead gives 100, which falls within that bound.
            if (memberStatus == 4) {
                SocialAccount account = membership.account;
                // Only a long remaining validity keeps the active status for renewal
                if (!account.isValidAt(nowMillis) || account.expiresAt - nowMillis / 1000L <= 630720000L) {
                    memberStatus = 5;
                }
            }
        } else {
            memberStatus = MembershipChecker.resolveStatus(getViewModel().repository.state, System.currentTimeMillis());
        }
        boolean canRenew = memberStatus == 5;
        if (canRenew) {
            MemberStatus status = getAccountViewModel().repository.status;
            if (status == MemberStatus.NORMAL || status == MemberStatus.IN_REVIEW) {
                return true;
            }
        }
        binding.root.setVisibility(View.INVISIBLE);
        if (isRenewal) {
            MembershipDialogs.showExpiryDialog(this, null, true);
        } else {
            MembershipDialogs.showUpsellDialog(this);
        }
        finish();
        return false;
    }

    /**
     * Both card backgrounds use dp values converted against the application context. This one
     * differs from unselectedCardBackground in its fill color, its 2 rather than 1 dp value and
     * its second color.
     */
    public final GradientDrawable selectedCardBackground() {
        return DrawableFactory.createGradient(
                ViewFinder.dp(MyApplication.instance, 12.0f),
                getColor(R.color._302512),
                ViewFinder.dp(MyApplication.instance, 2.0f),
                getColor(R.color._FECA66));
    }

    public final GradientDrawable unselectedCardBackground() {
        return DrawableFactory.createGradient(
                ViewFinder.dp(MyApplication.instance, 12.0f),
                getColor(R.color._222221),
                ViewFinder.dp(MyApplication.instance, 1.0f),
                getColor(R.color._2C2924));
    }

    /**
     * Busy means status 2, 3 or 4 in either the button state or the WeChat order state. The result
     * gates clicks, startPurchase, the onResume block and the enabled look of the controls.
     */
    public final boolean isPurchaseInProgress() {
        return purchaseButtonState.status == 2 || purchaseButtonState.status == 3 || purchaseButtonState.status == 4 ||
                wechatOrderState.status == 2 || wechatOrderState.status == 3 || wechatOrderState.status == 4;
    }

    /**
     * Runs its checks in order and stops at the first one that fails. A logged-out user is sent to
     * login before the agreement dialog can appear, and a failed access check finishes the screen
     * before any toast is shown.
     */
    public final void startPurchase() {
        if (isPurchaseInProgress() || !checkRenewalAccess()) {
            return;
        }
        // With status 4, a tap reloads the payment loader instead of ordering, after cancelling
        // every pending loader call and clearing the list.
        if (purchaseState.status == 4) {
            // Cancel pending product calls and load again
            PaymentViewModel loader = paymentViewModel;
            CopyOnWriteArrayList pendingCalls = loader.pendingCalls;
            for (Cancelable pendingCall : (CopyOnWriteArrayList<Cancelable>) pendingCalls) {
                pendingCall.cancel();
            }
            pendingCalls.clear();
            loader.load();
            return;
        }
        // Only status 3 with a selected product and a known payment state goes on. Every other
        // case gets the wait toast.
        if (purchaseState.status != 3 || selectedProduct == null || paymentMethodState == null) {
            ToastUtils.showToast(R.string.membership_loading_wait);
            return;
        }
        if (!paymentMethodState.alipayAvailable && !paymentMethodState.wechatAvailable) {
            ToastUtils.showToast(R.string.membership_no_payment_method);
            return;
        }
        if (!getViewModel().isLoggedIn()) {
            launchLogin();
            return;
        }
        // A logged-in user whose session is not ready triggers a refresh and has to tap again,
        // because nothing is queued.
        if (!getViewModel().isSessionReady()) {
            getViewModel().refreshSession();
            ToastUtils.showToast(R.string.account_session_restoring);
            return;
        }
        if (!checkoutState.agreement) {
            // The dialog is skipped when state is already saved, where showNow would throw, or
            // when a dialog with the same tag is already present. Either way the purchase stops
            // here until the agreement is given.
            if (!getSupportFragmentManager().isStateSaved() && getSupportFragmentManager().findFragmentByTag("agreement_confirmation") == null) {
                AgreementDialog agreementDialog = new AgreementDialog();
                Bundle arguments = new Bundle();
                arguments.putString("agreement_dialog.action", ActionParser.toActionKey(2));
                agreementDialog.setArguments(arguments);
                agreementDialog.showNow(getSupportFragmentManager(), "agreement_confirmation");
            }
            return;
        }
        // Payment code 2 orders through purchaseViewModel. Every other code falls through to the
        // WeChat path below.
        if (checkoutState.payment == 2) {
            ProductItem item = selectedProduct;
            if (item == null) {
                return;
            }
            String productId = item.id;
            PurchaseRequest orderRequest = new PurchaseRequest(productId, item.name, item.price, item.description);
            PurchaseViewModel vm = purchaseViewModel;
            // The view model's own status is checked again, and status 2 is set before the order
            // is submitted. A repeated tap therefore returns here instead of creating a second
            // order.
            int purchaseStatus = vm.getState().status;
            if (purchaseStatus == 2 || purchaseStatus == 3 || purchaseStatus == 4) {
                return;
            }
            vm.stateData.setValue(new PurchaseButtonState(2));
            ConvertConfig helper = vm.helper;
            PayCallback orderCallback = new PayCallback(vm);
            IndexedText userInfo = ((MediaQueryHelper) helper.tertiary).buildBundle();
            Cancelable orderTask;
            // An empty product id, or user info without a positive index and a non-empty text,
            // fails at once: Result.failure(3) goes to the same callback, and Cancelable.NONE is
            // stored, so a job object is kept in either case.
            if (ConvertConfig.isNullOrEmpty(productId) || userInfo == null || userInfo.index <= 0 || ConvertConfig.isNullOrEmpty(userInfo.text)) {
                orderCallback.onOutcome(Result.failure(3));
                orderTask = Cancelable.NONE;
            } else {
                PurchaseRemoteSource remoteSource = (PurchaseRemoteSource) helper.primary;
                AudioOffloadHelper orderHandler = new AudioOffloadHelper(helper, userInfo, orderCallback, orderRequest, 7, false);
                ApiService api = remoteSource.api;
                orderTask = ActionLocks.submit(api != null ? api.createOrder(productId) : null, orderHandler);
            }
            // The job is kept on the view model, which outlives this activity across configuration
            // changes.
            vm.pendingJob = orderTask;
            return;
        }
        if (lifecycleFlag.flag.get()) {
            ToastUtils.showToast(R.string.not_installed_wechat);
            return;
        }
        // No API instance, or a RuntimeException thrown by the installed-app check, is treated the
        // same as WeChat not being installed.
        IWXAPI api = WxApiHolder.getApi(this);
        boolean wxInstalled;
        if (api != null) {
            try {
                wxInstalled = api.isWXAppInstalled();
            } catch (RuntimeException e) {
                wxInstalled = false;
            }
        } else {
            wxInstalled = false;
        }
        if (!wxInstalled) {
            ToastUtils.showToast(R.string.not_installed_wechat);
            return;
        }
        ProductItem item = selectedProduct;
        if (item == null) {
            return;
        }
        String productId = item.id;
        PurchaseRequest wechatRequest = new PurchaseRequest(productId, item.name, item.price, item.description);
        WechatPurchaseViewModel wv = wechatViewModel;
        // Follows the same steps as the payment-2 path: re-check the busy status, mark status 2,
        // validate, then submit. Here it uses createWechatOrder with handler code 10 instead of
        // createOrder with code 7.
        int wechatStatus = wv.getState().status;
        if (wechatStatus == 2 || wechatStatus == 3 || wechatStatus == 4) {
            return;
        }
        wv.stateData.setValue(new WechatOrderState(2));
        ConvertConfig helper = wv.helper;
        CallbackDispatcher wechatOrderCallback = new CallbackDispatcher(13, wv);
        IndexedText userInfo = ((ObfuscatedHolder) helper.tertiary).getDrmInitData();
        Cancelable wechatOrderTask;
        if (productId.isEmpty() || userInfo == null || userInfo.index <= 0 || userInfo.text.isEmpty()) {
            wechatOrderCallback.onResult(Result.failure(3));
            wechatOrderTask = Cancelable.NONE;
        } else {
            WechatRemoteSource remoteSource = (WechatRemoteSource) helper.primary;
            AudioOffloadHelper orderHandler = new AudioOffloadHelper(helper, userInfo, wechatOrderCallback, wechatRequest, 10, false);
            ApiService wechatApi = remoteSource.api;
            wechatOrderTask = ActionLocks.submit(wechatApi != null ? wechatApi.createWechatOrder(productId) : null, orderHandler);
        }
        wv.pendingJob = wechatOrderTask;
    }

    /**
     * Redraws the whole selection from checkoutState alone: the selected flags and state
     * descriptions of the cards and payment rows, the backgrounds and text colors, the tick icons
     * and the checkbox. This lets it run after any state change.
     */
    public final void updatePlanSelectionUi() {
        boolean quarterSelected = checkoutState.plan == 1;
        boolean annualSelected = checkoutState.plan == 2;
        boolean lifetimeSelected = checkoutState.plan == 3;
        binding.layoutQuarter.setSelected(quarterSelected);
        ViewAccessibility.setStateDescription(binding.layoutQuarter, getString(quarterSelected ? R.string.membership_selected : R.string.membership_not_selected));
        binding.layoutHalfAYear.setSelected(annualSelected);
        ViewAccessibility.setStateDescription(binding.layoutHalfAYear, getString(annualSelected ? R.string.membership_selected : R.string.membership_not_selected));
        binding.layoutLifelong.setSelected(lifetimeSelected);
        ViewAccessibility.setStateDescription(binding.layoutLifelong, getString(lifetimeSelected ? R.string.membership_selected : R.string.membership_not_selected));
        // Plan 1 or 2 styles its own card as chosen. Any other code styles the lifetime card as
        // chosen, but that card's setSelected above is true only for code 3.
        if (quarterSelected) {
            binding.layoutQuarter.setBackground(selectedCardBackground());
            int selectedTextColor = Color.parseColor("#FFFFFF");
            binding.tvVipName0.setTextColor(selectedTextColor);
            binding.tvSaveMoney0.setTextColor(selectedTextColor);
            styleHalfYearCard();
            styleLifelongCard();
        } else if (annualSelected) {
            styleQuarterCard();
            binding.layoutHalfAYear.setBackground(selectedCardBackground());
            int selectedTextColor = Color.parseColor("#FFFFFF");
            binding.tvVipName1.setTextColor(selectedTextColor);
            binding.tvSaveMoney1.setTextColor(selectedTextColor);
            styleLifelongCard();
        } else {
            styleQuarterCard();
            styleHalfYearCard();
            binding.layoutLifelong.setBackground(selectedCardBackground());
            int selectedTextColor = Color.parseColor("#FFFFFF");
            binding.tvVipName2.setTextColor(selectedTextColor);
            binding.tvSaveMoney2.setTextColor(selectedTextColor);
        }
        // Any payment code other than 1 or 2 leaves both rows unselected.
        boolean wechatSelected = checkoutState.payment == 1;
        boolean alipaySelected = checkoutState.payment == 2;
        binding.rlWechatPay.setSelected(wechatSelected);
        binding.ivSelectWechatPay.setImageResource(wechatSelected ? R.drawable.icon_pay_selected_b : R.drawable.icon_pay_unselected_b);
        ViewAccessibility.setStateDescription(binding.rlWechatPay, getString(wechatSelected ? R.string.membership_selected : R.string.membership_not_selected));
        binding.rlAlipay.setSelected(alipaySelected);
        binding.ivSelectAlipay.setImageResource(alipaySelected ? R.drawable.icon_pay_selected_b : R.drawable.icon_pay_unselected_b);
        ViewAccessibility.setStateDescription(binding.rlAlipay, getString(alipaySelected ? R.string.membership_selected : R.string.membership_not_selected));
        // Pushes the agreement to the checkbox only when the values differ, which skips a
        // redundant setChecked.
        if (binding.checkboxAgreement.isChecked() != checkoutState.agreement) {
            binding.checkboxAgreement.setChecked(checkoutState.agreement);
        }
    }

    /**
     * Every card, both payment rows and the checkbox follow the busy state, and are disabled and
     * dimmed together while an order is busy.
     */
    public final void updatePurchaseButton() {
        boolean agreementInteractive = !isPurchaseInProgress();
        setEnabledWithAlpha(binding.layoutQuarter, agreementInteractive);
        setEnabledWithAlpha(binding.layoutHalfAYear, agreementInteractive);
        setEnabledWithAlpha(binding.layoutLifelong, agreementInteractive);
        setEnabledWithAlpha(binding.rlAlipay, agreementInteractive);
        setEnabledWithAlpha(binding.rlWechatPay, agreementInteractive);
        setEnabledWithAlpha(binding.checkboxAgreement, agreementInteractive);
        String purchaseButtonLabel;
        boolean purchaseButtonEnabled;
        // The busy state takes precedence over every load status, so the button is never enabled
        // during an order.
        if (isPurchaseInProgress()) {
            purchaseButtonEnabled = false;
            purchaseButtonLabel = getString(R.string.membership_purchase_creating);
        } else if (purchaseState.status == 4) {
            purchaseButtonEnabled = true;
            purchaseButtonLabel = getString(R.string.membership_load_retry);
        } else if (purchaseState.status == 3) {
            // Loaded products need an available method and a selected product. With methods
            // available but no product, the purchase label shows on a disabled button; with no
            // method, the no-method label shows.
            purchaseButtonEnabled = paymentMethodState != null && (paymentMethodState.alipayAvailable || paymentMethodState.wechatAvailable) && selectedProduct != null;
            purchaseButtonLabel = paymentMethodState != null && (paymentMethodState.alipayAvailable || paymentMethodState.wechatAvailable)
                    ? getString(R.string.membership_purchase_action)
                    : getString(R.string.membership_no_payment_method);
        } else {
            // Any other status, including the initial 1, shows the loading label on a disabled
            // button.
            purchaseButtonEnabled = false;
            purchaseButtonLabel = getString(R.string.membership_loading);
        }
        binding.tvOpenVip.setEnabled(purchaseButtonEnabled);
        binding.tvOpenVip.setAlpha(purchaseButtonEnabled ? 1f : 0.6f);
        binding.tvOpenVip.setText(purchaseButtonLabel);
    }
}
