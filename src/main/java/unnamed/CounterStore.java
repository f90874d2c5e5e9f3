package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicLong;

/**
 * androidx {@link MutableLiveData} under the names its users call: get/set, post, and
 * emit/publish/send (set on the main thread, posted from any other). As AppContainer's
 * completion counter it also carries a revision ({@link #value}) whose changes are published in
 * {@link #changes}.
 */
public class CounterStore<T> extends ObservableValue<T> {
    public final AtomicLong value = new AtomicLong();
    public final ObservableValue<Long> changes = new ObservableValue<>();

    public CounterStore() {
        super();
    }

    public CounterStore(T initial) {
        super(initial);
    }

    public T get() {
        return getValue();
    }

    public void set(T newValue) {
        setValue(newValue);
    }

    public void post(T newValue) {
        postValue(newValue);
    }

    public void emit(T newValue) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(newValue);
        } else {
            postValue(newValue);
        }
    }

    public void publish(T newValue) {
        emit(newValue);
    }

    public void send(T newValue) {
        emit(newValue);
    }

    public void register(T newValue) {
        emit(newValue);
    }
}
