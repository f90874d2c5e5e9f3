/*
 * Contract for a cancellable connect attempt over an OkHttp Route, with failure reporting.
 */
package unnamed;

import okhttp3.Route;

import java.io.IOException;

public interface RouteAttempt {
    void cancel();

    void connect();

    void onFailure(ConnectionCall call, IOException e);

    Route getRoute();
}
