package unnamed;

/**
 * What a practice card shows: whether the content is there, its name, duration in seconds, how
 * many people completed it, the user's own count, whether the user completed it and whether it
 * is locked.
 */
public final class PracticeDisplay {
    public final boolean available;
    public final String name;
    public final int durationSeconds;
    public final long completedCount;
    public final int number;
    public final boolean completed;
    public final boolean locked;

    public PracticeDisplay(boolean available, String name, int durationSeconds, long completedCount, int number,
            boolean completed, boolean locked) {
        this.available = available;
        this.name = name;
        this.durationSeconds = durationSeconds;
        this.completedCount = completedCount;
        this.number = number;
        this.completed = completed;
        this.locked = locked;
    }
}
