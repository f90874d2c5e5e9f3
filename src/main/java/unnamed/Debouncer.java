package unnamed;

/**
 * Progress of the account-deletion request, as DeleteAccountViewModel publishes it. state: 1 idle,
 * 2 request sent, 3 deleted, 4 failed. account: 1 no signed-in account, 2 signed in.
 */
public final class Debouncer {
    public final int state;
    public final int account;

    public Debouncer(int state, int account) {
        this.state = state;
        this.account = account;
    }
}
