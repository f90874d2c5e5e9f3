package unnamed;

/**
 * Sign-in repository: the backend source, and the account session a successful sign-in is
 * stored in.
 */
public final class AuthRepository {
    public final Object source;
    public final AccountSession session;

    public AuthRepository(ApiClient source, AccountSession session) {
        this.source = source;
        this.session = session;
    }

    /**
     * Makes the signed-in user the session's account: stored (AccountSessionStore) and published as
     * a valid state. False when the answer names no usable account or it could not be stored.
     */
    public final boolean signIn(AccountSource user) {
        SocialAccount account = SocialAccount.merge(2, user, null, System.currentTimeMillis());
        if (account == null || !account.valid || !session.accountStore.saveSession(account)) {
            return false;
        }
        MembershipState update = new MembershipState(3, account);
        synchronized (session.lock) {
            // Requests of the previous account end here; their answers fail the generation check.
            session.cancelPending();
            session.state = update;
        }
        session.notifyListeners(update);
        return true;
    }
}
