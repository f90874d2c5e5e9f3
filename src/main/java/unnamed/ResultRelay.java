package unnamed;

/**
 * Passes a result on to callback unless task was cancelled.
 */
public class ResultRelay implements Callback2 {
    public final PendingTask task;
    public final Callback2 callback;

    public ResultRelay(IdentityManager manager, PendingTask task, Callback2 callback, int kind) {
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
