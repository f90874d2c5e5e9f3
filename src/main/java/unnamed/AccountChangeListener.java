package unnamed;

import com.zenlano.kegel.MyApplication;

/**
 * Account-session listener of the training sync: kind 1 resets IdentityManager's cached training
 * account when the user key changes; kind 2 makes CompletionJournalSync start over for the new
 * identity and upload that user's waiting completions.
 */
public final class AccountChangeListener implements MembershipListener {
    public final int kind;
    public final Object owner;

    public AccountChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(MembershipState state) {
        applyState(state);
    }

    public void applyState(MembershipState state) {
        if (kind == 1) {
            ((IdentityManager) owner).onUserChanged();
            return;
        }
        CompletionJournalSync sync = (CompletionJournalSync) owner;
        String identity = sync.createIdentity();
        if (!identity.equals(sync.identity)) {
            sync.identity = identity;
            sync.revision++;
            sync.syncPendingEntries(MyApplication.instance);
        }
    }
}
