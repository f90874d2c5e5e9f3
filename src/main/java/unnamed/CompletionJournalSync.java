/*
 * Uploads unsynced completion-journal entries for the current account one at a time, and uses a
 * set of keys to keep an entry from being queued twice at once. The constructor registers an
 * account-change listener on the session and applies the current state to it straight away. Each
 * sync pass reads the outbox, picks the first unsynced entry whose key is not already pending, and
 * hands it to a CompletionSyncCallback through requestCurrentIdentity. releasePending removes a
 * key so that entry can be picked again. The volatile revision is part of each key.
 */
package unnamed;

import android.content.Context;

import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;

import java.util.ArrayList;
import java.util.HashSet;

public final class CompletionJournalSync {
    public final AccountSession core;
    public final ApiClientHolder host;
    public final IdentityManager uploader;
    public final TrainingRepositories listener;
    public String identity;
    public final HashSet pendingKeys = new HashSet();
    public final CompletionSyncHelper helper;
    public volatile int revision;

    public CompletionJournalSync(AccountSession accountSession, IdentityManager identityManager, ApiClientHolder holder, TrainingRepositories trainingRepositories) {
        CompletionSyncHelper helper = new CompletionSyncHelper();
        this.core = accountSession;
        this.uploader = identityManager;
        this.host = holder;
        this.listener = trainingRepositories;
        this.helper = helper;
        this.identity = this.createIdentity();
        AccountChangeListener listener = new AccountChangeListener(2, this);
        this.core.listeners.addIfAbsent(listener);
        // Applying the current state here means the listener does not wait for the next account
        // change to see it.
        listener.applyState(this.core.state);
    }

    /**
     * Combines the account's priority and validity, for example "7:true".
     */
    public final String createIdentity() {
        return this.core.state.account.priority + ":" + this.core.state.account.valid;
    }

    public final void sync(Context context) {
        syncPendingEntries(context);
    }

    public final void releasePending(String str) {
        synchronized (this.pendingKeys) {
            this.pendingKeys.remove(str);
        }
    }

    /**
     * syncPendingEntries builds the key the same way, so there this check mainly tests that the
     * account is valid.
     */
    public final boolean isUserSyncable(String str) {
        return this.core.state.account.valid && str.equals("user_" + this.core.state.account.priority);
    }

    // Starts uploading the first unsynced entry that is not already in flight.
    public final void syncPendingEntries(Context context) {
        CompletionOutbox completionOutbox = new CompletionOutbox(context);
        String userKey = "user_" + this.core.state.account.priority;
        if (this.isUserSyncable(userKey)) {
            // The revision is read once, so the key and the callback both use the same value even
            // if it changes meanwhile.
            int i = this.revision;
            ArrayList list = completionOutbox.listEntries(userKey);
            int size = list.size();
            int i2 = 0;
            while (i2 < size) {
                Object obj = list.get(i2);
                i2++;
                V130CompletionJournalEntry completionJournalEntry = (V130CompletionJournalEntry) obj;
                if (!completionJournalEntry.synced) {
                    // Example key: "user_7/abc/3". Including the revision lets the same entry be
                    // queued again under a later revision while an older key is still pending.
                    String str = userKey + "/" + completionJournalEntry.operationId + "/" + i;
                    synchronized (this.pendingKeys) {
                        // add returns false when the key is already pending, so that entry is
                        // skipped and the loop moves to the next one.
                        if (!this.pendingKeys.add(str)) {
                            continue;
                        }
                    }
                    this.uploader.requestCurrentIdentity(new CompletionSyncCallback(this, i, userKey, str, completionJournalEntry, completionOutbox, context));
                    // Returning here limits each call to starting at most one upload.
                    return;
                }
            }
        }
    }
}
