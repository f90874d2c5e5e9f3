/*
 * Abstract, so each list row needs a concrete subclass; the constructor only hands the item view
 * to RecyclerView.ViewHolder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView holder base of DiffListAdapter. */
public abstract class AdapterViewHolder extends RecyclerView.ViewHolder {
    public AdapterViewHolder(View itemView) {
        super(itemView);
    }
}
