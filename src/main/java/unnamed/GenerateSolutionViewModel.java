package unnamed;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Times the "generating your plan" wait of both plan screens. The end time is kept in the saved
 * state, so a recreated screen goes on where it was; the bar runs from 0 to 500.
 */
public final class GenerateSolutionViewModel extends ViewModel {
    public static final long DURATION_MILLIS = 3000L;
    public static final int MAX_PROGRESS = 500;
    public static final String KEY_END_TIME = "solution.generate.end_time";

    public final KeyValueStore savedState;
    public final MutableLiveData<GenerateState> state = new MutableLiveData<>();

    public GenerateSolutionViewModel(KeyValueStore savedState) {
        this.savedState = savedState;
    }

    /**
     * Starts the wait unless it has already been started.
     */
    public final void start() {
        if (savedState.get(KEY_END_TIME) == null) {
            savedState.put(SystemClock.elapsedRealtime() + DURATION_MILLIS, KEY_END_TIME);
        }
        refresh();
    }

    public final void initialize() {
        start();
    }

    /**
     * Publishes the state for the current time.
     */
    public final void refresh() {
        long endTime = (Long) savedState.get(KEY_END_TIME);
        state.setValue(new GenerateState(endTime, SystemClock.elapsedRealtime() >= endTime));
    }

    public final GenerateState currentState() {
        return state.getValue();
    }

    public final GenerateState getState() {
        return state.getValue();
    }

    /**
     * The bar position for the time already waited: 0 at the start, 500 at the end.
     */
    public final int currentProgress() {
        GenerateState current = state.getValue();
        if (current == null || current.finished) {
            return MAX_PROGRESS;
        }
        long remaining = Math.max(0L, current.endTime - SystemClock.elapsedRealtime());
        long elapsed = Math.max(0L, DURATION_MILLIS - remaining);
        return (int) Math.min(MAX_PROGRESS, elapsed * MAX_PROGRESS / DURATION_MILLIS);
    }

    public final int getProgress() {
        return currentProgress();
    }
}
