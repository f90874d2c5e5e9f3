/*
 * Wraps a single os reference supplied at construction.
 */
package unnamed;

public final class Holder {
    public final os host;

    public Holder(os host) {
        this.host = host;
    }
}
