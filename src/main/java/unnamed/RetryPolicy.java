package unnamed;

/** Kept by DeleteAccountActivity (with an int kind); nothing reads it. */
public final class RetryPolicy {
    public RetryPolicy(int kind) {
    }
}
