package unnamed;

/**
 * Data of an order-status response.
 */
public class StatusData {
    private boolean ok;

    public final boolean isOk() {
        return ok;
    }
}
