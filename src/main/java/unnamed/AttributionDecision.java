package unnamed;

/**
 * One attribution decision: its status code, the reason, whether it is still pending and whether
 * the install counts as ad-attributed.
 */
public final class AttributionDecision {
    public final int status;
    public final String reason;
    public final boolean pending;
    public final boolean attributed;

    public AttributionDecision(int status, String reason, boolean pending, boolean attributed) {
        this.status = status;
        this.reason = reason;
        this.pending = pending;
        this.attributed = attributed;
    }
}
