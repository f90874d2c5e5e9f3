/*
 * Two chained stages sync one journal entry. A mode 0 instance gets the first result, stamps the
 * stored entry with the account id, and enqueues the upload with a new mode 1 instance. That
 * instance marks the entry synced, clears the cached summary, bumps the version signal and asks
 * the owner to sync pending entries again. Both stages stop early and release the pending key when
 * slot no longer equals owner.revision or the result is unusable.
 */
package unnamed;

import android.content.Context;

import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;

import java.util.concurrent.atomic.AtomicLong;

// Sync callback for a completion journal entry: mode 0 checks the first result and uploads the entry, mode 1 handles the upload result
public final class CompletionSyncCallback implements RequestCallback {
    public final int                   mode;
    public final CompletionJournalSync owner;
    public final int                   slot;
    public final String                cacheKey;
    public final String                requestKey;
    public final V130CompletionJournalEntry entry;
    public final CompletionOutbox      journal;
    public final Context               context;

    public CompletionSyncCallback(CompletionJournalSync owner, int slot, String cacheKey, String requestKey, V130CompletionJournalEntry entry, CompletionOutbox journal, Context context) {
        mode = 0;
        this.owner = owner;
        this.slot = slot;
        this.cacheKey = cacheKey;
        this.requestKey = requestKey;
        this.entry = entry;
        this.journal = journal;
        this.context = context;
    }

    /**
     * The key parameters are in swapped order, and the mode 0 stage passes its keys swapped too.
     * Here cacheKey holds the key to release, and requestKey the key used for user and journal
     * lookups.
     */
    public CompletionSyncCallback(CompletionJournalSync owner, String cacheKey, int slot, String requestKey, CompletionOutbox journal, V130CompletionJournalEntry entry, Context context) {
        mode = 1;
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.slot = slot;
        this.requestKey = requestKey;
        this.journal = journal;
        this.entry = entry;
        this.context = context;
    }

    @Override
    public final void onResult(Result result) {
        switch (mode) {
            default: {
                // The pending mark is released first, so it clears whatever the result.
                owner.releasePending(cacheKey);
                // Nothing is marked unless the revision is current, the user is still syncable and
                // the server returned exactly Boolean.TRUE.
                if (slot != owner.revision || !owner.isUserSyncable(requestKey) || !result.isSuccess() || !Boolean.TRUE.equals(result.value)) {
                    return;
                }

                // A missing entry only skips the synced mark; the summary and version updates
                // below still run.
                V130CompletionJournalEntry acked = journal.findByOperationId(requestKey, entry.operationId);
                if (acked != null) {
                    acked.synced = true;
                    journal.save(acked);
                }
                IdentityManager uploader = owner.uploader;
                synchronized (uploader.lock) {
                    uploader.cachedSummary = null;
                    uploader.summaryState.emit(null);
                }
                CompletionSignal listener = owner.listener;
                // incrementAndGet gives each successful upload a new, larger version value.
                long version = ((AtomicLong) listener.version).incrementAndGet();
                ((VersionFlow) listener.versionFlow).emit(version);
                // Each successful upload starts another pass over the pending entries.
                owner.syncPendingEntries(context.getApplicationContext());
                break;
            }
            case 0: {
                // A null value counts as a failure.
                if (slot != owner.revision || !owner.isUserSyncable(cacheKey) || !result.isSuccess() || (result.value) == null) {
                    owner.releasePending(requestKey);
                    return;
                }
                final String accountId = owner.uploader.getAccountId();
                // Stops when the account id is empty or the entry carries a different non-empty
                // profileId. An entry with an empty profileId is taken by this account.
                if (accountId.isEmpty() || !entry.profileId.isEmpty() && !entry.profileId.equals(accountId)) {
                    owner.releasePending(requestKey);
                    return;
                }
                // The entry as stored now (looked up again by operationId, so a feedback saved
                // meanwhile stays) is saved with its profile before upload; a missing entry or a
                // failed save stops the sync.
                V130CompletionJournalEntry stored = journal.findByOperationId(cacheKey, entry.operationId);
                if (stored != null) {
                    stored.profileId = accountId;
                }
                if (stored == null || !journal.save(stored)) {
                    owner.releasePending(requestKey);
                    return;
                }
                // Plan keys for the upload come from the entry's gender, level and day.
                PlanDescriptor plan = PlanCatalog.find(entry.gender, entry.level, entry.day);
                String operationId = entry.operationId;
                String storageDay = entry.storageDay;
                int seconds = entry.seconds;
                // The upload needs a non-blank account and operationId, a valid storage day and
                // seconds of at least zero.
                if (!accountId.trim().isEmpty() && operationId != null && !operationId.trim().isEmpty()
                        && DateUtil.isValidDay(storageDay) && seconds >= 0) {
                    CompletionSyncCallback next = new CompletionSyncCallback(owner, requestKey, slot, cacheKey, journal, entry, context);
                    ApiClient client = (ApiClient) owner.host.client;
                    RequestCallback dispatcher = next;
                    ActionLocks.enqueue(client.api.uploadCompletion(accountId, operationId, storageDay, plan.planKey, plan.genderKey, plan.levelKey, plan.dayKey, seconds, 0, 0, 0, 0),
                            new ResponseDispatcher(11, dispatcher));
                } else {
                    Failures.illegalState("Invalid completion identity, date or duration");
                }
                break;
            }
        }
    }
}
