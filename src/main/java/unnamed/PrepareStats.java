package unnamed;

/**
 * Training statistics: records completed and distinct days trained.
 */
public class PrepareStats {
    public final int completed;
    public final int days;

    public PrepareStats(int completed, int days) {
        this.completed = completed;
        this.days = days;
    }
}
