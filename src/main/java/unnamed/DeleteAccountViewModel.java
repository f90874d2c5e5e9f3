package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deletes the signed-in account at the backend; on success the stored session is cleared, which
 * signs the app out. uiState carries a Debouncer (request progress and account presence).
 */
public final class DeleteAccountViewModel extends ViewModel {
    public final MutableLiveData<Debouncer> uiState = new MutableLiveData<>(new Debouncer(1, 1));
    public Cancelable pendingCall = Cancelable.NONE;

    public final AccountSession session() {
        return MyApplication.instance.getAppContainer().sessionRepository;
    }

    /** Re-reads whether an account is signed in; a running request keeps its state. */
    public final void refresh() {
        Debouncer current = uiState.getValue();
        int state = current != null && current.state == 2 ? 2 : 1;
        uiState.setValue(new Debouncer(state, session().state.account.hasIdentity() ? 2 : 1));
    }

    /** Back to idle after a failure. */
    public final void reset() {
        Debouncer current = uiState.getValue();
        if (current != null && current.state == 4) {
            refresh();
        }
    }

    public final void delete() {
        Debouncer current = uiState.getValue();
        if (current != null && (current.state == 2 || current.state == 3)) {
            return;
        }
        AccountSession session = session();
        if (!session.state.account.hasIdentity()) {
            uiState.setValue(new Debouncer(4, 1));
            return;
        }
        uiState.setValue(new Debouncer(2, 2));
        PaymentApi api = MyApplication.instance.getAppContainer().api;
        pendingCall = ActionLocks.enqueue(api != null ? api.deleteAccount() : null, new Callback<BaseResponseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseResponseBean<Object>> call, Response<BaseResponseBean<Object>> response) {
                BaseResponseBean body = response.body();
                if (body != null && body.isSuccess()) {
                    // Posted before the sign-out, so the screen knows the deletion is done when the
                    // session reports the account gone.
                    uiState.postValue(new Debouncer(3, 1));
                    signOut(session);
                } else {
                    uiState.postValue(new Debouncer(4, 2));
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBean<Object>> call, Throwable t) {
                uiState.postValue(new Debouncer(4, 2));
            }
        });
    }

    /** Clears the stored session and tells the session's listeners the app is signed out. */
    public static void signOut(AccountSession session) {
        MembershipState signedOut = new MembershipState(1, SocialAccount.EMPTY);
        synchronized (session.lock) {
            session.cancelPending();
            session.accountStore.clearSession();
            session.state = signedOut;
        }
        session.notifyListeners(signedOut);
    }

    @Override
    protected void onCleared() {
        pendingCall.cancel();
    }
}
