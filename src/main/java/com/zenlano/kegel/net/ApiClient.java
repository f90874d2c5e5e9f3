package com.zenlano.kegel.net;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.NoticesBean;
import com.zenlano.kegel.bean.WeChatPayBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.PaymentApi;

/**
 * The data-binding screens' requests to the app's backend, over the app's Retrofit API
 * (MyApplication's AppContainer). Answers arrive on the main thread.
 */
public final class ApiClient {
    private static ApiClient instance;

    private ApiClient() {
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private static PaymentApi api() {
        return MyApplication.instance.getAppContainer().api;
    }

    /** Creates an unpaid Alipay order for the product: data is the order string, out_trade_no its number. */
    public void createAliPayOrder(String productId, ApiCallback<BaseResponseBean> callback) {
        enqueue(api().createAliPayOrder(productId), callback);
    }

    /** Creates an unpaid WeChat Pay order for the product: data holds the PayReq fields. */
    public void createWeChatPayOrder(String productId, ApiCallback<BaseResponseBean<WeChatPayBean>> callback) {
        enqueue(api().createWeChatPayOrder(productId), callback);
    }

    /** The notice lines of the membership page. */
    public void getNotices(ApiCallback<BaseResponseBean<NoticesBean>> callback) {
        enqueue(api().getNotices(), callback);
    }

    private static <T extends BaseResponseBean> void enqueue(Call<T> request, ApiCallback<T> callback) {
        request.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.code() == 200 && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(call, response);
                } else {
                    callback.onOtherResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
