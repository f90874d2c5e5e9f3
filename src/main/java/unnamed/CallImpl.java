package unnamed;

import okhttp3.Request;

/**
 * Signs a request for the signed-in account: "X-User-Id" and "X-User-Key" headers. Requests made
 * while signed out go unchanged.
 */
public final class CallImpl {
    public final ClientFactory clientFactory;

    public CallImpl(ClientFactory clientFactory) {
        this.clientFactory = clientFactory;
    }

    public final Request sign(Request request) {
        IndexedText account = clientFactory.account();
        if (account == null || account.index <= 0 || account.text == null || account.text.isEmpty()) {
            return request;
        }
        return request.newBuilder()
                .header("X-User-Id", String.valueOf(account.index))
                .header("X-User-Key", account.text)
                .build();
    }
}
