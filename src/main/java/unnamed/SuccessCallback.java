package unnamed;

/**
 * Receives the data of a finished backend request, or why it failed.
 */
public interface SuccessCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
