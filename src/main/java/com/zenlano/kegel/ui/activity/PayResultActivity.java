/*
 * Shows the outcome of a payment and drives the checks that settle it. initViews builds the
 * AlipayResultController from the app's payment repository and routes every state it publishes to
 * showStatus, which picks a confirming, pending, success, no-order or network screen. initData
 * shows a confirming placeholder and starts confirmation while the status is 1, or forces a final
 * state after four attempts. Pending screens chain delayed checks through retryRunnable and
 * scheduleAutoRetry. Success runs one-time reporting guarded by a flag in the view model's store,
 * then counts down to closing; both runnables are cleared before each new state and on destroy.
 */
package com.zenlano.kegel.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.PaymentState;
import unnamed.PayResultTask;
import unnamed.AlipayResultController;
import unnamed.PayResultClickListener;
import unnamed.PayResultViewModelFactory;
import unnamed.ErrorLogger;
import unnamed.ActivityPayResultBinding;
import unnamed.ToastUtils;
import unnamed.ActionParser;
import androidx.lifecycle.ViewModelProvider;
import unnamed.BuildConfigFlags;
import unnamed.AnalyticsConfig;
import unnamed.ViewFinder;
import unnamed.ViewAccessibility;
import unnamed.ConfigHolder2;
import unnamed.OrderInfo;

public class PayResultActivity extends BaseActivity {

    public static final int INITIAL_ID = 0;
    /**
     * Upper bound, 1,500 ms, on the wait before an automatic status check.
     */
    private static final long AUTO_REFRESH_INTERVAL_MILLIS = 1500L;
    /**
     * The countdown ticks every 250 ms, so the seconds shown on the button change promptly.
     */
    private static final long COUNTDOWN_INTERVAL_MILLIS = 250L;

    public AlipayResultController viewModel;

    /**
     * Posted by scheduleAutoRetry for pending and network states.
     */
    public final PayResultTask retryRunnable = new PayResultTask(this, 0);

    /**
     * Posted by startCountdown after a successful payment.
     */
    public final PayResultTask countdownRunnable = new PayResultTask(this, 1);

    @Override
    public final BindingRoot createBinding() {
        return ActivityPayResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        PayResultViewModelFactory factory = new PayResultViewModelFactory
                (this, MyApplication.instance.getAppContainer().paymentRepository, 0);
        viewModel = new ViewModelProvider(this, factory)
                .get(AlipayResultController.class);
        viewModel.stateHolder.observe(
                        this, state -> showStatus((PaymentState) state)
        );
    }

    @Override
    public final void initData() {
        // Title and heading are marked as accessibility headings; the polite live region makes
        // screen readers announce message changes without interrupting.
        ViewAccessibility.setHeading(((ActivityPayResultBinding) binding).tvTitle, true);
        ViewAccessibility.setHeading(((ActivityPayResultBinding) binding).tvHeading, true);
        ((ActivityPayResultBinding) binding).tvMessage.setAccessibilityLiveRegion(
                View.ACCESSIBILITY_LIVE_REGION_POLITE
        );
        ((ActivityPayResultBinding) binding).btnReturn.setOnClickListener(v -> finish());
        ((ActivityPayResultBinding) binding).btnPrimary.setOnClickListener(new PayResultClickListener(this, 1));
        ((ActivityPayResultBinding) binding).btnSecondary.setOnClickListener(v -> finish());
        // With no state yet, or status 1, the confirming screen is drawn directly; any other state
        // is rendered at once through showStatus.
        PaymentState current = (PaymentState) viewModel.stateHolder.getValue();
        if (current == null || current.status == 1) {
            renderStatus(
                    false,
                    false,
                    R.drawable.icon_in_pay,
                    R.string.payment_confirming_title,
                    R.string.payment_confirming_heading,
                    R.string.payment_confirming
            );
        } else {
            showStatus(current);
        }
        PaymentState pending = (PaymentState) viewModel.stateHolder.getValue();
        if (pending != null && pending.status == 1) {
            // After four or more confirmation attempts no new attempt starts; a state with status
            // 3, no order and reporting off is set instead.
            if (viewModel.getConfirmationAttempts() >= 4) {
                viewModel.setState(new PaymentState(3, null, false));
                return;
            }
            viewModel.startConfirmation();
        }
    }

    /**
     * Stops delayed retries and countdown callbacks when activity finishes.
     */
    @Override
    public final void onDestroy() {
        removeCallbacks(retryRunnable);
        removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    /**
     * Shows the remaining seconds on the action button and finishes once the time has run out.
     */
    public final void startCountdown() {
        // The previous tick is removed first so only one countdown chain runs.
        removeCallbacks(countdownRunnable);
        // A countdown of 0 closes the screen straight away.
        if (viewModel.getReturnCountdown() == 0L) {
            finish();
            return;
        }
        ((ActivityPayResultBinding) binding).btnPrimary.setVisibility(View.VISIBLE);
        ((ActivityPayResultBinding) binding).btnPrimary.setText(getString(R.string.payment_return_countdown,
                (int) ((viewModel.getReturnCountdown() + 999L) / 1000L)));
        // The label rounds up to whole seconds, (ms + 999) / 1000: 2,001 ms shows 3 and 1,000 ms
        // shows 1; the next tick comes after 250 ms, or sooner when less remains, e.g. 120 ms.
        postDelayed(countdownRunnable, Math.min(COUNTDOWN_INTERVAL_MILLIS, viewModel.getReturnCountdown()));
    }

    /**
     * Renders payment result controls for a payment state.
     *
     * @param state display state for current payment outcome
     */
    public final void showStatus(PaymentState state) {
        // States arriving after finish or destroy are dropped, so no view or callback is touched.
        if (state == null || isFinishing() || isDestroyed()) {
            return;
        }
        // Both pending callbacks are cancelled so only the newly shown state can schedule the next
        // retry or countdown.
        removeCallbacks(retryRunnable);
        removeCallbacks(countdownRunnable);
        // Branches follow ActionParser.ordinal of the status, not the raw status value.
        switch (ActionParser.ordinal(state.status)) {
            case 0:
            case 1:
                renderStatus(
                        false,
                        false,
                        R.drawable.icon_in_pay,
                        R.string.payment_confirming_title,
                        R.string.payment_confirming_heading,
                        R.string.payment_confirming
                );
                break;
            case 2:
                // While canRetry is true the message says checking continues and no buttons show;
                // otherwise retry and return-later buttons appear.
                showPendingState(
                        R.string.payment_pending_heading,
                        viewModel.canRetry()
                                ? R.string.payment_still_confirming
                                : R.string.payment_pending_retry_available
                );
                // Does nothing unless canRetry is true.
                scheduleAutoRetry();
                break;
            case 3:
                OrderInfo order = state.order;
                // A success without an order is handled like a missing order: toast and close.
                if (order == null) {
                    ToastUtils.showResource(R.string.payment_no_pending_order);
                    finish();
                } else {
                    // The success screen shows only the primary button, which startCountdown then
                    // labels.
                    renderStatus(
                            true,
                            false,
                            R.drawable.icon_pay_sue,
                            R.string.payment_success_title,
                            R.string.payment_success_heading,
                            R.string.payment_success_message
                    );
                    PaymentState latest = (PaymentState) viewModel.stateHolder.getValue();
                    // The effects need the latest published raw status to be 4, read from the view
                    // model rather than from the state argument.
                    if (latest != null && latest.status == 4) {
                        Boolean claimed = (Boolean) viewModel.store.get("alipay.result.effects_claimed");
                        Boolean claimedNow = Boolean.TRUE;
                        // One-time success effects run only once per payment result
                        if (!claimedNow.equals(claimed)) {
                            // The flag is stored before any reporting, so a report that fails
                            // still cannot make the effects run again.
                            viewModel.store.put(claimedNow, "alipay.result.effects_claimed");
                            // Reporting needs state.reportable; the session refresh below runs
                            // either way.
                            if (state.reportable) {
                                HashMap<String, Object> properties = new HashMap<>();
                                String price = order.price;
                                String productName = order.productName;
                                // The vip property carries the price, or the product id when the
                                // price is empty.
                                properties.put("vip", TextUtils.isEmpty(price) ? order.productId : price);
                                // Reading the field initializes AnalyticsConfig
                                Object analyticsLock = AnalyticsConfig.lock;
                                // The analytics event is sent only with granted consent, and its
                                // runtime exceptions are swallowed.
                                if (ViewFinder.consent.isGranted()) {
                                    try {
                                        MobclickAgent.onEventObject(this, "Open_Vip_Suc", properties);
                                    } catch (RuntimeException e) {
                                        // Analytics failures must not break the payment result
                                    }
                                }
                                if (!TextUtils.isEmpty(price)) {
                                    ConfigHolder2.reportPrice(price);
                                }
                                boolean noPrice = TextUtils.isEmpty(price);
                                Integer amountCents = null;
                                if (!noPrice) {
                                    try {
                                        // Price in cents: "29.9" × 100 gives 2990, and "19.995"
                                        // gives 1999.5, rounded half up to 2000; non-numeric text
                                        // or a value beyond int range leaves amountCents null.
                                        amountCents = new BigDecimal(price).multiply(new BigDecimal("100"))
                                                .setScale(0, RoundingMode.HALF_UP).intValueExact();
                                    } catch (ArithmeticException | NumberFormatException e) {
                                        // An unparsable price skips the purchase report
                                    }
                                }
                                if (amountCents != null) {
                                    // An empty product name is reported as "VIP".
                                    if (TextUtils.isEmpty(productName)) {
                                        productName = "VIP";
                                    }
                                    String productId = order.productId;
                                    int amount = amountCents;
                                    // Purchase reporting is skipped in debug builds and without
                                    // consent.
                                    if (!BuildConfigFlags.DEBUG && ViewFinder.consent.isGranted()) {
                                        try {
                                            ErrorLogger.reportPurchase(productName, productId, "alipay", amount);
                                        } catch (RuntimeException e) {
                                            // Reporting failures must not break the payment result
                                        }
                                    }
                                }
                            }
                            // Runs once per claimed success, whether or not reporting was allowed.
                            getViewModel().refreshSession();
                        }
                    }
                    // The countdown starts on every success render, even when the effects were
                    // already claimed.
                    startCountdown();
                }
                break;
            case 4:
                ToastUtils.showResource(R.string.payment_no_pending_order);
                finish();
                break;
            case 5:
                // Network failures reuse the pending layout, with network texts and the same retry
                // scheduling.
                showPendingState(
                        R.string.payment_network_heading,
                        viewModel.canRetry()
                                ? R.string.payment_network_retrying
                                : R.string.payment_network_retry_available
                );
                scheduleAutoRetry();
                break;
            default:
                break;
        }
    }

    /**
     * Updates result card text and control visibility without interpreting payment state.
     *
     * @param showAction whether the action button is shown
     * @param showLater whether the return-later button is shown
     * @param icon status icon resource
     * @param title short title resource
     * @param heading accessible heading resource
     * @param message status explanation resource
     */
    public final void renderStatus(boolean showAction, boolean showLater, int icon, int title, int heading, int message) {
        ((ActivityPayResultBinding) binding).ivStatus.setImageResource(icon);
        ((ActivityPayResultBinding) binding).tvTitle.setText(title);
        ((ActivityPayResultBinding) binding).tvHeading.setText(heading);
        ((ActivityPayResultBinding) binding).tvMessage.setText(message);
        ((ActivityPayResultBinding) binding).btnPrimary.setVisibility(showAction ? View.VISIBLE : View.GONE);
        ((ActivityPayResultBinding) binding).btnSecondary.setVisibility(showLater ? View.VISIBLE : View.GONE);
    }

    /**
     * Presents unresolved payment states; the retry controls appear only while no automatic retry runs.
     *
     * @param heading short heading resource explaining the delayed result
     * @param message status message resource with matching retry availability
     */
    public final void showPendingState(int heading, int message) {
        // canRetry true means an automatic check is running, so both buttons are hidden; false
        // shows them relabelled as retry and return later.
        boolean checking = viewModel.canRetry();
        renderStatus(!checking, !checking, R.drawable.icon_in_pay, R.string.payment_pending_title, heading, message);
        if (!checking) {
            ((ActivityPayResultBinding) binding).btnPrimary.setText(R.string.payment_retry);
            ((ActivityPayResultBinding) binding).btnSecondary.setText(R.string.payment_return_later);
        }
    }

    /**
     * Schedules the next automatic status check, at most 1.5 seconds ahead, until the stored deadline.
     */
    public final void scheduleAutoRetry() {
        // With no retry available nothing is posted.
        if (!viewModel.canRetry()) {
            return;
        }
        // Without a stored deadline the delay stays 0 and the check is posted at once.
        long delay = 0L;
        if (viewModel.canRetry()) {
            Long deadline = (Long) viewModel.store
                    .get("alipay.result.auto_retry_deadline");
            if (deadline != null) {
                long now = viewModel.getNowMillis();
                long remaining = deadline - now;
                // More than 1,500 ms left: the wait is 1,500 ms, and the stored deadline is
                // replaced by now + 1,500.
                if (remaining > AUTO_REFRESH_INTERVAL_MILLIS) {
                    delay = AUTO_REFRESH_INTERVAL_MILLIS;
                    viewModel.store.put(
                            now + AUTO_REFRESH_INTERVAL_MILLIS,
                            "alipay.result.auto_retry_deadline"
                    );
                } else {
                    // Otherwise the wait is the remainder, clamped at 0: with 600 ms left it waits
                    // 600 ms, and with a deadline 200 ms past it waits 0.
                    delay = Math.max(0L, remaining);
                }
            }
        }
        postDelayed(retryRunnable, delay);
    }
}
