/*
 * Pairs a list giving the key order with a map from keys to values; EMPTY holds the immutable
 * empty list and map.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class KeyedValues {
    public final Map keysToValues;
    public final List order;

    public KeyedValues(List orderedKeys, Map keysToValues) {
        this.keysToValues = keysToValues;
        this.order = orderedKeys;
    }

    public static final KeyedValues EMPTY = new KeyedValues(Collections.EMPTY_LIST, Collections.EMPTY_MAP);
}
