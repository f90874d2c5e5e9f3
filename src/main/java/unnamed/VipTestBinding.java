/*
 * Holds the purchase screen's views as final fields, so screen code reaches each child with no
 * lookup. The constructor only assigns, and getRoot returns the top LinearLayout. The fields are
 * read by VipTestActivity and VipObserver. The observer hides rlAlipay and rlWechatPay when a
 * method is not offered, and it fills the three price slots through bindPlanPrice.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of R.layout.activity_vip_test. */
public final class VipTestBinding implements BindingRoot {
    /**
     * The layout's top view, returned by getRoot as the screen's content.
     */
    public final LinearLayout root;
    public final LinearLayout benefitsContainer;
    /**
     * The agreement checkbox; accepting the agreement dialog also marks the agreement in the
     * checkout state.
     */
    public final AppCompatCheckBox checkboxAgreement;
    public final ImageView image1;
    public final ImageView ivAnimLeft;
    public final ImageView ivAnimRight;
    public final AppCompatImageButton ivBack;
    public final ImageView ivMark;
    /**
     * The selection marks of the two payment methods.
     */
    public final ImageView ivSelectAlipay;
    public final ImageView ivSelectWechatPay;
    /**
     * The three plan rows among which a plan is chosen.
     */
    public final LinearLayout layoutHalfAYear;
    public final LinearLayout layoutLifelong;
    public final LinearLayout layoutQuarter;
    public final LinearLayout planOptions;
    public final LinearLayout reviewsContainer;
    /**
     * Alipay row; VipObserver sets it to GONE when the product list says Alipay is not offered.
     */
    public final LinearLayout rlAlipay;
    /**
     * WeChat Pay row; hidden in the same way when WeChat is not offered.
     */
    public final LinearLayout rlWechatPay;
    public final RecyclerView rvPurchase;
    public final TextView tvBenefitsHeading;
    public final AppCompatTextView tvOpenVip;
    public final TextView tvPaymentHeading;
    public final TextView tvPlanHeading;
    public final TextView tvPraise;
    /**
     * The price amounts of the three plan slots, numbered from 0, while bindPlanPrice counts slots
     * from 1.
     */
    public final TextView tvPriceAmount0;
    public final TextView tvPriceAmount1;
    public final TextView tvPriceAmount2;
    public final TextView tvReviewsHeading;
    /**
     * Per-slot saving texts, in the same 0 to 2 order as the prices.
     */
    public final TextView tvSaveMoney0;
    public final TextView tvSaveMoney1;
    public final TextView tvSaveMoney2;
    public final TextView tvVipAgreement;
    /**
     * Per-slot plan names, in the same 0 to 2 order.
     */
    public final TextView tvVipName0;
    public final TextView tvVipName1;
    public final TextView tvVipName2;

    /**
     * Arguments are assigned in field order. Many share a type, such as the TextViews and
     * LinearLayouts, so swapping two of them still compiles but binds the wrong view.
     */
    public VipTestBinding(LinearLayout root, LinearLayout benefitsContainer, AppCompatCheckBox checkboxAgreement,
                          ImageView image1, ImageView ivAnimLeft, ImageView ivAnimRight, AppCompatImageButton ivBack,
                          ImageView ivMark, ImageView ivSelectAlipay, ImageView ivSelectWechatPay,
                          LinearLayout layoutHalfAYear, LinearLayout layoutLifelong, LinearLayout layoutQuarter,
                          LinearLayout planOptions, LinearLayout reviewsContainer, LinearLayout rlAlipay,
                          LinearLayout rlWechatPay, RecyclerView rvPurchase, TextView tvBenefitsHeading,
                          AppCompatTextView tvOpenVip, TextView tvPaymentHeading, TextView tvPlanHeading, TextView tvPraise,
                          TextView tvPriceAmount0, TextView tvPriceAmount1, TextView tvPriceAmount2,
                          TextView tvReviewsHeading, TextView tvSaveMoney0, TextView tvSaveMoney1, TextView tvSaveMoney2,
                          TextView tvVipAgreement, TextView tvVipName0, TextView tvVipName1, TextView tvVipName2) {
        this.root = root;
        this.benefitsContainer = benefitsContainer;
        this.checkboxAgreement = checkboxAgreement;
        this.image1 = image1;
        this.ivAnimLeft = ivAnimLeft;
        this.ivAnimRight = ivAnimRight;
        this.ivBack = ivBack;
        this.ivMark = ivMark;
        this.ivSelectAlipay = ivSelectAlipay;
        this.ivSelectWechatPay = ivSelectWechatPay;
        this.layoutHalfAYear = layoutHalfAYear;
        this.layoutLifelong = layoutLifelong;
        this.layoutQuarter = layoutQuarter;
        this.planOptions = planOptions;
        this.reviewsContainer = reviewsContainer;
        this.rlAlipay = rlAlipay;
        this.rlWechatPay = rlWechatPay;
        this.rvPurchase = rvPurchase;
        this.tvBenefitsHeading = tvBenefitsHeading;
        this.tvOpenVip = tvOpenVip;
        this.tvPaymentHeading = tvPaymentHeading;
        this.tvPlanHeading = tvPlanHeading;
        this.tvPraise = tvPraise;
        this.tvPriceAmount0 = tvPriceAmount0;
        this.tvPriceAmount1 = tvPriceAmount1;
        this.tvPriceAmount2 = tvPriceAmount2;
        this.tvReviewsHeading = tvReviewsHeading;
        this.tvSaveMoney0 = tvSaveMoney0;
        this.tvSaveMoney1 = tvSaveMoney1;
        this.tvSaveMoney2 = tvSaveMoney2;
        this.tvVipAgreement = tvVipAgreement;
        this.tvVipName0 = tvVipName0;
        this.tvVipName1 = tvVipName1;
        this.tvVipName2 = tvVipName2;
    }

    /**
     * Returns the root as stored; it is never null if the caller passed a root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
