package unnamed;

/** The signed-in user's training totals from the backend: distinct days and seconds trained. */
public final class UserStats {
    public final int days;
    public final long seconds;

    public UserStats(int days, long seconds) {
        this.days = days;
        this.seconds = seconds;
    }
}
