package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the WeChat sign-in answer into a Result for the login callback (kind 5): success once the
 * account is stored; failure 1 network, 2 server refusal, 3 empty or unusable data.
 */
public final class CallbackAdapter implements Callback<BaseResponseBean<AccountSource>> {
    public final AuthRepository repository;
    public final DeferredAction2 callback;

    public CallbackAdapter(AuthRepository repository, DeferredAction2 callback, int kind, boolean unused) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseResponseBean<AccountSource>> call, Response<BaseResponseBean<AccountSource>> response) {
        BaseResponseBean<AccountSource> body = response.body();
        Result result;
        if (!response.isSuccessful() || body != null && !body.isSuccess()) {
            result = Result.failure(2);
        } else if (body == null || body.getData() == null || !repository.signIn(body.getData())) {
            result = Result.failure(3);
        } else {
            result = Result.success(body.getData());
        }
        callback.onResult(result);
    }

    @Override
    public void onFailure(Call<BaseResponseBean<AccountSource>> call, Throwable t) {
        callback.onResult(Result.failure(1, t));
    }
}
