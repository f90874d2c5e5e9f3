package unnamed;

/**
 * Submit state
 */
public enum SubmitState {
    /**
     * States of a submission; SUCCESS and ERROR are the outcomes.
     */
    IDLE,
    SUBMITTING,
    SUCCESS,
    ERROR
}
