/*
 * Declares no members of its own; implementers are simply StateListeners.
 */
package unnamed;

public interface MarkerInterface extends StateListener {
}
