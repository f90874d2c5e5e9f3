package unnamed;

/**
 * Holds the latest decision on whether this install is attributed to an ad.
 */
public final class AttributionTracker {
    public final CounterStore decision = new CounterStore();
}
