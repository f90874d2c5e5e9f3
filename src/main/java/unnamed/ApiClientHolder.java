package unnamed;

/**
 * Holds the backend client (an ApiClient) the completion sync uploads through.
 */
public final class ApiClientHolder {
    public final Object client;

    public ApiClientHolder(Object client) {
        this.client = client;
    }
}
