/*
 * Tracks confirmation of an Alipay payment and keeps its progress in a KeyValueStore under
 * alipay.result.* keys, so a new controller built on the same store restores it. The current
 * PaymentState is exposed through stateHolder, with the codes named in setState: 1 IDLE, 2
 * CHECKING, 3 PENDING, 4 CONFIRMED, 5 NO_PENDING and 6 ERROR. startConfirmation queries the remote
 * order with an ActionDispatcher bound to this controller as callback. setState stores the status
 * name and an auto-retry deadline. canRetry caps attempts at four. A confirmed payment gets a 3000
 * ms return window on the elapsed-realtime clock.
 */
package unnamed;

import android.os.SystemClock;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AlipayResultController extends ViewModel {
    public final ConvertConfig session;
    public final KeyValueStore store;
    public final SessionFactory clock;
    public final CounterStore stateHolder;
    /**
     * Calls started by startConfirmation; onCleared cancels and drops them.
     */
    public final CopyOnWriteArrayList pendingCalls;
    /**
     * Set when a confirmation starts; while it is true, startConfirmation does nothing.
     */
    public boolean retryInFlight;

    public AlipayResultController(final ConvertConfig session, final KeyValueStore store, final SessionFactory clock) {
        this.pendingCalls = new CopyOnWriteArrayList();
        this.session = session;
        this.store = store;
        this.clock = clock;
        final OrderInfo orderInfo = (OrderInfo) store.get("alipay.result.confirmed_payment");
        // Unless the store holds both the confirmed flag and its order, all confirmation keys are
        // reset and only the transient status is carried over.
        if (!Boolean.TRUE.equals((Object)store.get("alipay.result.confirmed")) || orderInfo == null) {
            store.put(Boolean.FALSE, "alipay.result.confirmed");
            store.put(null, "alipay.result.confirmed_payment");
            store.put(Boolean.FALSE, "alipay.result.should_report");
            store.put(Boolean.FALSE, "alipay.result.effects_claimed");
            store.put(0L, "alipay.result.return_started");
            store.put(0L, "alipay.result.return_deadline");
            final String s = (String)store.get("alipay.result.transient_status");
            PaymentState paymentState;
            // A stored PENDING or ERROR status is restored, so canRetry can still offer a retry;
            // any other status is cleared and the state starts as IDLE (1).
            if ("PENDING".equals(s)) {
                paymentState = new PaymentState(3, null, false);
            }
            else if ("ERROR".equals(s)) {
                paymentState = new PaymentState(6, null, false);
            }
            else {
                store.put(null, "alipay.result.transient_status");
                paymentState = new PaymentState(1, null, false);
            }
            this.stateHolder = new CounterStore(paymentState);
            return;
        }
        // A confirmed payment restores state 4 with its order and report flag, after the return
        // window has been kept or renewed.
        this.ensureReturnWindow();
        this.stateHolder = new CounterStore(new PaymentState(4, orderInfo, Boolean.TRUE.equals((Object)store.get("alipay.result.should_report"))));
    }

    @Override
    public void onCleared() {
        // CopyOnWriteArrayList iterates over a snapshot, so changes to the list made during cancel
        // do not disturb this loop.
        for (final Cancelable cancelable : (CopyOnWriteArrayList<Cancelable>) this.pendingCalls) {
            cancelable.cancel();
        }
        this.pendingCalls.clear();
    }

    public void startConfirmation() {
        final PaymentState paymentState = (PaymentState) this.stateHolder.getValue();
        if (!this.retryInFlight) {
            // A confirmation is not restarted while one is in flight or once the state is
            // CONFIRMED.
            if (paymentState == null || paymentState.status != 4) {
                this.retryInFlight = true;
                // Clears any pending auto retry and the old status before counting this attempt.
                this.store.put(0L, "alipay.result.auto_retry_deadline");
                this.store.put(null, "alipay.result.transient_status");
                this.store.put(this.getConfirmationAttempts() + 1, "alipay.result.confirmation_attempts");
                this.stateHolder.setValue(new PaymentState(2, null, false));
                final ActionDispatcher callback = new ActionDispatcher(0, this);
                final OrderInfo order = this.session.getCachedAuthToken();
                final NoopCancelable noop = Cancelable.NOOP;
                Cancelable call;
                if (order == null) {
                    // Without a cached order, the callback receives failure code 3 at once and no
                    // call is kept.
                    callback.onResult(Result.failure(3));
                    call = noop;
                }
                else {
                    final PurchaseRemoteSource apiHolder = (PurchaseRemoteSource) this.session.primary;
                    final ApiService api = apiHolder.api;
                    call = ActionLocks.enqueue(api != null ? api.queryOrder(order.value) : null, new CallbackWrapper(this.session, order, callback, 6));
                }
                // Only real calls are tracked, so onCleared has nothing to cancel after the
                // immediate failure.
                if (call != noop) {
                    this.pendingCalls.add(call);
                }
            }
        }
    }

    /**
     * Keeps the stored window only if it fits now: start present and non-negative, deadline
     * exactly 3000 ms after start, and now not before start and at most 3000 ms before the
     * deadline. Otherwise the window restarts at now to now + 3000. For example, after a reboot
     * the elapsed clock starts low, now < start, and the window is renewed.
     */
    public void ensureReturnWindow() {
        final long nowMillis = this.getNowMillis();
        final Long n = (Long)this.store.get("alipay.result.return_started");
        final Long n2 = (Long)this.store.get("alipay.result.return_deadline");
        if (n == null || n2 == null || n < 0L || n2 - n != 3000L || nowMillis < n || n2 - nowMillis > 3000L) {
            this.store.put(nowMillis, "alipay.result.return_started");
            this.store.put(nowMillis + 3000L, "alipay.result.return_deadline");
        }
    }

    /**
     * Missing or negative stored counts read as 0.
     */
    public int getConfirmationAttempts() {
        final Integer n = (Integer)this.store.get("alipay.result.confirmation_attempts");
        return (n == null) ? 0 : Math.max(0, n);
    }

    /**
     * Milliseconds left in the return window while the state is CONFIRMED, else 0. For example, a
     * deadline of 13000 at now 11500 gives 1500, and a passed deadline gives 0.
     */
    public long getReturnCountdown() {
        final PaymentState paymentState = (PaymentState) this.stateHolder.getValue();
        if (paymentState != null && paymentState.status == 4) {
            this.ensureReturnWindow();
            final Long n = (Long)this.store.get("alipay.result.return_deadline");
            if (n != null) {
                return Math.max(0L, n - this.getNowMillis());
            }
        }
        return 0L;
    }

    /**
     * clock is only null-checked; the time comes from SystemClock.elapsedRealtime, which counts
     * from boot and is not affected by wall-clock changes.
     */
    public long getNowMillis() {
        this.clock.getClass();
        return Math.max(0L, SystemClock.elapsedRealtime());
    }

    /**
     * Stores the status name so the constructor can restore PENDING or ERROR, then posts the
     * state.
     */
    public void setState(final PaymentState paymentState) {
        String s;
        switch (paymentState.status) {
            case 1: {
                s = "IDLE";
                break;
            }
            case 2: {
                s = "CHECKING";
                break;
            }
            case 3: {
                s = "PENDING";
                break;
            }
            case 4: {
                s = "CONFIRMED";
                break;
            }
            case 5: {
                s = "NO_PENDING";
                break;
            }
            case 6: {
                s = "ERROR";
                break;
            }
            default: {
                // throw null raises NullPointerException for a status outside 1 to 6.
                throw null;
            }
        }
        this.store.put(s, "alipay.result.transient_status");
        // With fewer than four attempts an auto retry falls due 1500 ms from now; at four or more
        // the deadline is cleared to 0.
        if (this.getConfirmationAttempts() < 4) {
            this.store.put(this.getNowMillis() + 1500L, "alipay.result.auto_retry_deadline");
        }
        else {
            this.store.put(0L, "alipay.result.auto_retry_deadline");
        }
        this.stateHolder.postValue(paymentState);
    }

    /**
     * True only for PENDING (3) or ERROR (6) with fewer than four attempts; a missing state gives
     * false.
     */
    public boolean canRetry() {
        final PaymentState paymentState = (PaymentState) this.stateHolder.getValue();
        return paymentState != null && this.getConfirmationAttempts() < 4 && (paymentState.status == 3 || paymentState.status == 6);
    }
}
