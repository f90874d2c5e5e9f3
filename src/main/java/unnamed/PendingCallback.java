package unnamed;

/**
 * One caller waiting for IdentityManager's current request. Cancelling it means no answer is
 * delivered any more.
 */
public final class PendingCallback implements Cancelable {
    public final RequestCallback callback;
    public boolean done;

    public PendingCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public synchronized void fail(Throwable error) {
        if (!done) {
            done = true;
            callback.onResult(Result.failure(1, error));
        }
    }

    @Override
    public synchronized void cancel() {
        done = true;
    }
}
