package unnamed;

/**
 * One step of a share from the Mine page, run only while it is still the current share
 * (expectId equals the page's shareRequestCounter): kind 0 on the share executor, kind 1 on the
 * main thread while the page has its views.
 */
public final class ShareTask implements Runnable {
    public final MineFragment fragment;
    public final int expectId;
    public final Runnable callback;
    public final int kind;

    public ShareTask(MineFragment fragment, int expectId, Runnable callback, int kind) {
        this.fragment = fragment;
        this.expectId = expectId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.shareRequestCounter != expectId) {
            return;
        }
        if (kind == 1 && fragment.binding == null) {
            return;
        }
        callback.run();
    }
}
