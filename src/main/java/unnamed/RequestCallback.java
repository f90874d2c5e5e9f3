package unnamed;

/**
 * Receives the outcome of one app request.
 */
public interface RequestCallback {
    void onResult(Result result);

    /** The same as onResult, under the name some callers use. */
    default void onResponse(Result result) {
        onResult(result);
    }
}
