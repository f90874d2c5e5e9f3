/*
 * Runnable that acts on a WXPayEntryActivity by type. Type 0 cancels the activity's pending
 * confirm-timeout task, then has its payViewModel schedule an automatic retry; every other type
 * refreshes the countdown.
 */
package unnamed;

import com.zenlano.kegel.wxapi.WXPayEntryActivity;

public final class PaymentResultTask implements Runnable {
    public final int type;
    public final WXPayEntryActivity activity;

    public PaymentResultTask(WXPayEntryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int type = this.type;
        WXPayEntryActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.cancelTask(activity.confirmTimeoutTask);
                activity.payViewModel.scheduleAutoRetry();
                return;
            default:
                int unusedState = WXPayEntryActivity.STATE_NONE;
                activity.updateCountdown();
                return;
        }
    }
}
