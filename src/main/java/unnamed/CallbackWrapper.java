package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The backend's answer to an order query, for the result screens. Kind 6: the pending Alipay
 * order (OrderInfo) becomes a PayOutcome. Kind 8: the pending WeChat order (AccessToken) becomes a
 * WechatConfirmation. A paid order is no longer kept as pending. Failures: 1 network, 2 no
 * answer, 3 the backend knows no such order of this user.
 */
public final class CallbackWrapper implements Callback {
    public final ConvertConfig helper;
    public final Object order;
    public final RequestCallback callback;
    public final int kind;

    public CallbackWrapper(ConvertConfig helper, Object order, RequestCallback callback, int kind) {
        this.helper = helper;
        this.order = order;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        BaseResponseBean body = (BaseResponseBean) response.body();
        OrderStatus data = body != null && body.isSuccess() ? (OrderStatus) body.getData() : null;
        if (data == null) {
            callback.onResult(Result.failure(body == null ? 2 : 3));
            return;
        }
        boolean paid = data.status == 1;
        switch (kind) {
            case 6: {
                OrderInfo pending = (OrderInfo) order;
                if (paid) {
                    helper.clearPendingOrderId(pending.value);
                }
                OrderInfo payment = new OrderInfo(pending.accountId, pending.value, pending.savedAt,
                        data.product_id, data.product_name, data.price);
                callback.onResult(Result.success(new PayOutcome(data.status, payment, data.should_report)));
                return;
            }
            default: {
                AccessToken pending = (AccessToken) order;
                if (paid) {
                    TokenCache cache = (TokenCache) helper.secondary;
                    synchronized (cache) {
                        cache.clear();
                    }
                }
                WechatPayment payment = new WechatPayment(pending.value, data.product_id, data.product_name, data.price);
                callback.onResult(Result.success(new WechatConfirmation(data.status, payment, data.should_report)));
                return;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        if (call != null && call.isCanceled()) {
            return;
        }
        callback.onResult(Result.failure(1, error));
    }
}
