package unnamed;

/**
 * State of a screen's data load: status (0 none, 1 loading, then the loaded and failed states the
 * screens tell apart), the data, whether a refresh runs over shown data, and an error code.
 */
public final class UiState {
    public final int status;
    public final Object data;
    /** Same as data. */
    public final Object payload;
    public final boolean refreshing;
    /** Same as refreshing. */
    public final boolean loading;
    public final int errorCode;

    public UiState(int status, Object data, boolean refreshing, int errorCode) {
        this.status = status;
        this.data = data;
        this.payload = data;
        this.refreshing = refreshing;
        this.loading = refreshing;
        this.errorCode = errorCode;
    }
}
