package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The app configuration as screens see it: the review status (MemberStatus) from
 * MemberStatusManager, published in {@link #updates}.
 */
public final class ConfigViewModel extends ViewModel {
    public final MemberStatusManager repository;
    /** The same manager, read for its status. */
    public final MemberStatusManager memberInfo;
    /** A refresh is running (CallbackDispatcher kind 3 clears it on failure, onResult on success). */
    public boolean inFlight;
    /** The same manager, as the home screen and its plan button read it. */
    public final MemberStatusManager store;
    public final MemberStatusManager state;
    public final MutableLiveData<MemberStatus> updates = new MutableLiveData<>();
    private final StatusListener listener = new StatusListener(this);

    public ConfigViewModel(MemberStatusManager repository) {
        this.repository = repository;
        this.memberInfo = repository;
        this.store = repository;
        this.state = repository;
        updates.setValue(repository.status);
        repository.listeners.add(listener);
    }

    /** Called by the manager with each new status, from any thread. */
    public final void onResult(MemberStatus status) {
        inFlight = false;
        updates.postValue(status);
    }

    public final void refresh() {
        if (inFlight) {
            return;
        }
        inFlight = true;
        repository.refresh(new CallbackDispatcher(3, this));
    }

    public final void refreshProfile() {
        refresh();
    }

    @Override
    protected void onCleared() {
        repository.listeners.remove(listener);
    }
}
