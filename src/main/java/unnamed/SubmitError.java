package unnamed;

/** Why sending the feedback failed. */
public enum SubmitError {
    NONE,
    NETWORK_ERROR,
    SUBMIT_ERROR
}
