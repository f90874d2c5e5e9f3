package unnamed;

/** The backend as the Alipay purchase sees it (products, orders, order queries). */
public final class PurchaseRemoteSource {
    public final ApiService api;

    public PurchaseRemoteSource(ApiService api) {
        this.api = api;
    }
}
