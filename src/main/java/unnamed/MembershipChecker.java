package unnamed;

/**
 * Membership access rules shared by the entry gate and the purchase screen.
 */
public final class MembershipChecker {
    private static final long DAY_MILLIS = 86_400_000L;

    private MembershipChecker() {
    }

    /**
     * 1 sign-in needed, 2 not known yet (a refresh decides), 3 lookup failed, 4 active member,
     * 5 no active membership (may buy).
     */
    public static int resolveStatus(MembershipState state, long nowMillis) {
        if (state == null || state.account == null || !state.account.hasIdentity()) {
            return 1;
        }
        switch (state.status) {
            case 1:
                return 1;
            case 2:
            case 4:
                return 2;
            case 5:
                return 3;
            default:
                // Membership runs until the account's expiry time; an expiry of 0 never counts.
                return state.account.isValidAt(nowMillis) ? 4 : 5;
        }
    }

    public static int accessStatus(MembershipState state, long nowMillis) {
        return resolveStatus(state, nowMillis);
    }

    /**
     * Whole days from one millisecond time to another; a later start gives a negative count.
     */
    public static long elapsedDays(long fromMillis, long toMillis) {
        return (toMillis - fromMillis) / DAY_MILLIS;
    }
}
