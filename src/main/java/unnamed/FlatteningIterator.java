/*
 * Provides lazy, read-only iteration for two sequence types, chosen by mode. Mode 0 keeps the
 * elements of a FilteringSequence's source that pass its predicate. Mode 1 maps each source
 * element through a FlatteningSequence's transformer and iteratorFunction, then yields the
 * contents of the resulting inner iterators in order. Both modes pull from sourceIterator only
 * when hasNext or next needs another item, keeping the look-ahead in nextIterator and state.
 * remove is unsupported in both modes.
 */
package unnamed;

import java.util.Iterator;

public final class FlatteningIterator implements Iterator, Immutable{
    public final int mode;
    public final ValueSequence owner;
    public final Iterator sourceIterator;
    /**
     * In mode 0 this holds the element found by advance; in mode 1 it holds the current inner
     * iterator.
     */
    public Object nextIterator;
    /**
     * Mode 0 uses -1 for not looked ahead, 1 for an element ready and 0 for exhausted. Mode 1 uses
     * 0 for must check, 1 for an inner iterator with items and 2 for exhausted.
     */
    public int state;

    public FlatteningIterator(final FilteringSequence owner) {
        this.mode = 0;
        this.owner = owner;
        this.sourceIterator = owner.source.iterator();
        // Starts at -1 so the first hasNext or next pulls from the source.
        this.state = -1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            default: {
                int state;
                if ((state = this.state) != 1) {
                    if (state == 2) {
                        return false;
                    }
                    // State 0 means the last element was taken, so the inner iterator must be
                    // checked again.
                    return this.advanceNested();
                }
                return true;
            }
            case 0: {
                if (this.state == -1) {
                    this.advance();
                }
                return this.state == 1;
            }
        }
    }

    @Override
    public final Object next() {
        Object next = null;
        switch (this.mode) {
            case 0: {
                if (this.state == -1) {
                    this.advance();
                }
                // After advance the state is 1 or 0; 0 means no element passed the predicate.
                if (this.state != 0) {
                    next = this.nextIterator;
                    // Resetting to -1 after handing out the element makes the next call look ahead
                    // again.
                    this.nextIterator = null;
                    this.state = -1;
                } else {
                    Trace2.throwNoSuchElement();
                }
                return next;
            }
            default: {
                int state = this.state;
                if (state != 2) {
                    // State 1 skips the look-ahead because hasNext already found an inner iterator
                    // with items.
                    if (state == 0 && !this.advanceNested()) {
                        Trace2.throwNoSuchElement();
                    } else {
                        // Dropping back to 0 makes the next call recheck the current inner
                        // iterator before using it.
                        this.state = 0;
                        final Iterator iterator = (Iterator) this.nextIterator;
                        iterator.getClass();
                        next = iterator.next();
                    }
                } else {
                    Trace2.throwNoSuchElement();
                }
                return next;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    /**
     * Consumes source elements until one passes the predicate; rejected elements are discarded,
     * and a drained source sets state 0.
     */
    public void advance() {
        final FilteringSequence sequence = (FilteringSequence)this.owner;
        while (this.sourceIterator.hasNext()) {
            final Object next = this.sourceIterator.next();
            if ((Boolean) sequence.predicate.invoke(next)) {
                this.nextIterator = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * Keeps the current inner iterator while it has items; otherwise it advances the source and
     * skips elements whose inner iterator is empty. For example, a source [a, b] with a mapped to
     * an empty iterator and b to [x, y] yields x and then y. A drained source sets state 2 and
     * drops the inner iterator.
     */
    public boolean advanceNested() {
        final Iterator iterator = (Iterator)this.nextIterator;
        if (iterator == null || !iterator.hasNext()) {
            while (this.sourceIterator.hasNext()) {
                final Object next = this.sourceIterator.next();
                final FlatteningSequence sequence = (FlatteningSequence)this.owner;
                final Iterator iterator2 = (Iterator) sequence.iteratorFunction.invoke(sequence.transformer.invoke(next));
                if (iterator2.hasNext()) {
                    this.nextIterator = iterator2;
                    this.state = 1;
                    return true;
                }
            }
            this.state = 2;
            this.nextIterator = null;
            return false;
        }
        this.state = 1;
        return true;
    }

    /**
     * Mode 1 leaves state at its default of 0, so the first call runs advanceNested.
     */
    public FlatteningIterator(final FlatteningSequence owner) {
        this.mode = 1;
        this.owner = owner;
        this.sourceIterator = owner.source.iterator();
    }
}
