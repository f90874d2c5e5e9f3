package unnamed;

import android.view.View;

import com.zenlano.kegel.wxapi.WXPayEntryActivity;

/**
 * The WeChat result screen's buttons. Kind 0: leaves after a confirmed payment, otherwise asks the
 * backend again. Kinds 1 (return) and 2 (later): back to the main screen.
 */
public final class PayClickListener implements View.OnClickListener {
    public final WXPayEntryActivity activity;
    public final int kind;

    public PayClickListener(WXPayEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            PayResultState state = (PayResultState) activity.payViewModel.stateHolder.getValue();
            if (state == null || state.code != 4) {
                activity.payViewModel.scheduleAutoRetry();
                return;
            }
        }
        activity.navigateToMain();
    }
}
