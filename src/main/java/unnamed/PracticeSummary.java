package unnamed;

/**
 * How often a practice was done and on how many days.
 */
public final class PracticeSummary {
    public final int count;
    public final int days;

    public PracticeSummary(int count, int days) {
        this.count = count;
        this.days = days;
    }
}
