/*
 * Routes activity results, Result outcomes and observed values to one target object, choosing the
 * handler by the kind code given at construction. Each entry point casts target to the class its
 * kind expects, so a kind paired with the wrong target fails with ClassCastException. The WeChat
 * payment handlers keep their progress in wechat.result.* entries of a KeyValueStore. The entry
 * activity reads these back to draw the status, time retries and guard the one-time success
 * effects.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.PayResultActivity;
import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;
import com.zenlano.kegel.ui.activity.SexActivity;
import com.zenlano.kegel.ui.activity.V130TrainingActivity;
import com.zenlano.kegel.ui.activity.V130TrainingPrepareActivity;
import com.zenlano.kegel.ui.activity.WomanGenerateSolutionActivity;
import com.zenlano.kegel.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

public final class CallbackDispatcher implements ObjectCallback, RequestCallback, ActivityResultCallback, Observer {
    /**
     * Selects the branch in every callback method; a value not listed falls to that method's
     * default branch.
     */
    public final int kind;
    /**
     * Receiver whose type depends on kind.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 5 targets SexActivity; every other kind here is treated as
        // V130TrainingPrepareActivity.
        switch (kind) {
            case 5:
                SexActivity sexActivity = (SexActivity) target;
                ActivityResult sexResult = (ActivityResult) result;
                int noValue = SexActivity.NO_VALUE;
                // -1 is Activity.RESULT_OK, which finishes the activity; any other result
                // re-applies the current selection.
                if (sexResult.getResultCode() == -1) {
                    sexActivity.finish();
                    return;
                }
                sexActivity.applyState(sexActivity.viewModel.selection);
                return;
            default:
                V130TrainingPrepareActivity v130TrainingPrepareActivity = (V130TrainingPrepareActivity) target;
                ActivityResult prepareResult = (ActivityResult) result;
                int defaultValue = V130TrainingPrepareActivity.DEFAULT_VALUE;
                // Only an OK result is passed on, with its data intent, before finishing;
                // otherwise the activity stays open.
                if (prepareResult.getResultCode() == -1) {
                    v130TrainingPrepareActivity.setResult(Activity.RESULT_OK, prepareResult.getData());
                    v130TrainingPrepareActivity.finish();
                    return;
                }
                return;
        }
    }

    @Override
    public void onResult(Result outcome) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                ConfigViewModel configViewModel = (ConfigViewModel) target;
                configViewModel.getClass();
                // A failure clears inFlight; a success leaves it as it is.
                if (!outcome.isSuccessful()) {
                    configViewModel.inFlight = false;
                    return;
                }
                return;
            case 6:
                AttributionTracker attributionTracker = (AttributionTracker) target;
                CounterStore counter = attributionTracker.decision;
                Boolean payload = (Boolean) outcome.value;
                // Only a successful result carrying TRUE posts decision 2. Any other result posts
                // 3, and the reason tells an unattributed success apart from a failed request.
                if (outcome.isSuccessful() && Boolean.TRUE.equals(payload)) {
                    counter.postValue(new AttributionDecision(2, "request_confirmed_attribution", false, true));
                    return;
                } else {
                    counter.postValue(new AttributionDecision(3, outcome.isSuccessful() ? "skip_not_ad_attributed" : "skip_attribution_unavailable", false, false));
                    return;
                }
            case 8:
                TrainingSessionViewModel statsHolder = (TrainingSessionViewModel) target;
                MutableLiveData counter2 = statsHolder.completionState;
                CompletionRecord counts = (CompletionRecord) counter2.getValue();
                // A missing record counts as zero of each. The outcome adds one to either the
                // success or the failure tally in a new record.
                if (counts == null) {
                    counts = new CompletionRecord(0, 0, false);
                }
                int failures = counts.count;
                int successes = counts.progress;
                if (outcome.isSuccessful()) {
                    counter2.postValue(new CompletionRecord(successes + 1, failures, false));
                    return;
                } else {
                    counter2.postValue(new CompletionRecord(successes, failures + 1, false));
                    return;
                }
            case 13:
                WechatPurchaseViewModel wechatPurchaseViewModel = (WechatPurchaseViewModel) target;
                CounterStore counter3 = wechatPurchaseViewModel.stateData;
                WechatOrder order = (WechatOrder) outcome.value;
                // A success without an order is handled like a failure (state 6); a real order is
                // stored on the view model before state 3 is posted.
                if (outcome.isSuccessful() && order != null) {
                    wechatPurchaseViewModel.order = order;
                    counter3.postValue(new WechatOrderState(3));
                    return;
                } else {
                    counter3.postValue(new WechatOrderState(6));
                    return;
                }
            default:
                WechatResultTracker wechatResultTracker = (WechatResultTracker) target;
                CounterStore counter4 = wechatResultTracker.stateHolder;
                KeyValueStore keyValueStore = wechatResultTracker.store;
                // Cleared first so that every outcome, including a failure, ends the in-flight
                // request.
                wechatResultTracker.requestInFlight = false;
                WechatConfirmation confirmation = (WechatConfirmation) outcome.value;
                if (outcome.isSuccessful() && confirmation != null) {
                    WechatPayment payment = confirmation.payment;
                    // Status 1 is handled as confirmed. The payment, the report flag and a 3000 ms
                    // return window are stored, and the retry deadline and transient status are
                    // cleared, before state 4 is posted.
                    if (confirmation.status == 1) {
                        boolean shouldReport = confirmation.shouldReport;
                        long now = wechatResultTracker.getNowMillis();
                        keyValueStore.put(Boolean.TRUE, "wechat.result.confirmed");
                        keyValueStore.put(payment, "wechat.result.confirmed_payment");
                        keyValueStore.put(Boolean.valueOf(shouldReport), "wechat.result.should_report");
                        // Resetting effects_claimed lets the success screen run its one-time
                        // effects for this payment.
                        keyValueStore.put(Boolean.FALSE, "wechat.result.effects_claimed");
                        keyValueStore.put(Long.valueOf(now), "wechat.result.return_started");
                        keyValueStore.put(Long.valueOf(now + 3000), "wechat.result.return_deadline");
                        keyValueStore.put(0L, "wechat.result.auto_retry_deadline");
                        keyValueStore.put(null, "wechat.result.transient_status");
                        counter4.postValue(new PayResultState(4, payment, shouldReport));
                        return;
                    }
                    // Any other confirmation status becomes PENDING (3) with the payment attached.
                    wechatResultTracker.setState(new PayResultState(3, payment, false));
                    return;
                } else if (outcome.code == 3) {
                    keyValueStore.put(0L, "wechat.result.auto_retry_deadline");
                    keyValueStore.put(null, "wechat.result.transient_status");
                    counter4.postValue(new PayResultState(5, null, false));
                    return;
                } else {
                    wechatResultTracker.setState(new PayResultState(6, null, false));
                    return;
                }
        }
    }

    /** LiveData delivers to accept2. */
    @Override
    public void onChanged(Object t) {
        accept2(t);
    }

    @Override
    public void accept2(Object t) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 redraws PayResultActivity's status from each PaymentState.
            case 0:
                PayResultActivity payResultActivity = (PayResultActivity) target;
                PaymentState paymentState = (PaymentState) t;
                int initialId = PayResultActivity.INITIAL_ID;
                payResultActivity.showStatus(paymentState);
                return;
            case 2:
                ProtocolWebViewActivity protocolWebViewActivity = (ProtocolWebViewActivity) target;
                MembershipState membershipState = (MembershipState) t;
                int noFlags = ProtocolWebViewActivity.NO_FLAGS;
                // The privacy button follows whether the account has an identity.
                protocolWebViewActivity.updatePrivacyButton(membershipState.account.hasIdentity());
                return;
            case 10:
                V130TrainingActivity v130TrainingActivity = (V130TrainingActivity) target;
                Long tick = (Long) t;
                int unsetIndex = V130TrainingActivity.UNSET_INDEX;
                // The tick value itself is ignored; sync status updates only after completion has
                // been handled.
                if (v130TrainingActivity.completionHandled) {
                    v130TrainingActivity.updateSyncStatus();
                    return;
                }
                return;
            case 12:
                WXPayEntryActivity wXPayEntryActivity = (WXPayEntryActivity) target;
                PayResultState payResultState = (PayResultState) t;
                int stateNone = WXPayEntryActivity.STATE_NONE;
                Runnable confirmTimeoutTask = wXPayEntryActivity.confirmTimeoutTask;
                // A null state or code 1 leaves the screen and its scheduled tasks untouched.
                if (payResultState != null) {
                    int code = payResultState.code;
                    if (code != 1) {
                        // Both scheduled tasks are cancelled before any new state is drawn.
                        wXPayEntryActivity.cancelTask(confirmTimeoutTask);
                        wXPayEntryActivity.cancelTask(wXPayEntryActivity.countdownTask);
                        // Code 2 shows the confirming message.
                        if (code == 2) {
                            wXPayEntryActivity.showPendingState(R.string.payment_confirming_title, R.string.payment_confirming_heading, wXPayEntryActivity.getString(R.string.payment_confirming));
                            return;
                        } else if (code == 4) {
                            WechatPayment payment = payResultState.payment;
                            // Without a payment, a confirmed state changes nothing beyond the
                            // cancelled tasks.
                            if (payment != null) {
                                ((ActivityPayResultBinding) wXPayEntryActivity.binding).ivStatus.setImageResource(R.drawable.icon_pay_sue);
                                ((ActivityPayResultBinding) wXPayEntryActivity.binding).tvTitle.setText(R.string.payment_success_title);
                                ((ActivityPayResultBinding) wXPayEntryActivity.binding).tvHeading.setText(R.string.payment_success_heading);
                                ((ActivityPayResultBinding) wXPayEntryActivity.binding).tvMessage.setText(R.string.payment_success_message);
                                ((ActivityPayResultBinding) wXPayEntryActivity.binding).btnPrimary.setVisibility(0);
                                ((ActivityPayResultBinding) wXPayEntryActivity.binding).btnSecondary.setVisibility(8);
                                // The one-time effects run only while the tracker still holds
                                // state 4 and effects_claimed is unset. Setting the flag first
                                // keeps a later delivery of the same state from reporting twice.
                                WechatResultTracker wechatResultTracker = wXPayEntryActivity.payViewModel;
                                PayResultState payResultState2 = (PayResultState) wechatResultTracker.stateHolder.getValue();
                                if (payResultState2 != null && payResultState2.code == 4 && !wechatResultTracker.isFlagSet("wechat.result.effects_claimed")) {
                                    wechatResultTracker.store.put(Boolean.TRUE, "wechat.result.effects_claimed");
                                    if (payResultState.shouldReport) {
                                        String productName = payment.productName;
                                        String amount = payment.amount;
                                        HashMap<String, Object> hashMap = new HashMap<>();
                                        // The vip property is the amount, or the product id when
                                        // the amount is empty.
                                        hashMap.put("vip", TextUtils.isEmpty(amount) ? payment.productId : amount);
                                        Object analyticsContext = AnalyticsConfig.appContext;
                                        // Analytics calls are gated by
                                        // ViewFinder.instance.isAllowed(), and runtime exceptions
                                        // from them are ignored, so the success screen still
                                        // completes.
                                        if (ViewFinder.instance.isAllowed()) {
                                            try {
                                                MobclickAgent.onEventObject(wXPayEntryActivity, "Open_Vip_Suc", hashMap);
                                            } catch (RuntimeException unused) {
                                            }
                                        }
                                        if (!TextUtils.isEmpty(amount)) {
                                            ConfigHolder2.reportPrice(amount);
                                        }
                                        boolean empty = TextUtils.isEmpty(amount);
                                        // Amount converted to cents; stays null when it is not a valid number.
                                        Integer cents = null;
                                        if (!empty) {
                                            try {
                                                // For example, "9.9" gives 990, and "12.345" gives
                                                // 1234.5, rounded HALF_UP to 1235. A value too large
                                                // for int makes intValueExact throw
                                                // ArithmeticException, and cents stays null.
                                                cents = new BigDecimal(amount).multiply(new BigDecimal("100"))
                                                        .setScale(0, RoundingMode.HALF_UP).intValueExact();
                                            } catch (ArithmeticException | NumberFormatException unused) {
                                            }
                                        }
                                        if (cents != null) {
                                            // An empty product name is reported as VIP.
                                            if (TextUtils.isEmpty(productName)) {
                                                productName = "VIP";
                                            }
                                            String productId = payment.productId;
                                            int centsValue = cents;
                                            // The purchase is reported only when DEBUG is false
                                            // and reporting is allowed.
                                            if (!BuildConfigFlags.DEBUG && ViewFinder.instance.isAllowed()) {
                                                try {
                                                    ErrorLogger.reportPurchase(productName, productId, "wechat", centsValue);
                                                } catch (RuntimeException unused) {
                                                }
                                            }
                                        }
                                    }
                                    // The session refresh runs once per claimed success, whether
                                    // or not the payment was reported.
                                    wXPayEntryActivity.getViewModel().refreshSession();
                                }
                                // Runs on every confirmed delivery that has a payment, even when
                                // the effects were already claimed.
                                wXPayEntryActivity.onSuccessShown();
                                return;
                            }
                            return;
                        } else if (code == 5) {
                            // The toast uses the client_cancelled flag to tell a client-side
                            // cancellation apart from a missing pending order.
                            ToastUtils.show(wXPayEntryActivity.payViewModel.isFlagSet("wechat.result.client_cancelled") ? R.string.wechat_pay_cancelled : R.string.payment_no_pending_order);
                            wXPayEntryActivity.onNoPendingOrder();
                            return;
                        } else {
                            // Every code other than 1, 2, 4 and 5 lands here; only 6 selects the
                            // network wording.
                            boolean networkError = code == 6;
                            // While retries remain, a waiting message is shown and
                            // confirmTimeoutTask is scheduled; otherwise retry and return-later
                            // buttons are shown.
                            if (wXPayEntryActivity.payViewModel.canRetry()) {
                                wXPayEntryActivity.showPendingState(R.string.payment_pending_title, networkError ? R.string.payment_network_heading : R.string.payment_pending_heading, wXPayEntryActivity.getString(networkError ? R.string.payment_network_retrying : R.string.payment_still_confirming));
                                WechatResultTracker wechatResultTracker2 = wXPayEntryActivity.payViewModel;
                                KeyValueStore keyValueStore = wechatResultTracker2.store;
                                // The delay is the time left to the stored auto-retry deadline,
                                // clamped to 0..1500 ms. For example, deadline 10000 at now 9200
                                // gives 800. A deadline more than 1500 ms away, such as 20000 at
                                // 9200, is rewritten to now + 1500 and the delay becomes 1500. No
                                // stored deadline means a delay of 0.
                                long delay = 0;
                                if (wechatResultTracker2.canRetry()) {
                                    Long deadline = (Long) keyValueStore.get("wechat.result.auto_retry_deadline");
                                    if (deadline != null) {
                                        long now = wechatResultTracker2.getNowMillis();
                                        long remaining = deadline.longValue() - now;
                                        if (remaining <= 1500) {
                                            delay = Math.max(0L, remaining);
                                        } else {
                                            keyValueStore.put(Long.valueOf(now + 1500), "wechat.result.auto_retry_deadline");
                                            delay = 1500;
                                        }
                                    }
                                }
                                wXPayEntryActivity.scheduleTask(confirmTimeoutTask, delay);
                                return;
                            }
                            wXPayEntryActivity.showPendingState(R.string.payment_pending_title, networkError ? R.string.payment_network_heading : R.string.payment_pending_heading, wXPayEntryActivity.getString(networkError ? R.string.payment_network_retry_available : R.string.payment_pending_retry_available));
                            ((ActivityPayResultBinding) wXPayEntryActivity.binding).btnPrimary.setText(R.string.payment_retry);
                            ((ActivityPayResultBinding) wXPayEntryActivity.binding).btnPrimary.setVisibility(0);
                            ((ActivityPayResultBinding) wXPayEntryActivity.binding).btnSecondary.setText(R.string.payment_return_later);
                            ((ActivityPayResultBinding) wXPayEntryActivity.binding).btnSecondary.setVisibility(0);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                // Any other kind passes the value to WomanGenerateSolutionActivity's progress
                // display.
                WomanGenerateSolutionActivity womanGenerateSolutionActivity = (WomanGenerateSolutionActivity) target;
                GenerateState generateState = (GenerateState) t;
                int defaultInt = WomanGenerateSolutionActivity.DEFAULT_INT;
                womanGenerateSolutionActivity.updateProgress(generateState);
                return;
        }
    }
}
