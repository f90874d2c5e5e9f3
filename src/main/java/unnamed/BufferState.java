/*
 * Plain mutable holder of position bounds, head and tail indices, offsets, counters and an item
 * list.
 */
package unnamed;

import java.util.ArrayList;

public final class BufferState {
    public BufferOwner owner;
    public int minPosition;
    public int maxPosition;
    public boolean isSealed;
    public int depth;
    public int headIndex;
    public int tailIndex;
    /**
     * Left null until something assigns it, so readers must allow for a missing offsets array.
     */
    public int[] offsets = null;
    public int size = 0;
    public int count = 0;
    public final ArrayList items = new ArrayList();
}
