package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base whose subclasses create holders without the view type and bind and
 * recycle plain RecyclerView.ViewHolder.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    public final void enableStableIds() {
        setHasStableIds(true);
    }
}
