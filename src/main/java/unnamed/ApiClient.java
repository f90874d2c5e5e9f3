package unnamed;

/** The backend as a remote source: the API itself and the sign-in service around it. */
public final class ApiClient {
    public final PaymentApi api;
    public final ApiService service;

    public ApiClient(PaymentApi api) {
        this.api = api;
        this.service = new ApiService(api);
    }
}
