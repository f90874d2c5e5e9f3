/*
 * Four values a submit state can take: idle, submitting, success, error.
 */
package unnamed;

/**
 * Submit status
 */
public enum SubmitStatus {
    IDLE,
    SUBMITTING,
    SUCCESS,
    ERROR
}
