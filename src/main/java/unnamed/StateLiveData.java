package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The load state of a StateLoader. */
public final class StateLiveData extends MutableLiveData<UiState> {
    public final void setState(UiState state) {
        setValue(state);
    }
}
