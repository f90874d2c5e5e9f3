package unnamed;

import android.content.Intent;

import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.VipTestActivity;

/**
 * Kind 0: back from the purchase screen goes to MainActivity (without the membership offer).
 * Kind 1: back from WeChat with the order still waiting: check the pending order again.
 */
public final class RetryRunnable implements Runnable {
    public final VipTestActivity activity;
    public final int kind;

    public RetryRunnable(VipTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, MainActivity.class)
                        .putExtra("KEY_IS_OPEN_VIP", false)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                activity.finish();
                return;
            default:
                WechatPurchaseViewModel viewModel = activity.wechatViewModel;
                if (viewModel != null && viewModel.getState().status == 4) {
                    viewModel.stateData.setValue(new WechatOrderState(5));
                }
                return;
        }
    }
}
