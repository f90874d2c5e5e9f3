/*
 * Runs background tasks on one shared pool that is created lazily on the first execute call.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务池，并发4个任务，不够排队
 */
public abstract class BackgroundExecutor {

    public static volatile ThreadPoolExecutor executor;

    static {
        try {
            if (executor != null) {
                executor.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable e) {
            LogUtil.logThrowable(e);
        }
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            // Double-checked locking on the volatile field builds the pool once even when threads
            // race here; idle threads, core ones included, end after two seconds, and because the
            // queue is unbounded, extra tasks wait rather than adding threads.
            synchronized (BackgroundExecutor.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(4, 32, 2L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(),
                            new PoolThreadFactory(1));
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }

        executor.execute(runnable);
    }


}
