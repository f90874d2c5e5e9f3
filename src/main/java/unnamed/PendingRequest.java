package unnamed;

/**
 * The identity step of a day request: once the training identity is known (or failed), the
 * result goes on to the request's callback unless the request was cancelled meanwhile.
 */
public final class PendingRequest implements Callback2 {
    public final int requestId;
    public final PendingTask task;
    public final IdentityManager manager;
    public final TypeCheckCallback callback;
    public final String day;

    public PendingRequest(int requestId, PendingTask task, IdentityManager manager, TypeCheckCallback callback, String day) {
        this.requestId = requestId;
        this.task = task;
        this.manager = manager;
        this.callback = callback;
        this.day = day;
    }

    @Override
    public void onResult(Result result) {
        if (!task.isCancelled()) {
            callback.onResult(result);
        }
    }
}
