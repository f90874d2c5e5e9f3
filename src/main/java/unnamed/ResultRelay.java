package unnamed;

/**
 * Passes a result on to callback unless task was cancelled.
 */
public final class ResultRelay implements Callback2 {
    public final IdentityManager manager;
    public final PendingTask task;
    public final Callback2 callback;
    public final int kind;

    public ResultRelay(IdentityManager manager, PendingTask task, Callback2 callback, int kind) {
        this.manager = manager;
        this.task = task;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(Result result) {
        if (!task.isCancelled()) {
            callback.onResult(result);
        }
    }
}
