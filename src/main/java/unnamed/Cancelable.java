package unnamed;

/** A started piece of work that can be cancelled. NONE, EMPTY and NOOP are one do-nothing handle. */
public interface Cancelable {
    NoopCancelable NOOP = new NoopCancelable();
    Cancelable NONE = NOOP;
    Cancelable EMPTY = NOOP;

    void cancel();
}
