package unnamed;

/**
 * Passes a result on to callback unless task was cancelled.
 */
public class ResultRelay implements RequestCallback {
    public final PendingTask task;
    public final RequestCallback callback;

    public ResultRelay(IdentityManager manager, PendingTask task, RequestCallback callback, int kind) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (!task.isCancelled()) {
            callback.onResult(result);
        }
    }
}
