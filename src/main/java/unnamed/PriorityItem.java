/*
 * Pairs a QueuedItem with an integer rank; ordering compares rank alone, ascending, ignoring the
 * item.
 */
package unnamed;

public final class PriorityItem implements Comparable {
    public final int rank;
    public final QueuedItem item;

    public PriorityItem(int rank, QueuedItem value) {
        this.rank = rank;
        this.item = value;
    }

    @Override
    public final int compareTo(Object other) {
        PriorityItem that = (PriorityItem) other;
        return Integer.compare(this.rank, that.rank);
    }
}
