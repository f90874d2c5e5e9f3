package unnamed;

/** A handle for work that is set after the work is made: cancel reaches whatever was set. */
public final class CancelToken extends PendingTask {
}
