package unnamed;

/**
 * Receives the outcome of the membership price-list request.
 */
public interface ListResultDispatcher {
    void onResult(Result result);
}
