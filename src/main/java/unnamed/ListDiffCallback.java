/*
 * Adapts two item lists and a DiffUtil.ItemCallback to DiffUtil's position-based callback: sizes
 * come straight from the lists, and each position pair is looked up in both lists and handed to
 * the comparator.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diff of two item lists through an item comparator. With forceChange every kept item counts as
 * changed, so it is rebound.
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;
    public final DiffUtil.ItemCallback comparator;
    public final boolean forceChange;

    public ListDiffCallback(List oldItems, List newItems, DiffUtil.ItemCallback comparator, boolean forceChange) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.comparator = comparator;
        this.forceChange = forceChange;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Positions index the held lists directly, so neither list may change while the diff runs.
        return comparator.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // When forceChange is set, the && stops before the comparator, so its content check is
        // never called.
        return !forceChange && comparator.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
    }
}
