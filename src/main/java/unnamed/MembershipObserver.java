package unnamed;

import androidx.lifecycle.Observer;

import com.zenlano.kegel.ui.activity.MembershipEntryActivity;

/**
 * Kind 0: the account's membership state changed; kind 1: the account's review status changed.
 * Either way the entry screen checks again.
 */
public final class MembershipObserver implements Observer {
    public final MembershipEntryActivity activity;

    public MembershipObserver(MembershipEntryActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.checkMembershipStatus();
    }
}
