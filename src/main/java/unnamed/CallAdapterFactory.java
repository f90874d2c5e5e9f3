package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The app's auth interceptor: every request goes out signed by {@link CallImpl}.
 */
public final class CallAdapterFactory implements Interceptor {
    public final CallImpl call;

    public CallAdapterFactory(CallImpl call) {
        this.call = call;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(call.sign(chain.request()));
    }
}
