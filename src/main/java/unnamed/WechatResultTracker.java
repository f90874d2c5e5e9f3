/*
 * ViewModel that tracks whether a WeChat payment has been confirmed, keeping its progress in a
 * KeyValueStore and publishing PayResultState values through a CounterStore. The constructor
 * either restores a confirmed state with its return countdown, or resets the stored result and
 * rebuilds state from the saved transient status. scheduleAutoRetry counts an attempt, sets state
 * 2 and queries the order through the host's API, tracking the request so onCleared can cancel it.
 * setState saves the status name and arms the next auto-retry deadline while attempts remain.
 */
package unnamed;

import android.os.SystemClock;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.CopyOnWriteArrayList;

public final class WechatResultTracker extends ViewModel {

    private static final String KEY_CONFIRMED = "wechat.result.confirmed";
    private static final String KEY_CONFIRMED_PAYMENT = "wechat.result.confirmed_payment";
    private static final String KEY_SHOULD_REPORT = "wechat.result.should_report";
    private static final String KEY_EFFECTS_CLAIMED = "wechat.result.effects_claimed";
    private static final String KEY_RETURN_STARTED = "wechat.result.return_started";
    private static final String KEY_RETURN_DEADLINE = "wechat.result.return_deadline";
    private static final String KEY_TRANSIENT_STATUS = "wechat.result.transient_status";
    private static final String KEY_AUTO_RETRY_DEADLINE = "wechat.result.auto_retry_deadline";
    private static final String KEY_CONFIRMATION_ATTEMPTS = "wechat.result.confirmation_attempts";

    private static final String STATUS_PENDING = "PENDING";
    private static final String STATUS_ERROR = "ERROR";

    /**
     * Length of the countdown after confirmation. ensureReturnWindow keeps the stored deadline
     * exactly this far after the stored start.
     */
    private static final long RETURN_COUNTDOWN_MS = 3_000L;
    private static final long RETRY_INTERVAL_MS = 1_500L;
    /**
     * scheduleAutoRetry raises the stored attempt count. Once it reaches 4, canRetry returns false
     * and setState stops arming the retry deadline.
     */
    private static final int MAX_AUTO_ATTEMPTS = 4;

    public final ConvertConfig host;
    public final KeyValueStore store;
    public final SessionFactory clock;
    public final CounterStore stateHolder;
    /**
     * Copy-on-write lets onCleared iterate while a request is being added.
     */
    public final CopyOnWriteArrayList<Cancelable> cancellables = new CopyOnWriteArrayList<>();
    /**
     * While true, scheduleAutoRetry returns without starting another request.
     */
    public boolean requestInFlight;

    public WechatResultTracker(ConvertConfig host, KeyValueStore store, SessionFactory clock) {
        this.host = host;
        this.store = store;
        this.clock = clock;
        // Restore a confirmed result; otherwise reset the persisted result state.
        WechatPayment payment = (WechatPayment) store.get(KEY_CONFIRMED_PAYMENT);
        // A true confirmed flag without a saved payment is treated as no confirmation and goes
        // through the reset below.
        if (isFlagSet(KEY_CONFIRMED) && payment != null) {
            ensureReturnWindow();
            boolean shouldReport = isFlagSet(KEY_SHOULD_REPORT);
            // Code 4 is the state setState names CONFIRMED; it carries the payment and the stored
            // should-report flag.
            stateHolder = new CounterStore(new PayResultState(4, payment, shouldReport));
            return;
        }
        // The reset clears the confirmed payment, its flags and the return window. It leaves the
        // attempt count and the auto-retry deadline as stored.
        Boolean no = Boolean.FALSE;
        store.put(no, KEY_CONFIRMED);
        store.put(null, KEY_CONFIRMED_PAYMENT);
        store.put(no, KEY_SHOULD_REPORT);
        store.put(no, KEY_EFFECTS_CLAIMED);
        Long zero = 0L;
        store.put(zero, KEY_RETURN_STARTED);
        store.put(zero, KEY_RETURN_DEADLINE);
        // Only PENDING (state 3) and ERROR (state 6) survive a restore. Any other saved status,
        // including CHECKING, is cleared and the state starts at 1 (IDLE).
        String status = (String) store.get(KEY_TRANSIENT_STATUS);
        PayResultState restored;
        if (STATUS_PENDING.equals(status)) {
            restored = new PayResultState(3, null, false);
        } else if (STATUS_ERROR.equals(status)) {
            restored = new PayResultState(6, null, false);
        } else {
            store.put(null, KEY_TRANSIENT_STATUS);
            restored = new PayResultState(1, null, false);
        }
        stateHolder = new CounterStore(restored);
    }

    /**
     * Example: state 3 with 3 attempts stored gives true. The same state with 4 attempts gives
     * false, as does any state other than 3 or 6, or no state at all.
     */
    public final boolean canRetry() {
        PayResultState s = (PayResultState) stateHolder.getValue();
        return s != null && getConfirmationAttempts() < MAX_AUTO_ATTEMPTS && (s.code == 3 ||
                s.code == 6);
    }

    /**
     * Example: deadline 10,000 and now 8,500 gives 1,500. Once now passes the deadline the result
     * is 0, and it is always 0 outside state 4.
     */
    public final long getRemainingReturnMillis() {
        PayResultState s = (PayResultState) stateHolder.getValue();
        if (s == null || s.code != 4) {
            return 0;
        }
        // Repairing or restarting the window first keeps the returned value at most
        // RETURN_COUNTDOWN_MS.
        ensureReturnWindow();
        Long deadline = (Long) store.get(KEY_RETURN_DEADLINE);
        return deadline == null ? 0 : Math.max(0, deadline - getNowMillis());
    }

    public final int getConfirmationAttempts() {
        Integer v = (Integer) store.get(KEY_CONFIRMATION_ATTEMPTS);
        // A missing or negative stored count reads as 0.
        return v == null ? 0 : Math.max(0, v);
    }

    @Override
    public final void onCleared() {
        // Cancels every tracked request when the ViewModel is cleared, then drops the handles.
        for (Cancelable c : cancellables) {
            c.cancel();
        }
        cancellables.clear();
    }

    public final void scheduleAutoRetry() {
        CounterStore stateHolder = this.stateHolder;
        PayResultState s = (PayResultState) stateHolder.getValue();
        // A null state still proceeds; only a request in flight or state 4 stops the retry.
        if (requestInFlight || s != null && s.code == 4) {
            return;
        }
        requestInFlight = true;
        // Clearing the retry deadline and transient status first means a restore during the check
        // finds no saved status and starts at state 1.
        store.put(0L, KEY_AUTO_RETRY_DEADLINE);
        store.put(null, KEY_TRANSIENT_STATUS);
        // The attempt is counted before the request is made, so the no-user-info failure below
        // also uses one; for example, 0 stored becomes 1.
        store.put(getConfirmationAttempts() + 1, KEY_CONFIRMATION_ATTEMPTS);
        stateHolder.setValue(new PayResultState(2, null, false));
        CallbackDispatcher callback = new CallbackDispatcher(14, this);
        ConvertConfig host = this.host;
        AccessToken payment = host.getCachedUserInfo();
        Cancelable none = Cancelable.EMPTY;
        Cancelable c;
        // With no cached user info, the callback gets Results.failure(3) at once and nothing is
        // enqueued.
        if (payment == null) {
            callback.onResult(Results.failure(3));
            c = none;
        } else {
            WechatRemoteSource client = (WechatRemoteSource) host.primary;
            // The order is queried by the cached token's value.
            String id = payment.value;
            CallbackWrapper wrapper = new CallbackWrapper(host, payment, callback, 8);
            ApiService api = client.api;
            c = ActionLocks.enqueue(api != null ? api.queryOrder(id) : null, wrapper);
        }
        // Only real request handles are kept; the shared EMPTY handle is never added.
        if (c != none) {
            cancellables.add(c);
        }
    }

    /**
     * Restarts the window at now in any of these cases: the stored start or deadline is missing,
     * the start is negative, the span isn't exactly 3,000 ms, the start lies after now, or the
     * deadline is more than 3,000 ms away. elapsedRealtime counts from boot, so values saved
     * before a reboot can fail the now < start test. Example: start 5,000 and deadline 8,000 are
     * kept at now 6,000; at now 4,000 they become 4,000 and 7,000.
     */
    public final void ensureReturnWindow() {
        long now = getNowMillis();
        Long start = (Long) store.get(KEY_RETURN_STARTED);
        Long deadline = (Long) store.get(KEY_RETURN_DEADLINE);
        if (start == null || deadline == null || start < 0 || deadline - start != RETURN_COUNTDOWN_MS || now < start || deadline - now > RETURN_COUNTDOWN_MS) {
            store.put(now, KEY_RETURN_STARTED);
            store.put(now + RETURN_COUNTDOWN_MS, KEY_RETURN_DEADLINE);
        }
    }

    /**
     * Only a stored Boolean.TRUE counts; null or any other value gives false.
     */
    public final boolean isFlagSet(String key) {
        return Boolean.TRUE.equals(store.get(key));
    }

    public final long getNowMillis() {
        // elapsedRealtime is monotonic and unaffected by wall-clock changes. The max keeps stored
        // times non-negative, which the start < 0 check relies on.
        return Math.max(0L, SystemClock.elapsedRealtime());
    }

    public final void setState(PayResultState state) {
        String status;
        // Codes 1 to 6 map to status names; any other code throws NullPointerException.
        switch (state.code) {
            case 1:
                status = "IDLE";
                break;
            case 2:
                status = "CHECKING";
                break;
            case 3:
                status = STATUS_PENDING;
                break;
            case 4:
                status = "CONFIRMED";
                break;
            case 5:
                status = "NO_PENDING";
                break;
            case 6:
                status = STATUS_ERROR;
                break;
            default:
                throw null;
        }
        KeyValueStore store = this.store;
        store.put(status, KEY_TRANSIENT_STATUS);
        // Example: with 2 attempts the next auto retry is due 1,500 ms from now. At 4 attempts the
        // deadline is set to 0 and no retry is armed.
        if (getConfirmationAttempts() < MAX_AUTO_ATTEMPTS) {
            store.put(getNowMillis() + RETRY_INTERVAL_MS, KEY_AUTO_RETRY_DEADLINE);
        } else {
            store.put(0L, KEY_AUTO_RETRY_DEADLINE);
        }
        stateHolder.postValue(state);
    }
}
