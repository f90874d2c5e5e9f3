/*
 * Feeds the purchase screen's LiveData updates and the agreement dialog's result into
 * VipTestActivity's fields, then drives each payment flow by status code. Each state handler
 * stores the new state on the activity and refreshes the purchase button before it acts on the
 * status. After a terminal status (paid, pending, failed), a handler resets its view model by
 * posting a new state with status 1. That reset comes back through onChanged, lands in the default
 * branch and ends the cycle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.PayResultActivity;
import com.zenlano.kegel.ui.activity.VipTestActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The purchase screen's observers. Kind 0: the Alipay purchase (an order ready is paid through
 * PayTask; after the payment the result screen confirms it with the backend). Kind 1: the WeChat
 * purchase (an order ready is sent to WeChat as a PayReq; WeChat answers through
 * WXPayEntryActivity). Kind 2: the product list. Kind 3: the agreement dialog accepted.
 * State 5 (back with an order still pending) refreshes the account, 6 (no order) says so.
 */
public final class VipObserver implements Observer, FragmentResultListener {
    public final VipTestActivity activity;
    public final int kind;

    /**
     * kind chooses the handler that onChanged uses; onFragmentResult ignores it.
     */
    public VipObserver(VipTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // The value is cast to the kind's state type without a check, so a value of another type
        // throws ClassCastException. Any kind other than 0 or 1 is handled as the product list.
        switch (kind) {
            case 0:
                onPurchaseState((PurchaseButtonState) value);
                return;
            case 1:
                onWechatState((WechatOrderState) value);
                return;
            default:
                onProducts((PurchaseState) value);
                return;
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // CheckoutState is replaced, not changed: plan and payment are kept and agreement becomes
        // true. startPurchase then follows directly, so accepting the dialog carries on into the
        // purchase.
        CheckoutState state = activity.checkoutState;
        activity.checkoutState = new CheckoutState(state.plan, state.payment, true);
        activity.updatePlanSelectionUi();
        activity.startPurchase();
    }

    private void onPurchaseState(PurchaseButtonState state) {
        // A null state is ignored, and neither the stored state nor the button changes.
        if (state == null) {
            return;
        }
        PurchaseViewModel viewModel = activity.purchaseViewModel;
        // Stored before updatePurchaseButton so that the button reads the new status.
        activity.purchaseButtonState = state;
        activity.updatePurchaseButton();
        switch (state.status) {
            case 3: {
                AlipayOrder order = viewModel.pendingOrder;
                AudioOffloadHelper holder = activity.taskHolder;
                // With no order or a closed task holder, nothing is paid and the state falls back
                // to 1.
                if (order == null || holder.closed.get()) {
                    viewModel.stateData.setValue(new PurchaseButtonState(1));
                    return;
                }
                MetadataRepo run = new MetadataRepo(holder.handler);
                // The activity is held only weakly, so the background payment does not keep a
                // finished screen alive. PayCallback receives the view model to report the
                // outcome.
                holder.executor.execute(new BackgroundTask2(run, new WeakReference<>(activity), order.order_string,
                        new PayCallback(viewModel), 1));
                return;
            }
            case 4:
                activity.startActivity(new Intent(activity, PayResultActivity.class));
                // Clearing the order means a later status 3 falls back to 1 instead of paying the
                // same order again.
                viewModel.pendingOrder = null;
                viewModel.stateData.setValue(new PurchaseButtonState(1));
                return;
            case 5:
                activity.getViewModel().refreshSession();
                viewModel.stateData.setValue(new PurchaseButtonState(1));
                return;
            case 6:
                // Shown for status 6; the state then falls back to 1.
                ToastUtils.showToast(R.string.membership_order_failed);
                viewModel.stateData.setValue(new PurchaseButtonState(1));
                return;
            default:
                return;
        }
    }

    private void onWechatState(WechatOrderState state) {
        if (state == null) {
            return;
        }
        WechatPurchaseViewModel viewModel = activity.wechatViewModel;
        activity.wechatOrderState = state;
        activity.updatePurchaseButton();
        switch (state.status) {
            case 3: {
                WechatOrder order = viewModel.order;
                IWXAPI api = WxApiHolder.getApi(activity);
                PayReq request = new PayReq();
                // Without an order the request stays empty, but the check below stops it from
                // being sent.
                if (order != null) {
                    request.appId = order.appid;
                    request.partnerId = order.partnerid;
                    request.prepayId = order.prepayid;
                    request.packageValue = order.packageValue;
                    request.nonceStr = order.noncestr;
                    request.timeStamp = order.timestamp;
                    request.sign = order.sign;
                    request.extData = order.order_no;
                }
                boolean sent;
                // A missing order, a missing api, sendReq returning false or a RuntimeException
                // all count as not sent. In each case the toast says WeChat is not installed.
                try {
                    sent = order != null && api != null && api.sendReq(request);
                } catch (RuntimeException e) {
                    sent = false;
                }
                if (sent) {
                    // Status 4 falls to the default branch when it comes back, so the flow waits
                    // until WeChat's answer changes the state.
                    viewModel.stateData.setValue(new WechatOrderState(4));
                } else {
                    ToastUtils.showToast(R.string.not_installed_wechat);
                    viewModel.stateData.setValue(new WechatOrderState(1));
                }
                return;
            }
            case 5:
                activity.getViewModel().refreshSession();
                viewModel.stateData.setValue(new WechatOrderState(1));
                return;
            case 6:
                ToastUtils.showToast(R.string.membership_order_failed);
                viewModel.stateData.setValue(new WechatOrderState(1));
                return;
            default:
                return;
        }
    }

    private void onProducts(PurchaseState state) {
        if (state == null) {
            return;
        }
        activity.purchaseState = state;
        // Only status 3 carries the product data; every other status just refreshes the button
        // below.
        if (state.status == 3) {
            List products = state.products;
            activity.planProducts = products;
            activity.priceList = state.prices;
            activity.paymentMethodState = state.methods;
            // At most three products are bound, to slots 1 to 3. With fewer products the later
            // slots keep their old content.
            for (int index = 0; index < products.size() && index < 3; index++) {
                activity.bindPlanPrice(index + 1, (ProductItem) products.get(index));
            }
            PaymentMethodState methods = state.methods;
            activity.binding.rlWechatPay.setVisibility(methods.wechatAvailable ? View.VISIBLE : View.GONE);
            activity.binding.rlAlipay.setVisibility(methods.alipayAvailable ? View.VISIBLE : View.GONE);
            CheckoutState checkout = activity.checkoutState;
            // A payment method that is not offered gives way to the one that is.
            int payment = checkout.payment == 2 && !methods.alipayAvailable ? 1
                    : checkout.payment == 1 && !methods.wechatAvailable ? 2 : checkout.payment;
            // Example: payment 2 with Alipay hidden becomes 1, and payment 1 with WeChat hidden
            // becomes 2. When neither method is offered, the choice still switches to the other
            // one.
            activity.checkoutState = new CheckoutState(checkout.plan, payment, checkout.agreement);
            // Selects the stored plan again once the adjusted checkout state is in place.
            activity.selectPlan(checkout.plan);
        }
        activity.updatePurchaseButton();
    }
}
