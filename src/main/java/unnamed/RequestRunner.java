package unnamed;

import retrofit2.Call;
import retrofit2.Callback;

/** Starts a Retrofit call; the handle cancels it. A missing call fails at once. */
public final class RequestRunner {
    private RequestRunner() {
    }

    public static Cancelable enqueue(Call call, Callback callback) {
        if (call == null) {
            callback.onFailure(null, new IllegalStateException("no API"));
            return Cancelable.NONE;
        }
        call.enqueue(callback);
        return call::cancel;
    }
}
