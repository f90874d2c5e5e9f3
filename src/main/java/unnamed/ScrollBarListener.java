/*
 * Recomputes a FastScroller's scrollbar need and thumb geometry after every scroll, from the
 * RecyclerView's offsets and ranges. The scroller's state is set to 0 when neither bar is needed,
 * and to 1 when a bar is needed and the state was 0 or 1.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollBarListener extends RecyclerView.OnScrollListener {
    public final FastScroller scrollHost;

    public ScrollBarListener(FastScroller scrollHost) {
        this.scrollHost = scrollHost;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        FastScroller host = this.scrollHost;
        int minimumExtent = host.scrollbarMinimumRange;
        int computeVerticalScrollRange = host.recyclerView.computeVerticalScrollRange();
        int verticalExtent = host.recyclerViewHeight;
        // Shown only when content exceeds the visible extent and that extent is at least the minimum range.
        host.needVerticalScrollbar = computeVerticalScrollRange - verticalExtent > 0 && verticalExtent >= minimumExtent;
        int computeHorizontalScrollRange = host.recyclerView.computeHorizontalScrollRange();
        int horizontalExtent = host.recyclerViewWidth;
        host.needHorizontalScrollbar = computeHorizontalScrollRange - horizontalExtent > 0 && horizontalExtent >= minimumExtent;
        boolean verticalVisible = host.needVerticalScrollbar;
        // With neither bar needed, the state drops to 0 and the thumb fields keep their previous
        // values.
        if (!verticalVisible && !host.needHorizontalScrollbar) {
            if (host.state != 0) {
                host.setState(0);
                return;
            }
            return;
        }
        if (verticalVisible) {
            // The thumb center maps the middle of the visible window onto the track: with extent
            // 1000, offset 500 and range 4000, (500 + 500) * 1000 / 4000 = 250.
            host.verticalThumbCenterY = (int) (((verticalExtent / 2.0f) + computeVerticalScrollOffset) * verticalExtent / computeVerticalScrollRange);
            // Thumb length is extent squared over range, capped at the extent: 1000 * 1000 / 4000
            // = 250.
            host.verticalThumbHeight = Math.min(verticalExtent, (verticalExtent * verticalExtent) / computeVerticalScrollRange);
        }
        if (host.needHorizontalScrollbar) {
            host.horizontalThumbCenterX = (int) (((horizontalExtent / 2.0f) + computeHorizontalScrollOffset) * horizontalExtent / computeHorizontalScrollRange);
            host.horizontalThumbWidth = Math.min(horizontalExtent, (horizontalExtent * horizontalExtent) / computeHorizontalScrollRange);
        }
        int state = host.state;
        // States other than 0 and 1 are left unchanged, so a scroll does not override them.
        if (state == 0 || state == 1) {
            host.setState(1);
        }
    }
}
