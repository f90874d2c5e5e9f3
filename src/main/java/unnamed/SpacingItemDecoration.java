package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends ListDecoration {

    public final int spacing;

    public SpacingItemDecoration(int s) {
        this.spacing = s;
    }

    @Override
    public final void computeOffsets(Rect outRect, View view, RecyclerView parent) {
        RowHolder holder = RecyclerView.L(view);
        int position = -1;
        if (holder != null) {
            RecyclerView owner = holder.owner;
            if (owner != null) {
                position = owner.I(holder);
            }
        }
        // Single column layout
        int col = position % 1;
        int spacing = this.spacing;
        outRect.left = col * spacing;
        outRect.right = spacing - (col + 1) * spacing;
        if (position >= 1) {
            outRect.top = spacing;
        }
    }
}
