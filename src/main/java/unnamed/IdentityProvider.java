package unnamed;

/**
 * Gives the training account of the current user.
 */
public interface IdentityProvider {
    PendingTask requestIdentity(Callback2 callback);

    String getAccountId();

    Cancelable fetchIdentity(int desiredSex, Callback2 callback);
}
