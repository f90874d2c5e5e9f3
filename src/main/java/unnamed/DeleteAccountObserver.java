package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.DeleteAccountActivity;

/**
 * Kind 0: the confirmation dialog's result starts the deletion when confirmed. Kind 1: the view
 * model's Debouncer updates the button (a failure is reset after a short pause). Kind 2: the
 * session's MembershipState closes the screen once the account is signed out after a deletion.
 */
public final class DeleteAccountObserver implements FragmentResultListener, Observer {
    private static final long FAILURE_RESET_MILLIS = 2000L;

    public final DeleteAccountActivity activity;
    public final int kind;

    public DeleteAccountObserver(DeleteAccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (result.getBoolean("confirmed", false)) {
            activity.deleteAccountViewModel.delete();
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1: {
                Debouncer status = (Debouncer) value;
                activity.debouncer = status;
                activity.confirmState = new ConfirmState(status.account == 2);
                activity.updateConfirmButton();
                if (status.state == 4) {
                    ToastUtils.show(R.string.account_delete_failed);
                    activity.removeCallbacks2(activity.actionCallback);
                    activity.postDelayed2(activity.actionCallback, FAILURE_RESET_MILLIS);
                }
                return;
            }
            default: {
                MembershipState state = (MembershipState) value;
                if (activity.debouncer.state == 3 && state != null && !state.account.hasIdentity()) {
                    ToastUtils.show(R.string.account_deleted);
                    activity.finish();
                }
                return;
            }
        }
    }
}
