/*
 * Wraps a list iterator for a derived list and runs elements fetched through transform by the
 * owning list's function. Position queries go straight to the wrapped iterator, and add and set
 * are refused, so the list cannot be changed through it.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class MappingListIterator extends IteratorWrapper implements ListIterator {
    public final int mode;
    public final AbstractList source;

    public MappingListIterator(AbstractList source, ListIterator iterator, int mode) {
        super(iterator);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object transform(Object item) {
        int mode = this.mode;
        AbstractList source = this.source;
        // Mode 0 takes the function from the source as a MapSource, and any other mode takes it
        // from a FilterSource. The source must match the mode, or the cast fails.
        switch (mode) {
            case 0:
                return ((MapSource) source).function.apply(item);
            default:
                return ((FilterSource) source).function.apply(item);
        }
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) iterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) iterator).nextIndex();
    }

    @Override
    public final Object previous() {
        // Moves the wrapped iterator back one step and returns the transformed element.
        return transform(((ListIterator) iterator).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) iterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
