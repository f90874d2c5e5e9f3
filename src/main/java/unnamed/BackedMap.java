/*
 * Immutable map that can also expose the object backing it.
 */
package unnamed;

import java.util.Map;

public interface BackedMap extends Map, Immutable {
    Object getBacking();
}
