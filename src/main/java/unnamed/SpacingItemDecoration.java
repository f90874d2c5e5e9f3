/*
 * Adds vertical gaps between RecyclerView items. Every item from adapter position 1 onwards gets
 * spacing pixels above it, and with a single column the left and right offsets both come out as 0.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(int s) {
        this.spacing = s;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Stays -1 when the view has no holder. In Java, -1 % 1 is 0, and the position test below
        // is false, so no top offset is added.
        int position = -1;
        if (holder != null) {
            RecyclerView owner = parent;
            if (owner != null) {
                position = holder.getAbsoluteAdapterPosition();
            }
        }
        // Single column layout
        int col = position % 1;
        int spacing = this.spacing;
        outRect.left = col * spacing;
        outRect.right = spacing - (col + 1) * spacing;
        // Position 0 gets no top gap, so spacing appears only between items.
        if (position >= 1) {
            outRect.top = spacing;
        }
    }
}
