package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recomputes on every scroll which directions can scroll and the derived sizes and positions for
 * each, then moves the host's state.
 */
public final class ScrollBarListener extends RecyclerView.OnScrollListener {
    public final j50 scrollHost;

    public ScrollBarListener(j50 scrollHost) {
        this.scrollHost = scrollHost;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        j50 host = this.scrollHost;
        int minimumExtent = host.a;
        int computeVerticalScrollRange = host.s.computeVerticalScrollRange();
        int verticalExtent = host.r;
        // Shown only when content exceeds the visible extent and that extent is at least host.a.
        host.t = computeVerticalScrollRange - verticalExtent > 0 && verticalExtent >= minimumExtent;
        int computeHorizontalScrollRange = host.s.computeHorizontalScrollRange();
        int horizontalExtent = host.q;
        host.u = computeHorizontalScrollRange - horizontalExtent > 0 && horizontalExtent >= minimumExtent;
        boolean verticalVisible = host.t;
        // Neither direction can scroll: move to state 0 unless already there.
        if (!verticalVisible && !host.u) {
            if (host.v != 0) {
                host.f(0);
                return;
            }
            return;
        }
        if (verticalVisible) {
            // Midpoint of the visible window scaled into the extent: extent 1000, offset 500,
            // range 4000 gives (500+500)*1000/4000 = 250.
            host.l = (int) (((verticalExtent / 2.0f) + computeVerticalScrollOffset) * verticalExtent / computeVerticalScrollRange);
            // Capped at the extent: extent 1000, range 4000 gives 250.
            host.k = Math.min(verticalExtent, (verticalExtent * verticalExtent) / computeVerticalScrollRange);
        }
        if (host.u) {
            host.o = (int) (((horizontalExtent / 2.0f) + computeHorizontalScrollOffset) * horizontalExtent / computeHorizontalScrollRange);
            host.n = Math.min(horizontalExtent, (horizontalExtent * horizontalExtent) / computeHorizontalScrollRange);
        }
        int state = host.v;
        // Only states 0 and 1 move to 1; any other state is kept.
        if (state == 0 || state == 1) {
            host.f(1);
        }
    }
}
