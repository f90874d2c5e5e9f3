package unnamed;

/**
 * A count reported for a training account: an id, the account's label and the count.
 */
public final class IdentityStat {
    public final String id;
    public final String label;
    public final int count;

    public IdentityStat(String id, String label, int count) {
        this.id = id;
        this.label = label;
        this.count = count;
    }
}
