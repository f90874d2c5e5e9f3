/*
 * Keeps the purchase screen's agreement flag in step with its checkbox.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zenlano.kegel.ui.activity.VipTestActivity;

/** The agreement checkbox of the purchase screen. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final VipTestActivity activity;

    public CheckedChangeListener(VipTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckoutState state = activity.checkoutState;
        // CheckoutState is immutable, so a new one is built that carries over plan and payment;
        // only agreement follows the box.
        activity.checkoutState = new CheckoutState(state.plan, state.payment, isChecked);
    }
}
