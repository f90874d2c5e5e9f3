/*
 * Restarts the membership check on a tap: it hides Retry, shows the checking text and re-arms the
 * timeout. It then asks for the session, the profile and the membership status again.
 */
package unnamed;

import android.view.View;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.MembershipEntryActivity;

/**
 * Kind 1, the Retry button: the check starts over (timeout armed again, account asked again).
 */
public final class MembershipClickListener implements View.OnClickListener {
    private static final long MEMBERSHIP_REQUEST_TIMEOUT = 25_000L;

    public final MembershipEntryActivity activity;

    public MembershipClickListener(MembershipEntryActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MembershipEntryBinding binding = (MembershipEntryBinding) activity.binding;
        binding.retry.setVisibility(View.GONE);
        binding.status.setText(R.string.membership_entry_checking);
        // Removing before posting leaves a single pending timeout, so each tap restarts the 25 s
        // window instead of stacking timers.
        activity.removeCallbacks(activity.timeoutTask);
        activity.postDelayed(activity.timeoutTask, MEMBERSHIP_REQUEST_TIMEOUT);
        activity.refreshRequested = true;
        activity.getViewModel().refreshSession();
        activity.getAccountViewModel().refreshProfile();
        activity.checkMembershipStatus();
    }
}
