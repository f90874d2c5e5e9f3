package unnamed;

/** The queue that ThreadPools and a SyncSink are made with. */
public final class Options2 {
    public Options2(int size) {
    }
}
