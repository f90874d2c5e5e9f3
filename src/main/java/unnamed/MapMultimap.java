/*
 * Multimap stored as a map from key to value collection. The asMap and key-set views pick
 * navigable, sorted or plain forms to match the backing map. Clearing empties every collection
 * before the map and zeroes the size count.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class MapMultimap extends AbstractMultimap implements Serializable {

    public transient Map<Object, Collection<Object>> backingMap;
    public transient int totalSize;
    public transient CollectionFactory factory;

    @Override
    public final Map<Object, Collection<Object>> createAsMap() {
        // NavigableMap is tested first because every NavigableMap is also a SortedMap.
        Map obj = this.backingMap;
        if (obj instanceof NavigableMap) {
            return new NavigableAsMap(this, (NavigableMap) obj);
        } else if (obj instanceof SortedMap) {
            return new SortedAsMap(this, (SortedMap) obj);
        } else {
            return new AsMap(this, obj);
        }
    }

    @Override
    public final Set<Object> createKeySet() {
        Map obj = this.backingMap;
        if (obj instanceof NavigableMap) {
            return new NavigableKeySet(this, (NavigableMap) obj);
        } else if (obj instanceof SortedMap) {
            return new SortedKeySet(this, (SortedMap) obj);
        } else {
            return new KeySet(this, obj);
        }
    }

    public final void clear() {
        for (Collection collection : this.backingMap.values()) {
            // Collections are emptied one by one, so any already handed out read as empty rather
            // than stale.
            collection.clear();
        }
        this.backingMap.clear();
        this.totalSize = 0;
    }

    public MapMultimap() {
        // backingMap is left null here and must be set before any other method runs.
        super(0);
    }
}
