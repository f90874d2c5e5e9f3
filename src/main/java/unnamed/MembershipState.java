package unnamed;

/**
 * Snapshot of the account session: status 1 no account, 2 stored but not verified, 3 valid,
 * 6 updated from the backend; and the account itself.
 */
public final class MembershipState {
    public final int status;
    public final SocialAccount account;

    public MembershipState(int status, SocialAccount account) {
        this.status = status;
        this.account = account;
    }
}
