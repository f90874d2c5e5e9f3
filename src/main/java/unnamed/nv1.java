package unnamed;

/**
 * Holds the backend client (an ApiClient) the completion sync uploads through.
 */
public final class nv1 {
    public final Object client;

    public nv1(Object client) {
        this.client = client;
    }
}
