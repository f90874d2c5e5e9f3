package unnamed;

/** The callback that a SyncSink is made with. */
public interface Callback {
}
