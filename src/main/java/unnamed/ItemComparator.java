package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/** Item equality for list diffs; kind 1: v1.3 actions, the same id is the same item. */
public final class ItemComparator extends DiffUtil.ItemCallback<Object> {
    public ItemComparator(int kind) {
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(((ActionItem) oldItem).id, ((ActionItem) newItem).id);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
