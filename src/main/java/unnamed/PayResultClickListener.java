package unnamed;

import android.view.View;

import com.zenlano.kegel.ui.activity.PayResultActivity;

/**
 * The result screen's main button: after a confirmed payment it leaves; otherwise it asks the
 * backend again.
 */
public final class PayResultClickListener implements View.OnClickListener {
    public final PayResultActivity activity;

    public PayResultClickListener(PayResultActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaymentState state = (PaymentState) activity.viewModel.stateHolder.getValue();
        if (state != null && state.status == 4) {
            activity.finish();
            return;
        }
        activity.viewModel.startConfirmation();
    }
}
