package unnamed;

/**
 * A count reported for a training account: an id, the account's label and the count.
 */
public final class IdentityStat {
    public IdentityStat(String id, String label, int count) {
    }
}
