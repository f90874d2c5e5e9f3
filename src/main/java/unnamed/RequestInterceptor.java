package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The first interceptor of the app's client (kind 4): common headers on every request.
 */
public final class RequestInterceptor implements Interceptor {
    public RequestInterceptor(int kind) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("X-App-Version", "1.3.3")
                .build());
    }
}
