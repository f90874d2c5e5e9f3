package unnamed;

import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenlano.kegel.MyApplication;

/**
 * The signed-in account as screens see it: the AccountSession state in {@link #membership}, and a
 * restore request (refreshSession / restoreSession) whose progress goes to {@link #state}.
 */
public final class SessionViewModel extends ViewModel implements MembershipListener {
    public final AccountSession repository;
    public final MutableLiveData<MembershipState> membership = new MutableLiveData<>();
    public final MutableLiveData<SessionStatus> state = new MutableLiveData<>();
    /** The membership state again, as the feedback screen observes it. */
    public final MutableLiveData<MembershipState> sharedEvent = membership;
    /** The membership state again, as the legacy prepare screen observes it. */
    public final MutableLiveData<MembershipState> accountState = membership;
    /** The membership state and the session store, as the record screen reads them. */
    public final MutableLiveData<MembershipState> loginState = membership;
    public final AccountSession authStore;
    public boolean loading;
    public int requestId;
    /** The install this session runs in: time = first install (ms), which the membership offer counts days from. */
    public final Data data = new Data(firstInstallTime());

    public static final class Data {
        public final long time;

        public Data(long time) {
            this.time = time;
        }
    }

    private static long firstInstallTime() {
        try {
            MyApplication app = MyApplication.instance;
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    public SessionViewModel(AccountSession repository) {
        this.repository = repository;
        this.authStore = repository;
        membership.setValue(repository.state);
        repository.listeners.add(this);
    }

    @Override
    public final void onStateChanged(MembershipState newState) {
        membership.postValue(newState);
    }

    /** The account of the current session state (SocialAccount.EMPTY when signed out). */
    public final SocialAccount account() {
        return repository.state.account;
    }

    /** The signed-in user's id (0 when signed out). */
    public final int userId() {
        return account().valid ? account().priority : 0;
    }

    /** An account is stored (it may still need a refresh to be verified). */
    public final boolean isLoggedIn() {
        return account().hasIdentity();
    }

    /** The session is verified: a signed-in account the backend confirmed. */
    public final boolean isSessionActive() {
        return account().valid;
    }

    public final boolean isSessionReady() {
        return isSessionActive();
    }

    /** An active membership (the training prepare screen's gate passes it as "member"). */
    public final boolean isActive() {
        return isMember();
    }

    /** Membership runs until the account's expiry time. */
    public final boolean isMember() {
        return account().isValidAt(System.currentTimeMillis());
    }

    public final boolean isVip() {
        return isMember();
    }

    public final boolean isPremium() {
        return isMember();
    }

    /** Member previews of the action library show only to members (the list hides its locks). */
    public final boolean isPreviewHidden() {
        return isMember();
    }

    /** Asks the backend for the account again; one request at a time. */
    public final void refreshSession() {
        if (loading) {
            return;
        }
        loading = true;
        requestId++;
        state.setValue(new SessionStatus(2, requestId));
        new SessionRefresher(repository).restore(new DeferredAction2(requestId, 0, this));
    }

    public final void restoreSession() {
        refreshSession();
    }

    @Override
    protected void onCleared() {
        repository.listeners.remove(this);
    }
}
