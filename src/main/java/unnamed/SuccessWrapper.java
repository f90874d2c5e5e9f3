package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns a backend response into the data of its envelope for a SuccessCallback. With
 * swallowHttpExceptions an HTTP error (for example 404 for an unknown account) is delivered as no
 * data instead of a failure. A cancelled call reports nothing.
 */
public final class SuccessWrapper implements Callback {
    public final SuccessCallback success;
    public final boolean swallowHttpExceptions;

    public SuccessWrapper(SuccessCallback success, boolean swallowHttpExceptions) {
        this.success = success;
        this.swallowHttpExceptions = swallowHttpExceptions;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            if (swallowHttpExceptions) {
                success.onSuccess(null);
            } else {
                success.onFailure(new HttpException(response));
            }
            return;
        }
        Object body = response.body();
        if (body instanceof BaseResponseBean) {
            BaseResponseBean envelope = (BaseResponseBean) body;
            if (!envelope.isSuccess()) {
                success.onFailure(new IllegalStateException("request rejected"));
                return;
            }
            body = envelope.getData();
        }
        success.onSuccess(body);
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        if (!call.isCanceled()) {
            success.onFailure(error);
        }
    }
}
