package unnamed;

/**
 * How often a practice was done and on how many days.
 */
public final class PracticeSummary extends PrepareStats {
    public PracticeSummary(int count, int days) {
        super(count, days);
    }
}
