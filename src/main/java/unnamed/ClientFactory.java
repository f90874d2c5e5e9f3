package unnamed;

/**
 * Supplies the signed-in account for the auth headers, read from the token provider
 * (MediaQueryHelper kind 22, the stored session).
 */
public final class ClientFactory {
    public final MediaQueryHelper tokenProvider;

    public ClientFactory(MediaQueryHelper tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    /** User id (index) and identity key (text) of the stored session, or null when signed out. */
    public final IndexedText account() {
        return tokenProvider.getAccount();
    }
}
