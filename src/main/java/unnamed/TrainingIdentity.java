package unnamed;

/**
 * The backend training account resolved for one user key ("user_42" or "guest").
 */
public final class TrainingIdentity {
    public final String userKey;
    public final String accountId;
    /** The same as accountId. */
    public final String id;
    /** The user key the account belongs to. */
    public final String label;

    public TrainingIdentity(String userKey, String accountId, AccountInfo info) {
        this.userKey = userKey;
        this.accountId = this.id = accountId;
        this.label = userKey;
    }
}
