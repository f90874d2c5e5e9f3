/*
 * Pairs an int with a target object so one instance can both start a load and handle a result.
 * execute reads the IdentityManager held by a PrepareViewModel target, starts a page load keyed by
 * value and returns the PendingTask that holds its subscription. onResult branches on kind: kind 0
 * treats the target as a SessionViewModel and posts a SessionStatus. Any other kind treats it as a
 * LoginViewModel, drops results whose value no longer matches its generation, and sets a
 * LoginResult.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public final class DeferredAction2 implements RequestCallback, TaskSource {
    public final int kind;
    public final Object target;
    public final int value;
    
    public DeferredAction2(final int value, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
    
    @Override
    public final Cancelable execute(final TypeCheckCallback downstream) {
        // The target must be a PrepareViewModel whose manager is an IdentityManager, or this cast
        // throws ClassCastException.
        final IdentityManager identityManager = (IdentityManager) ((PrepareViewModel) this.target).manager;
        // getClass serves only as a null check and throws NullPointerException when the manager is
        // null.
        identityManager.getClass();
        final PendingTask serial = new PendingTask();
        final PageLoader repository = identityManager.pageLoader;
        final ActionDispatcher connectRunnable = new ActionDispatcher(11, downstream);
        final AudioOffloadHelper audioOffloadHelper = new AudioOffloadHelper(identityManager, serial, connectRunnable, downstream, 9, false);
        // The PendingTask is given to the helper before the subscription is stored in it, so the
        // returned handle can cancel the load started here.
        serial.set(PageLoader.subscribe(repository.repository.load(this.value), new CompositeAdapter(audioOffloadHelper), false));
        return serial;
    }
    
    @Override
    public final void onResult(final Result result) {
        final int kind = this.kind;
        final int value = this.value;
        final Object target = this.target;
        switch (kind) {
            default: {
                final LoginViewModel loginViewModel = (LoginViewModel)target;
                final MutableLiveData counterStore = loginViewModel.state;
                // Here value is a request generation, so a response to an older request is ignored
                // and leaves requestInFlight and the state unchanged.
                if (value != loginViewModel.generation) {
                    return;
                }
                loginViewModel.requestInFlight = false;
                if (result.isSuccess()) {
                    counterStore.setValue(new LoginResult(4, 1, 0));
                    return;
                }
                final int code = result.code;
                int status;
                // A zero code becomes 2 so a failure never reports status 0; for example, code 0
                // gives LoginResult(5, 1, 2).
                if (code != 0) {
                    status = code;
                }
                else {
                    status = 2;
                }
                counterStore.setValue(new LoginResult(5, 1, status));
                return;
            }
            case 0: {
                final SessionViewModel sessionViewModel = (SessionViewModel)target;
                final MutableLiveData store = sessionViewModel.state;
                sessionViewModel.loading = false;
                if (result.isSuccess()) {
                    // postValue may be called from any thread, unlike the setValue calls in the
                    // login branch, which need the main thread.
                    store.postValue(new SessionStatus(3, value));
                    return;
                }
                store.postValue(new SessionStatus(4, 1));
                return;
            }
        }
    }
}
