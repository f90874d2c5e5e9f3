/*
 * Looks up the views of one item_v130_action row once, when the holder is made, so binding a row
 * later needs no lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.R;

/** Row of item_v130_action: preview image, texts, badge and the lock overlay. */
public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView metaText;
    public final TextView hintText;
    public final TextView iconText;
    public final TextView badge;
    public final View overlay;

    /**
     * findViewById gives null for an id that the layout lacks; the field names differ from the ids
     * (tv_lock fills iconText, tag_text fills badge, view_mask fills overlay).
     */
    public ActionViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.action_image);
        this.titleText = view.findViewById(R.id.title);
        this.metaText = view.findViewById(R.id.meta);
        this.hintText = view.findViewById(R.id.tv_hint);
        this.iconText = view.findViewById(R.id.tv_lock);
        this.badge = view.findViewById(R.id.tag_text);
        this.overlay = view.findViewById(R.id.view_mask);
    }
}
