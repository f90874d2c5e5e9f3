package unnamed;

/**
 * Whether the privacy-consent decision is still pending; guarded by its own lock.
 */
public final class BoxOutcome {
    public boolean pending = true;
}
