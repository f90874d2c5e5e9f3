package unnamed;

import java.io.IOException;

/**
 * One attempt to connect over a route. It can be cancelled.
 */
public interface RouteAttempt {
    void cancel();

    void connect();

    void onFailure(ConnectionCall call, IOException e);

    RouteInfo getRoute();
}
