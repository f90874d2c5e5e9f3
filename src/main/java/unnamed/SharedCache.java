/*
 * Process-wide concurrent map with initial capacity 16, plus a static lock object.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCache {
    public static final Object lock = new Object();
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>(16);
}
