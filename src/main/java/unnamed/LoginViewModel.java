package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of WeChat sign-in. status 0 idle, 1 a round is open (waiting for WeChat, then for the
 * backend while requestInFlight). Each round has its own generation; late answers of older rounds
 * are dropped.
 */
public final class LoginViewModel extends ViewModel {
    public final AuthRepository repository;
    public final MutableLiveData<LoginResult> state = new MutableLiveData<>(new LoginResult(1, 0, 0));
    public int status;
    public int generation;
    public boolean requestInFlight;
    public Cancelable pendingCall = Cancelable.NONE;
    private LoginResult handledResult;

    public LoginViewModel(AuthRepository repository) {
        this.repository = repository;
    }

    /** Waiting for WeChat to answer: a round is open and no backend request runs yet. */
    public final boolean isAwaitingCallback() {
        return status == 1 && !requestInFlight;
    }

    /** Ends the round: back to idle, any request cancelled and its answer dropped. */
    public final void reset() {
        generation++;
        status = 0;
        requestInFlight = false;
        pendingCall.cancel();
        pendingCall = Cancelable.NONE;
        state.setValue(new LoginResult(1, 0, 0));
    }

    /**
     * Accepts a final result (signed in or failed) once, when it is the current state: the round
     * ends there. A result seen again (e.g. after recreation) is not valid.
     */
    public final boolean isValidResult(LoginResult result) {
        if (result == null || result == handledResult || result != state.getValue()) {
            return false;
        }
        handledResult = result;
        status = 0;
        pendingCall = Cancelable.NONE;
        return true;
    }

    @Override
    protected void onCleared() {
        pendingCall.cancel();
    }
}
