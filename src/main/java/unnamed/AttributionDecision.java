package unnamed;

/**
 * One attribution decision: its status code, the reason, whether it is still pending and whether
 * the install counts as ad-attributed.
 */
public final class AttributionDecision {
    public AttributionDecision(int status, String reason, boolean pending, boolean attributed) {
    }
}
