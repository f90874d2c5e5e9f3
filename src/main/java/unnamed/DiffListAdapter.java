/*
 * Adapts androidx ListAdapter so subclasses write a one-argument holder factory. The two-argument
 * override drops the view type and delegates to it, so every item gets the same kind of holder.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/** androidx ListAdapter whose subclasses create holders without the view type. */
public abstract class DiffListAdapter extends ListAdapter<Object, AdapterViewHolder> {

    public DiffListAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    public abstract AdapterViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    public final void enableStableIds() {
        setHasStableIds(true);
    }
}
