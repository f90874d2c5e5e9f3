/*
 * Supplies a single Object value on demand through get.
 */
package unnamed;

public interface ValueProvider {
    Object get();
}
