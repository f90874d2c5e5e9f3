/*
 * Implements Map on top of ArrayMapBase by adding the bulk operations and the three collection
 * views. Each bulk method goes through the base's key lookup, put or removal, and the two removal
 * methods detect a change by comparing the base's count before and after. The views are built on
 * first request and cached in public fields, so later calls return the same object.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayBackedMap extends ArrayMapBase implements Map {

    /**
     * Tests each element as a key, so a collection of values or entries only matches if those
     * objects are also keys; an empty collection gives true.
     */
    public final boolean containsAll(Collection collection) {
        for (Object obj : collection) {
            if (!super.containsKey(obj)) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAll(Collection collection) {
        int currentSize = this.count;
        for (Object key : collection) {
            super.remove(key);
        }
        return currentSize != this.count;
    }

    public final boolean retainAll(Collection collection) {
        int currentSize = this.count;
        // Walking from the highest index down means each removal is at or above every index still
        // to visit.
        for (int i = currentSize - 1; i >= 0; i--) {
            if (!collection.contains(keyAt(i))) {
                removeAt(i);
            }
        }
        return currentSize != this.count;
    }

    @Override
    public final void putAll(Map map) {
        int expectedSize = this.count + map.size();
        ensureCapacity(expectedSize);
        for (Entry<?, ?> e : ((Map<?, ?>) map).entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    public ArrayBackedMap(int initialCapacity) {
        super(initialCapacity);
    }

    public ArrayMapCollection values;
    public MapSetView entries;
    public KeySetView keys;

    @Override
    public final Set entrySet() {
        MapSetView aSet = entries;
        if (aSet == null) {
            aSet = new MapSetView(this, 2);
            entries = aSet;
        }
        return aSet;
    }

    @Override
    public final Set keySet() {
        KeySetView aSet = keys;
        if (aSet == null) {
            aSet = new KeySetView(this);
            keys = aSet;
        }
        return aSet;
    }

    @Override
    public final Collection values() {
        ArrayMapCollection aCollection = values;
        if (aCollection == null) {
            aCollection = new ArrayMapCollection(this);
            values = aCollection;
        }
        return aCollection;
    }

}
