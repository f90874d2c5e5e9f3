package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * A form view model that sends one request at a time: requestId tells the current request from
 * stale ones, loading is true while it runs, setState publishes the form state.
 */
public abstract class SubmitViewModel extends ViewModel {
    public int requestId;
    public boolean loading;

    public abstract void setState(SubmitState state);
}
