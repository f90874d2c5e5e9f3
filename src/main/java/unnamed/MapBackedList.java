/*
 * List view of the values stored under one key of a MapMultimap. It writes through to its delegate
 * and changes the multimap's totalSize by the net count added or removed. It puts the delegate
 * into backingMap when the delegate turns non-empty and removes the key when it empties. Sublists
 * use a top-level list as parent. Nearly every call first runs refreshDelegate so that the view
 * tracks the collection actually stored in the map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class MapBackedList extends AbstractCollection implements List {

    public final MapMultimap root;
    public final MapMultimap owner;
    public final Object key;
    /**
     * Not final because an empty top-level view swaps this for the collection found in backingMap.
     */
    public Collection delegate;

    public final MapBackedList parent;
    /**
     * The parent's delegate at the moment this sublist was made. A later swap in the parent makes
     * this sublist stale.
     */
    public final Collection parentDelegate;

    public MapBackedList(MapMultimap owner, Object key, List delegate, MapBackedList parent) {
        this.root = owner;
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.parentDelegate = parent == null ? null : parent.delegate;
    }

    /**
     * Only the top-level view writes to the map, so sublists forward upward. This is how a key
     * removed when its collection emptied comes back on the next add.
     */
    public final void linkToMap() {
        if (this.parent != null)
            this.parent.linkToMap();
        else
            this.owner.backingMap.put(this.key, this.delegate);
    }

    @Override
    public boolean add(Object o) {
        refreshDelegate();
        boolean wasEmpty = this.delegate.isEmpty();
        boolean changed = this.delegate.add(o);
        if (changed) {
            this.owner.totalSize++;
            if (wasEmpty) linkToMap();
        }
        return changed;
    }

    @Override
    public boolean addAll(int index, Collection elements) {
        if (elements.isEmpty()) return false;
        int oldSize = size();
        boolean changed = ((List) this.delegate).addAll(index, elements);
        if (changed) {
            // The size before and after gives the count actually inserted. For example, 2 elements
            // plus 3 new ones raises totalSize by 3.
            this.root.totalSize = this.root.totalSize + (this.delegate.size() - oldSize);
            if (oldSize == 0) linkToMap();
        }
        return changed;
    }

    /**
     * An empty top-level view adopts the map's collection for its key, if there is one, so writes
     * land where other views already point. A sublist instead checks that its parent's delegate is
     * still the one it was built on, and reports a concurrent modification otherwise.
     */
    public final void refreshDelegate() {
        if (this.parent != null) {
            this.parent.refreshDelegate();
            if (this.parent.delegate != this.parentDelegate)
                ErrorReporter.reportConcurrentModification();
        } else {
            if (!this.delegate.isEmpty()) return;
            Collection map = (Collection) this.owner.backingMap.get(this.key);
            if (map != null) this.delegate = map;
        }
    }

    public final void removeFromMapIfEmpty() {
        if (this.parent != null)
            this.parent.removeFromMapIfEmpty();
        else if (this.delegate.isEmpty())
            this.owner.backingMap.remove(this.key);
    }

    @Override
    public void clear() {
        int oldSize = size();
        // An already empty list returns here, leaving totalSize and the map untouched.
        if (oldSize == 0) return;
        this.delegate.clear();
        this.owner.totalSize -= oldSize;
        removeFromMapIfEmpty();
    }

    @Override
    public boolean contains(Object o) {
        refreshDelegate();
        return this.delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection elements) {
        refreshDelegate();
        return this.delegate.containsAll(elements);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        refreshDelegate();
        return this.delegate.equals(obj);
    }

    @Override
    public Object get(int index) {
        refreshDelegate();
        return ((List) this.delegate).get(index);
    }

    @Override
    public int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(o);
    }

    @Override
    public Iterator iterator() {
        refreshDelegate();
        return new MapIterator(this);
    }

    @Override
    public int lastIndexOf(Object o) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(o);
    }

    @Override
    public ListIterator listIterator() {
        refreshDelegate();
        return new MapListIterator(this);
    }

    @Override
    public boolean remove(Object o) {
        refreshDelegate();
        boolean changed = this.delegate.remove(o);
        if (changed) {
            this.owner.totalSize--;
            removeFromMapIfEmpty();
        }
        return changed;
    }

    @Override
    public boolean removeAll(Collection c) {
        if (c.isEmpty()) return false;
        int oldSize = size();
        boolean changed = this.delegate.removeAll(c);
        if (changed) {
            this.owner.totalSize = this.owner.totalSize + (this.delegate.size() - oldSize);
            removeFromMapIfEmpty();
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection c) {
        // Throws NullPointerException for a null collection before anything changes.
        c.getClass();
        int oldSize = size();
        boolean changed = this.delegate.retainAll(c);
        if (changed) {
            this.owner.totalSize = this.owner.totalSize + (this.delegate.size() - oldSize);
            removeFromMapIfEmpty();
        }
        return changed;
    }

    @Override
    public Object set(int index, Object element) {
        refreshDelegate();
        return ((List) this.delegate).set(index, element);
    }

    @Override
    public int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        refreshDelegate();
        List subList = ((List) this.delegate).subList(fromIndex, toIndex);
        // Each sublist made here takes a top-level list as parent (this, or this sublist's own
        // parent), so the chain stays one level deep. A RandomAccess backing sublist yields a
        // RandomAccessMapList.
        MapBackedList parentList = this.parent == null ? this : this.parent;
        if (subList instanceof RandomAccess) {
            return new RandomAccessMapList(this.root, this.key, subList, parentList);
        }
        return new MapBackedList(this.root, this.key, subList, parentList);
    }

    @Override
    public String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }

    @Override
    public ListIterator listIterator(int index) {
        refreshDelegate();
        return new MapListIterator(this, index);
    }

    @Override
    public Object remove(int index) {
        refreshDelegate();
        Object removed = ((List) this.delegate).remove(index);
        // No change check is needed because List.remove(int) either removes one element or throws,
        // so totalSize drops by exactly one.
        this.root.totalSize--;
        removeFromMapIfEmpty();
        return removed;
    }

    @Override
    public void add(int index, Object element) {
        refreshDelegate();
        // Emptiness is read before inserting so that the first element links the key into the map.
        boolean wasEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(index, element);
        this.root.totalSize++;
        if (wasEmpty) linkToMap();
    }

    @Override
    public boolean addAll(Collection c) {
        if (c.isEmpty()) return false;
        int oldSize = size();
        boolean changed = this.delegate.addAll(c);
        if (changed) {
            this.owner.totalSize = this.owner.totalSize + (this.delegate.size() - oldSize);
            if (oldSize == 0) linkToMap();
        }
        return changed;
    }
}
