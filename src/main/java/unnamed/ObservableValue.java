package unnamed;

import androidx.lifecycle.MutableLiveData;

/** androidx {@link MutableLiveData} under the name its users cast to. */
public class ObservableValue<T> extends MutableLiveData<T> {
    public ObservableValue() {
        super();
    }

    public ObservableValue(T initial) {
        super(initial);
    }
}
