/*
 * Shows the result of a WeChat payment and drives its confirmation. initViews builds the view
 * model and observes its state. initData then sets up accessibility, shows the confirming card,
 * wires the buttons and processes the launch intent. handleWxIntent needs payViewModel, so
 * initViews must run first. A WeChat pay response records whether the client cancelled and asks
 * the view model to retry confirmation. An intent that WeChat does not handle falls back to
 * retrying, or to a failure state after four attempts. The two posted tasks, a confirm timeout and
 * a countdown, are scheduled on the activity and removed in onDestroy.
 */
package com.zenlano.kegel.wxapi;

import android.content.Intent;
import android.view.View;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.ActivityPayResultBinding;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.CallbackDispatcher;
import unnamed.PayClickListener;
import unnamed.PayResultState;
import unnamed.PayResultViewModelFactory;
import unnamed.PaymentResultTask;
import unnamed.ViewAccessibility;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WechatResultTracker;
import unnamed.WxApiHolder;

public class WXPayEntryActivity extends BaseActivity
        implements IWXAPIEventHandler {

    public static final int STATE_NONE = 0;

    /**
     * The second constructor argument tells the two tasks apart; both are posted and removed
     * through this activity.
     */
    public final PaymentResultTask confirmTimeoutTask = new PaymentResultTask(this, 0);
    public final PaymentResultTask countdownTask = new PaymentResultTask(this, 1);

    public WechatResultTracker payViewModel;
    public IWXAPI wxApi;

    @Override
    public final BindingRoot createBinding() {
        return ActivityPayResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        PayResultViewModelFactory factory =
                new PayResultViewModelFactory(this,
                        MyApplication.instance.getAppContainer().payRepository, 6);
        payViewModel = new ViewModelProvider(this, factory).get(WechatResultTracker.class);
        // State changes are delivered to this activity only while it is active, following
        // LiveData-style lifecycle observation.
        payViewModel.stateHolder.observe(this, new CallbackDispatcher(12, this));
    }

    @Override
    public final void initData() {
        // The titles are marked as headings, and the message is a polite live region, so screen
        // readers announce changes to the message.
        ViewAccessibility.setHeading(((ActivityPayResultBinding) binding).tvTitle, true);
        ViewAccessibility.setHeading(((ActivityPayResultBinding) binding).tvHeading, true);
        ((ActivityPayResultBinding) binding).tvMessage
                .setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        showPendingState(R.string.payment_confirming_title, R.string.payment_confirming_heading,
                getString(R.string.payment_confirming));
        ((ActivityPayResultBinding) binding).btnPrimary.setOnClickListener(new PayClickListener(this, 0));
        ((ActivityPayResultBinding) binding).btnReturn.setOnClickListener(new PayClickListener(this, 1));
        ((ActivityPayResultBinding) binding).btnSecondary.setOnClickListener(new PayClickListener(this, 2));
        wxApi = WxApiHolder.getApi(this);
        handleWxIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        // Removing both tasks stops them from firing after the activity is destroyed.
        removeCallbacks(confirmTimeoutTask);
        removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWxIntent(intent);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        // The cancel flag is stored only for pay responses. The timeout is still cancelled and a
        // retry is scheduled for any response.
        if (resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean cancelled = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL;
            payViewModel.store.put(cancelled, "wechat.result.client_cancelled");
        }
        // A callback arrived, so the confirm timeout is no longer needed.
        removeCallbacks(confirmTimeoutTask);
        payViewModel.scheduleAutoRetry();
    }

    public final void handleWxIntent(Intent intent) {
        // The API is fetched again here in case it was not ready in initData or this path runs
        // first.
        if (wxApi == null) {
            wxApi = WxApiHolder.getApi(this);
        }
        boolean handled = false;
        if (wxApi != null && intent != null) {
            try {
                handled = wxApi.handleIntent(intent, this);
            } catch (RuntimeException exception) {
                handled = false;
            }
        }
        // Without a WeChat callback, fall back to checking the payment state.
        if (!handled) {
            PayResultState currentState = (PayResultState) payViewModel.stateHolder.getValue();
            // The fallback acts only when no state exists yet or the state code is 1; other states
            // are left alone.
            if (currentState == null || currentState.code == 1) {
                // For example, with four attempts already made, the state is set to code 3 instead
                // of scheduling a fifth.
                if (payViewModel.getConfirmationAttempts() >= 4) {
                    payViewModel.setState(new PayResultState(3, null, false));
                } else {
                    payViewModel.scheduleAutoRetry();
                }
            }
        }
    }

    public final void updateCountdown() {
        // Removing the task first keeps only one countdown tick pending.
        removeCallbacks(countdownTask);
        // When no time remains, the screen leaves at once instead of showing a zero countdown.
        if (payViewModel.getRemainingReturnMillis() == 0L) {
            navigateToMain();
            return;
        }
        ((ActivityPayResultBinding) binding).btnReturn.setVisibility(View.VISIBLE);
        // Remaining time is shown rounded up to whole seconds.
        ((ActivityPayResultBinding) binding).btnReturn.setText(getString(
                R.string.payment_return_countdown,
                (int) ((payViewModel.getRemainingReturnMillis() + 999L) / 1000L)));
        // The next tick comes within 250 ms. For example, with 1500 ms left the button shows
        // (1500+999)/1000 = 2 seconds and the tick is posted after 250 ms. With 100 ms left it
        // shows 1 and posts after 100 ms.
        postDelayed(countdownTask, Math.min(250L, payViewModel.getRemainingReturnMillis()));
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("KEY_IS_OPEN_VIP", false);
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity. finish then removes this
        // screen from the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Resets the card to the in-progress look and hides the return and secondary buttons. Any
     * running countdown text becomes invisible, but its task is not removed here.
     */
    public final void showPendingState(int titleRes, int headingRes, String message) {
        ((ActivityPayResultBinding) binding).ivStatus.setImageResource(R.drawable.icon_in_pay);
        ((ActivityPayResultBinding) binding).tvTitle.setText(titleRes);
        ((ActivityPayResultBinding) binding).tvHeading.setText(headingRes);
        ((ActivityPayResultBinding) binding).tvMessage.setText(message);
        ((ActivityPayResultBinding) binding).btnReturn.setVisibility(View.GONE);
        ((ActivityPayResultBinding) binding).btnSecondary.setVisibility(View.GONE);
    }

    /** Stops a pending task (the confirm timeout or the countdown). */
    public final void cancelTask(Runnable task) {
        removeCallbacks(task);
    }

    public final void scheduleTask(Runnable task, long delayMillis) {
        // Removing before posting keeps at most one pending copy of the task. Rescheduling
        // therefore restarts the delay rather than adding a second run.
        removeCallbacks(task);
        postDelayed(task, delayMillis);
    }

    /** After the success card: count down back to the main screen. */
    public final void onSuccessShown() {
        updateCountdown();
    }

    /** No order to confirm (or WeChat reported a cancel): back to the main screen. */
    public final void onNoPendingOrder() {
        navigateToMain();
    }
}
