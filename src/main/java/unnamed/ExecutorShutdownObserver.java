/*
 * Wraps a loader callback so the given executor is shut down once a result, success or error, has
 * been handed on.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownObserver extends LoaderCallback {
    public final LoaderCallback downstream;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownObserver(LoaderCallback loaderCallback, ThreadPoolExecutor threadPoolExecutor) {
        this.downstream = loaderCallback;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onError(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.downstream.onError(th);
        } finally {
            // The finally block shuts the executor down even if the downstream callback throws;
            // tasks already submitted still run.
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onSuccess(AudioOffloadHelper audioOffloadHelper) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.downstream.onSuccess(audioOffloadHelper);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
