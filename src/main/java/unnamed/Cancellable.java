/*
 * Marker interface: a StateListener subtype that declares no methods of its own.
 */
package unnamed;

public interface Cancellable extends StateListener {
}
