package unnamed;

/**
 * Gives the training account of the current user.
 */
public interface IdentityProvider {
    PendingTask requestIdentity(RequestCallback callback);

    String getAccountId();

    Cancelable fetchIdentity(int desiredSex, RequestCallback callback);
}
