package unnamed;

/**
 * The WeChat order waiting for its payment result: the account it belongs to, the order id and
 * when it was saved.
 */
public final class AccessToken {
    public final String accountId;
    public final String value;
    public final long savedAt;

    public AccessToken(String accountId, String value, long savedAt) {
        this.accountId = accountId;
        this.value = value;
        this.savedAt = savedAt;
    }
}
