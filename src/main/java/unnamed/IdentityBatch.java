package unnamed;

import java.util.List;

/**
 * Answer to IdentityManager.resolveBatch: the page of records goes to reject while identity is
 * still the current one; a failure is passed on with code 1.
 */
public final class IdentityBatch implements SuccessCallback {
    public final IdentityManager manager;
    public final PendingTask task;
    public final TrainingIdentity identity;
    public final TypeCheckCallback reject;

    public IdentityBatch(IdentityManager manager, List wardIds, PendingTask task, TrainingIdentity identity,
                         TypeCheckCallback reject, String pendingKey) {
        this.manager = manager;
        this.task = task;
        this.identity = identity;
        this.reject = reject;
    }

    @Override
    public void onSuccess(Object value) {
        if (!task.isCancelled() && manager.isCurrentIdentity(identity)) {
            reject.onResult(Result.success(value));
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (!task.isCancelled()) {
            reject.onResult(Result.failure(1, error));
        }
    }
}
