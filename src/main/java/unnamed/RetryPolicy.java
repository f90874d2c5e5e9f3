package unnamed;

/** An int-kind holder kept by DeleteAccountActivity; nothing reads it. */
public final class RetryPolicy {
    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }
}
