/*
 * Each method returns PaymentApi's Retrofit Call as is, not yet sent. The caller must enqueue or
 * execute it, and must clone a Call to send it a second time.
 */
package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;

import retrofit2.Call;

/** The backend calls of the sign-in and purchase screens, made through PaymentApi. */
public final class ApiService {
    public final PaymentApi api;

    public ApiService(PaymentApi api) {
        this.api = api;
    }

    public final Call<BaseResponseBean<AccountSource>> loginWithWechat(String code) {
        return api.loginWithWechat(code);
    }

    public final Call<BaseResponseBean<ProductListData>> getProducts() {
        return api.getProducts();
    }

    /**
     * productId is passed to the backend unchanged. The two order methods differ only in the
     * endpoint called and the response model.
     */
    public final Call<BaseResponseBean<AlipayOrder>> createOrder(String productId) {
        return api.createOrder(productId);
    }

    public final Call<BaseResponseBean<WechatOrder>> createWechatOrder(String productId) {
        return api.createWechatOrder(productId);
    }

    public final Call<BaseResponseBean<OrderStatus>> queryOrder(String orderNo) {
        return api.queryOrder(orderNo);
    }
}
