package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands the answer to a RequestCallback as a Result (kind 11): the envelope's data
 * on success, code 2 when the backend refused, code 1 when the request failed.
 */
public final class ResponseDispatcher implements Callback {
    public final RequestCallback target;

    public ResponseDispatcher(int kind, RequestCallback target) {
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        if (response.isSuccessful() && body instanceof BaseResponseBean && ((BaseResponseBean) body).isSuccess()) {
            target.onResult(Result.success(((BaseResponseBean) body).getData()));
        } else {
            target.onResult(Result.failure(2));
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        target.onResult(Result.failure(1, error));
    }
}
