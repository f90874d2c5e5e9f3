package unnamed;

/** Told of every new AccountSession state. */
public interface MembershipListener {
    void onStateChanged(MembershipState state);
}
