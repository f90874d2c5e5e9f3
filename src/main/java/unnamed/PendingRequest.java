package unnamed;

/**
 * The identity step of a day request: once the training identity is known (or failed), the
 * result goes on to the request's callback unless the request was cancelled meanwhile.
 */
public final class PendingRequest extends ResultRelay {
    public PendingRequest(int requestId, PendingTask task, IdentityManager manager, TypeCheckCallback callback, String day) {
        super(manager, task, callback, 0);
    }
}
