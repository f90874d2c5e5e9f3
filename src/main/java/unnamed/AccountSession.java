/*
 * Holds the membership state for one payment account, seeds it from a session stored in MMKV, and
 * pushes each change to the registered listeners. Each completion callback carries the generation
 * number captured when its request began. completeRefresh and onStateUpdate apply a result only if
 * that generation is still current, the matching awaiting flag is set, and the reported account
 * has the same identity key as the current one. cancelPending bumps the generation so late
 * callbacks are dropped. State is written under lock, and listeners run after the lock is
 * released.
 */
package unnamed;

import com.zenlano.kegel.data.account.AccountSessionStore;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountSession {

    public final PaymentApiClient sessionStore;
    public final AccountSessionStore accountStore;
    public final Object lock = new Object();
    /**
     * Copy-on-write, so listeners can be added or removed while notifyListeners is iterating
     * without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    /**
     * Volatile so that readers outside lock see the latest state; each update replaces the whole
     * object.
     */
    public volatile MembershipState state;

    /**
     * Incremented by cancelPending; a callback whose captured value differs from this one is
     * ignored.
     */
    public int generation;

    public boolean awaitingRefresh;
    public boolean awaitingLogin;

    public Cancelable pendingRefresh = Cancelable.NONE;
    public Cancelable pendingLogin = Cancelable.NONE;

    /**
     * The starting state depends on the stored session: state 1 with the empty account when it has
     * no identity, 3 when it is valid, and 2 otherwise.
     */
    public AccountSession(PaymentApi paymentSdkApi,
                          MMKV prefs) {
        this.sessionStore = new PaymentApiClient(paymentSdkApi, false);
        this.accountStore = new AccountSessionStore(prefs);
        SocialAccount loadedAccount = this.accountStore.loadSession();
        if (!loadedAccount.hasIdentity()) {
            this.state = new MembershipState(1, SocialAccount.EMPTY);
        } else if (loadedAccount.valid) {
            this.state = new MembershipState(3, loadedAccount);
        } else {
            this.state = new MembershipState(2, loadedAccount);
        }
    }

    /**
     * Compares identity keys rather than references; a null on either side counts as a different
     * account.
     */
    public static boolean isSameAccount(SocialAccount oldObj, SocialAccount newObj) {
        return oldObj != null && newObj != null &&
                oldObj.identityKey().equals(newObj.identityKey());
    }

    public final void completeRefresh(int requestGen, SocialAccount sdkSession,
                                      int accessCode, DeferredAction2 callback) {
        MembershipState update;
        synchronized (this.lock) {
            // All three checks must pass. Otherwise the result belongs to a cancelled or
            // superseded request and is discarded without calling callback.
            if (requestGen == this.generation && this.awaitingLogin
                    && isSameAccount(sdkSession, this.state.account)) {
                this.awaitingLogin = false;
                this.pendingLogin = Cancelable.NONE;
                update = new MembershipState(6,
                        sdkSession);
                this.state = update;
            } else {
                return;
            }
        }
        // Listeners and the callback run after lock is released, so their work does not block
        // other threads waiting on it.
        notifyListeners(update);
        callback.onResult(Result.fromCode(accessCode));
    }

    public final void onStateUpdate(int requestGen, SocialAccount sdkSession) {
        MembershipState update;
        synchronized (this.lock) {
            boolean match =
                    requestGen == this.generation && this.awaitingRefresh
                            && isSameAccount(sdkSession, this.state.account);
            if (!match) {
                return;
            }
            this.awaitingRefresh = false;
            this.pendingRefresh = Cancelable.NONE;
            update = new MembershipState(6,
                    sdkSession);
            this.state = update;
        }
        notifyListeners(update);
    }

    /**
     * Without the increment, a refresh or login callback already in flight would still match and
     * overwrite state after cancellation.
     */
    public final void cancelPending() {
        this.generation++;
        this.pendingRefresh.cancel();
        this.pendingLogin.cancel();
        this.pendingRefresh =
                this.pendingLogin = Cancelable.NONE;
        this.awaitingRefresh = false;
        this.awaitingLogin = false;
    }

    public final void notifyListeners(MembershipState eventState) {
        for (MembershipListener listener : (CopyOnWriteArrayList<MembershipListener>) this.listeners) {
            listener.onStateChanged(eventState);
        }
    }
}
