/*
 * Presents the key-value pairs of an ArrayBackedMap as a read-only list of entries. Each entry is
 * built on demand from the map's flat array, where pair i keeps its key at slot 2i and its value
 * at slot 2i+1.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ArrayEntrySet extends ImmutableList {

    public final ArrayBackedMap map;

    public ArrayEntrySet(ArrayBackedMap map) {
        this.map = map;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        ArrayBackedMap map = this.map;
        Preconditions.checkElementIndex(index, map.size);
        Object[] keysAndValues = map.keysAndValues;
        // Index 3, for example, reads slots 6 and 7. A null in either slot makes requireNonNull
        // throw.
        int keyIndex = index * 2;
        Object key = Objects.requireNonNull(keysAndValues[keyIndex]);
        Object value = Objects.requireNonNull(keysAndValues[keyIndex + 1]);
		return new AbstractMap.SimpleImmutableEntry<>(key, value);
	}

	@Override
	public final int size() {
		return this.map.size;
	}
}
