package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One load of a screen (PracticeViewModel.launch): its state in liveData, the running task, and a
 * generation that makes the answers of cancelled or replaced loads count for nothing.
 */
public final class StateLoader {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "state-loader");
        thread.setDaemon(true);
        return thread;
    });

    public final StateLiveData liveData = new StateLiveData();
    public int generation;
    public Future<?> pending;

    /** Drops the running load; its answer is no longer published. */
    public final synchronized void cancel() {
        generation++;
        if (pending != null) {
            pending.cancel(true);
            pending = null;
        }
    }

    /** Publishes state from any thread if the load of that generation is still the current one. */
    public final synchronized void post(int loadGeneration, UiState state) {
        if (loadGeneration == generation) {
            liveData.postValue(state);
        }
    }
}
