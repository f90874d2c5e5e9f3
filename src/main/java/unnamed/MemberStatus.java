package unnamed;

/** The app's review status from the backend configuration (vip_state 0 / 1). */
public enum MemberStatus {
    NORMAL,
    IN_REVIEW,
    UNKNOWN
}
