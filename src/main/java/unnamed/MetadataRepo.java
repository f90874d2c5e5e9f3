package unnamed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One Alipay payment run (BackgroundTask2): whether it is still running and the main-thread
 * handler its result is posted to.
 */
public final class MetadataRepo {
    public final AtomicBoolean inProgress = new AtomicBoolean(true);
    public final Handler mainHandler;

    public MetadataRepo(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }
}
