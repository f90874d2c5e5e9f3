package unnamed;

/**
 * One request state of a view model: the observed UiState (one CounterStore, which callers know as
 * state, liveData, result or counter), the data type its TypeCheckCallback checks, and the
 * request now running.
 */
public final class UiRequest {
    public final CounterStore<UiState> store = new CounterStore<>();
    public final Object state = store;
    public final Object liveData = store;
    public final Object result = store;
    public final Object counter = store;
    public final int checkKind;
    public Cancelable active = Cancelable.NONE;
    public int serial;

    public UiRequest(int checkKind) {
        this.checkKind = checkKind;
    }
}
