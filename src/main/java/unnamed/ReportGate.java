package unnamed;

/** Whether a conversion may be reported: only with the user's consent. */
public final class ReportGate {
    public final boolean shouldReport(boolean consentGiven) {
        return consentGiven;
    }
}
