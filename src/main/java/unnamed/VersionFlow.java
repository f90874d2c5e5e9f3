package unnamed;

import android.os.Looper;

/**
 * Publishes a new completion revision to its LiveData, from any thread.
 */
public final class VersionFlow {
    public final ObservableValue<Long> target;

    public VersionFlow(ObservableValue<Long> target) {
        this.target = target;
    }

    public void emit(long version) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.setValue(version);
        } else {
            target.postValue(version);
        }
    }
}
