package unnamed;

/** The callback that a SurfaceSyncHelper hands to the sync group; like media3's own, it does nothing. */
public final class SyncCompleteTask implements Runnable {
    public SyncCompleteTask(int kind) {
    }

    @Override
    public void run() {
    }
}
