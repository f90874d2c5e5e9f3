/*
 * Resolves and caches the training account id for the user the account session currently
 * identifies, keyed as user_<n>, guest or pending. fetchIdentity answers from the in-memory
 * identity when it matches. Otherwise it queues the callback in waiters and starts at most one
 * server request per key, guarded by pending, pendingKey and a requestSerial that makes older
 * responses stale. onAccountResolved and failPending settle the waiters outside the lock, and
 * onUserChanged cancels the in-flight request when the key changes. Resolved ids are also written
 * to the MMKV-backed cache.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public final class IdentityManager implements IdentityProvider {
    public final AccountSession session;
    public final CompositeAdapter listener;
    public final PageLoader loader;
    /** DeferredAction2's name for loader. */
    public final PageLoader pageLoader;
    /** The record summary cached for the current account, cleared when a completion is synced. */
    public Object cachedSummary;
    public final CounterStore summaryState = new CounterStore();
    public final PreferenceCache cache;
    /**
     * PendingCallbacks waiting on the in-flight request; they are read and cleared only under
     * lock.
     */
    public final ArrayList waiters;
    public final Object lock;
    public TrainingIdentity identity;
    public Cancelable activeRequest;
    public String userKey;
    public String pendingKey;
    public boolean pending;
    /**
     * Advances for each new request; setRequest, failPending and onAccountResolved ignore any
     * serial that differs.
     */
    public int requestSerial;

    public IdentityManager(PaymentApi api, MMKV mmkv, AccountSession accountSession, CompositeAdapter adapter) {
        lock = new Object();
        waiters = new ArrayList();
        pendingKey = "";
        activeRequest = Cancelable.NONE;
        session = accountSession;
        listener = adapter;
        loader = new PageLoader(api);
        pageLoader = loader;
        cache = new PreferenceCache(mmkv);
        userKey = currentUserKey();
        // Registers the listener only if absent, then passes it the current session state right
        // away.
        AccountChangeListener stateListener = new AccountChangeListener(1, this);
        accountSession.listeners.addIfAbsent(stateListener);
        stateListener.onStateChanged(accountSession.state);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // Returns true when the result still holds the current identity; otherwise reports the failure.
    public final boolean verifyResult(PendingTask task, Result result, RequestCallback callback) {
        if (task.isCancelled()) {
            return false;
        }
        TrainingIdentity identity = (TrainingIdentity) result.value;
        if (result.isSuccess() && identity != null && isCurrentIdentity(identity)) {
            return true;
        }
        int code = result.code;
        // A failure with code 0 is reported as code 3, and other codes pass through. A cancelled
        // task reports nothing.
        callback.onResult(Result.failure(code == 0 ? 3 : code, (Throwable) result.detail));
        return false;
    }

    public final String currentUserKey() {
        MembershipState state = session.state;
        // A null state or status 5 gives pending. A valid account with priority 42 gives user_42,
        // and an account without an identity gives guest. Anything else stays pending.
        if (state != null && state.status != 5) {
            SocialAccount account = state.account;
            if (account.valid && account.priority > 0) {
                return "user_" + state.account.priority;
            }
            if (!account.hasIdentity()) {
                return "guest";
            }
        }
        return "pending";
    }

    public final boolean resolveResult(PendingTask task, Result result, RequestCallback callback) {
        return verifyResult(task, result, callback);
    }

    public final Cancelable resolveIdentity(int desiredSex, RequestCallback callback) {
        return fetchIdentity(desiredSex, callback);
    }

    public final Cancelable requestCurrentIdentity(RequestCallback callback) {
        return fetchIdentity(0, callback);
    }

    /**
     * Called on every account-session change. A new user key drops the cached training account
     * and summary, and the request still running for the old key fails its waiters.
     */
    public final void onUserChanged() {
        int serial;
        Cancelable request;
        synchronized (this.lock) {
            String key = currentUserKey();
            if (key.equals(this.userKey)) {
                return;
            }
            this.userKey = key;
            this.identity = null;
            this.cachedSummary = null;
            // Serial and request are captured under the lock, then cancelled and failed outside
            // it, so waiter callbacks do not run while lock is held. A fetch started later has a
            // different serial and is not failed.
            serial = this.requestSerial;
            request = this.activeRequest;
        }
        request.cancel();
        failPending(serial, new IllegalStateException("account changed"));
    }

    public final boolean isCurrentIdentity(TrainingIdentity identity) {
        synchronized (this.lock) {
            return matchesCurrent(identity);
        }
    }

    /**
     * Caller must hold lock. True only when the identity was made for the current user key and has
     * the stored identity's account id.
     */
    public final boolean matchesCurrent(TrainingIdentity identity) {
        return identity != null && this.identity != null && identity.userKey.equals(currentUserKey()) && identity.accountId.equals(this.identity.accountId);
    }

    public final void setRequest(int serial, Cancelable request) {
        synchronized (this.lock) {
            // A request arriving after its fetch was superseded or settled is cancelled instead of
            // stored; a null request is stored as Cancelable.NONE.
            if (this.pending && serial == this.requestSerial) {
                Cancelable cancelable = Cancelable.NONE;
                if (request == null) {
                    request = cancelable;
                }
                this.activeRequest = request;
                return;
            }
            if (request != null) {
                request.cancel();
            }
        }
    }

    public final void failPending(int serial, Throwable error) {
        ArrayList pendingCallbacks;
        synchronized (this.lock) {
            if (!this.pending || serial != this.requestSerial) {
                return;
            }
            this.pending = false;
            this.activeRequest = Cancelable.NONE;
            // Waiters are copied and cleared under the lock and failed outside it. A stale serial,
            // or no pending fetch, does nothing.
            pendingCallbacks = new ArrayList(this.waiters);
            this.waiters.clear();
        }
        for (int i = 0; i < pendingCallbacks.size(); i++) {
            ((PendingCallback) pendingCallbacks.get(i)).fail(error);
        }
    }

    public final void onAccountResolved(String pendingKey, AccountInfo info, int serial) {
        // A missing info, a missing account or a blank id fails the fetch.
        String accountId = (info == null || info.getAccount() == null) ? "" : info.getAccount().identityKey();
        if (isBlank(accountId)) {
            failPending(serial, new IllegalStateException("training account id missing"));
            return;
        }
        TrainingIdentity current;
        ArrayList waiters;
        synchronized (this.lock) {
            // The result applies only if this fetch is still the pending one and its key is both
            // the pending key and the current user key.
            if (!this.pending || serial != this.requestSerial || !pendingKey.equals(this.pendingKey) || !pendingKey.equals(currentUserKey())) {
                return;
            }
            identity = current = new TrainingIdentity(pendingKey, accountId, info);
            this.pending = false;
            this.activeRequest = Cancelable.NONE;
            // The trimmed id is stored per key and as the last-known id, which fetchIdentity falls
            // back to for guests.
            cache.store.encode("training_identity_v2_" + pendingKey, accountId == null ? "" : accountId.trim());
            cache.store.encode("CACHE_ACCOUNT_OBJECT_ID", accountId == null ? "" : accountId.trim());
            listener.addListener(info);
            waiters = new ArrayList(this.waiters);
            this.waiters.clear();
        }
        for (int i = 0; i < waiters.size(); i++) {
            PendingCallback callback = (PendingCallback) waiters.get(i);
            // The done check runs under the callback's own monitor, so a callback already marked
            // done gets no success.
            synchronized (callback) {
                if (!callback.done) {
                    callback.callback.onResult(Result.success(current));
                }
            }
        }
    }

    public final void loadAccount(String key, Integer userId, int sexPreference, int serial) {
        // userId is null on the guest path; this callback is given sex 0.
        FontTarget callback = new FontTarget(this, key, serial, 0);
        setRequest(serial, PageLoader.subscribe(this.loader.api.createAccount(userId, sexPreference), callback, false));
    }

    public final void loadFromServer(String key, int userId, int sexPreference, int serial) {
        BatchLoad batchLoad = new BatchLoad(this, key, serial, userId, sexPreference);
        setRequest(serial, PageLoader.subscribe(this.loader.api.queryAccount(userId), batchLoad, true));
    }

    @Override
    public final PendingTask requestIdentity(RequestCallback callback) {
        PendingTask task = new PendingTask();
        task.attach(fetchIdentity(0, new ResultRelay(this, task, callback, 2)));
        return task;
    }

    public final void resolveBatch(PendingTask pendingTask, TrainingIdentity identity, String pendingKey, List wardIds, TypeCheckCallback reject) {
        int listSize = wardIds == null ? 0 : wardIds.size();
        // The page size is the ward id count, or 0 for a null list.
        pendingTask.attach(this.loader.loadPage(listSize, new IdentityBatch(this, wardIds, pendingTask, identity, reject, pendingKey)));
    }

    @Override
    public final String getAccountId() {
        synchronized (this.lock) {
            // Returns an empty string unless the stored identity still belongs to the current
            // user.
            boolean hasIdentity = this.identity != null && matchesCurrent(this.identity);
            return hasIdentity ? this.identity.accountId : "";
        }
    }

    @Override
    public final Cancelable fetchIdentity(int desiredSex, RequestCallback callback) {
        // Only 1 or 2 is kept. Anything else reads CACHE_SEX: a stored 1 stays 1, and any other or
        // missing value becomes 2.
        if (desiredSex != 1 && desiredSex != 2) {
            desiredSex = this.cache.store.decodeInt("CACHE_SEX", 2) == 1 ? 1 : 2;
        }
        String key = this.currentUserKey();

        // With no usable user, the callback gets code 2 at once and nothing is queued.
        if ("pending".equals(key)) {
            callback.onResult(Result.fromCode(2));
            return Cancelable.NONE;
        }

        PendingCallback pendingCallback = new PendingCallback(callback);
        int serial;

        synchronized (lock) {
            if (this.identity != null && key.equals(this.identity.userKey)) {
                callback.onResult(Result.success(this.identity));
                return Cancelable.NONE;
            }
            waiters.add(pendingCallback);
            // A fetch for the same key already in flight is joined by returning the queued waiter
            // as the handle.
            if (this.pending && key.equals(this.pendingKey)) {
                return pendingCallback;
            }
            // A new fetch cancels the previous request and raises the serial, so late responses to
            // the old one are ignored.
            this.requestSerial++;
            this.pending = false;
            this.pendingKey = "";
            this.activeRequest.cancel();
            this.activeRequest = Cancelable.NONE;
            this.pending = true;
            this.pendingKey = key;
            serial = this.requestSerial + 1;
            this.requestSerial = serial;
        }

        // Guests try their per-key cached id, then the last-known id, and otherwise ask the server
        // to create an account without a user id.
        if ("guest".equals(key)) {
            String accountId = this.cache.loadAccountId(key);
            if (!isBlank(accountId)) {
                this.setRequest(serial, PageLoader.subscribe(this.loader.api.getAccount(accountId), new FontTarget(this, key, serial, desiredSex), true));
                return pendingCallback;
            }
            accountId = this.cache.store.decodeString("CACHE_ACCOUNT_OBJECT_ID");
            accountId = accountId == null ? "" : accountId.trim();
            if (!isBlank(accountId)) {
                this.setRequest(serial, PageLoader.subscribe(this.loader.api.getAccount(accountId), new FontTarget(this, key, serial, desiredSex), true));
                return pendingCallback;
            }
            this.loadAccount(key, null, desiredSex, serial);
            return pendingCallback;
        }

        MembershipState state = this.session.state;
        int userPriority = state == null || !state.account.valid ? 0 : state.account.priority;
        // Signed-in users need a positive priority. With a cached id the account is fetched
        // directly; otherwise it is looked up by user id.
        if (userPriority <= 0) {
            failPending(serial, new IllegalStateException("authenticated user id missing"));
            return pendingCallback;
        }

        String accountId = this.cache.loadAccountId(key);
        if (isBlank(accountId)) {
            this.loadFromServer(key, userPriority, desiredSex, serial);
        } else {
            this.setRequest(serial, PageLoader.subscribe(this.loader.api.getAccount(accountId), new BatchLoad(this, userPriority, key, serial, desiredSex), true));
        }
        return pendingCallback;
    }
}
