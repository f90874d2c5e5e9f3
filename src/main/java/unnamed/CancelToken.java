package unnamed;

/** A handle for work that is set after the work is made: cancel reaches whatever was set. */
public final class CancelToken implements Cancelable {
    public Cancelable target = Cancelable.NONE;
    public boolean cancelled;

    public final void set(Cancelable cancelable) {
        target = cancelable;
        if (cancelled) {
            cancelable.cancel();
        }
    }

    @Override
    public final void cancel() {
        cancelled = true;
        target.cancel();
    }
}
