package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;

import io.reactivex.functions.BiConsumer;
import retrofit2.Response;

/**
 * Hears the answer of a backend call run through RxUtils and hands it to the callback as a Result
 * (kind 11: a completion submission): success when the backend took it, failure 2 when it
 * refused, failure 1 when the call failed.
 */
public final class ConsumerAdapter implements BiConsumer<Response<BaseResponseBean<Boolean>>, Throwable> {
    public final RequestCallback callback;

    public ConsumerAdapter(int kind, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Response<BaseResponseBean<Boolean>> response, Throwable error) {
        if (error != null) {
            callback.onResult(Result.failure(1, error));
            return;
        }
        BaseResponseBean<Boolean> body = response.body();
        callback.onResult(response.isSuccessful() && body != null && body.isSuccess()
                && Boolean.TRUE.equals(body.getData()) ? Result.success(Boolean.TRUE) : Result.failure(2));
    }
}
