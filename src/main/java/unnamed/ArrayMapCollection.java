/*
 * Live collection view over an ArrayBackedMap's elements as returned by entryAt, so reads and
 * removals act on the map directly and adding is rejected. Membership uses map.indexOf, removals
 * go through removeAt, and size comes from the map's count field. Iteration is handed to
 * IndexIterator.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayMapCollection implements Collection {

    public final ArrayBackedMap map;

    public ArrayMapCollection(ArrayBackedMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        return map.indexOf(object) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Stops at the first element that is not found; an empty argument yields true.
        for (Object next : collection) {
            if (!contains(next)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }


    @Override
    public final Iterator iterator() {
        return new IndexIterator(map, 1);
    }

    @Override
    public final boolean remove(Object object) {
        SimpleArrayBackedMap map = this.map;
        int index = map.indexOf(object);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean result = false;
        SimpleArrayBackedMap map = this.map;
        int size = map.count;
        int i = 0;
        while (i < size) {
            // After removeAt(i) the later elements shift down one slot, so i and size are both
            // decremented and slot i is tested again. Example: with count 3 where elements 0 and 1
            // match, the element at 0 is removed and i goes back to 0. The next element is then
            // removed the same way, and size ends at 1.
            if (collection.contains(map.entryAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                result = true;
            }
            i++;
        }
        return result;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean result = false;
        SimpleArrayBackedMap map = this.map;
        int size = map.count;
        int i = 0;
        while (i < size) {
            // Mirrors removeAll: it drops every element the argument lacks, with the same index
            // rewind after each removal.
            if (!collection.contains(map.entryAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                result = true;
            }
            i++;
        }
        return result;
    }

    @Override
    public final int size() {
        return map.count;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        int i;
        SimpleArrayBackedMap map = this.map;
        int size = map.count;
        // A too-small array is replaced by a new one of the same component type, exactly count
        // long. A larger one gets null written just past the last element, as Collection.toArray
        // requires.
        Object[] result = objArr.length < size ? (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size) : objArr;
        for (i = 0; i < size; i++) {
            result[i] = map.entryAt(i);
        }
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    @Override
    public final Object[] toArray() {
        SimpleArrayBackedMap map = this.map;
        int size = map.count;
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = map.entryAt(i);
        }
        return result;
    }
}
