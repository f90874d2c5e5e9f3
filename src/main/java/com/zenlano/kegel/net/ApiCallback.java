package com.zenlano.kegel.net;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer of an ApiClient request: onSuccess for an HTTP 200 whose body reports success,
 * onOtherResponse for any other answer, onFailure when no answer arrived.
 */
public abstract class ApiCallback<T> {
    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onOtherResponse(Call<T> call, Response<T> response);

    public abstract void onFailure(Call<?> call, Throwable t);
}
