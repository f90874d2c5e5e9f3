/*
 * Runnable that performs one of two actions on a PayResultActivity, fixed by mode at construction,
 * so every run repeats the same action.
 */
package unnamed;

import com.zenlano.kegel.ui.activity.PayResultActivity;

public final class PayResultTask implements Runnable {
    public final int mode;
    public final PayResultActivity activity;

    public PayResultTask(PayResultActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PayResultActivity activity = this.activity;
        // Mode 0 starts a new payment confirmation; any other mode starts the countdown.
        switch (mode) {
            case 0:
                int i = PayResultActivity.INITIAL_ID;
                // Goes through the activity's viewModel, which must be set before the task runs.
                activity.viewModel.startConfirmation();
                return;
            default:
                int i2 = PayResultActivity.INITIAL_ID;
                activity.startCountdown();
                return;
        }
    }
}
