package unnamed;

/**
 * Holds a MediaPeriodId and a MediaPeriod together in final fields.
 */
public final class EntryPair {
    public final MediaPeriodId first;
    public final MediaPeriod second;

    public EntryPair(MediaPeriodId mediaPeriodId, MediaPeriod mediaPeriod) {
        this.first = mediaPeriodId;
        this.second = mediaPeriod;
    }
}
