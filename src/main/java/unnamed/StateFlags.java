/*
 * Mutable holder of three boolean flags and a retry counter.
 */
package unnamed;

public final class StateFlags {
    public boolean isAvailable;
    public boolean isEnabled;
    public boolean isPending;
    public int retryCount;
}
