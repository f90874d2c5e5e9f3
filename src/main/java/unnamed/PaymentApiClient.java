package unnamed;

/** The backend API as the account session uses it (profile requests). */
public final class PaymentApiClient {
    public final PaymentApi api;

    public PaymentApiClient(PaymentApi api, boolean flag) {
        this.api = api;
    }
}
