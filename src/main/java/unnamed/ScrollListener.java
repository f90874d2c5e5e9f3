/*
 * Puts a 10 dp gap below every row of the list it decorates, converted by the course fragment, and
 * no gap on any other side.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing between the rows of the course page's action list. */
public final class ScrollListener extends RecyclerView.ItemDecoration {
    public final CourseFragment fragment;

    public ScrollListener(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position is not checked, so the last row also gets the gap.
        outRect.set(0, 0, 0, fragment.dp(10));
    }
}
