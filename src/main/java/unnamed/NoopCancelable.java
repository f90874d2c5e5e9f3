package unnamed;

/** The handle of work that never started: cancelling it does nothing. */
public final class NoopCancelable implements Cancelable {
    @Override
    public void cancel() {
    }
}
