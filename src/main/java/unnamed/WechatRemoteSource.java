package unnamed;

/** The backend as the WeChat purchase sees it (orders, order queries). */
public final class WechatRemoteSource {
    public final ApiService api;

    public WechatRemoteSource(ApiService api) {
        this.api = api;
    }
}
