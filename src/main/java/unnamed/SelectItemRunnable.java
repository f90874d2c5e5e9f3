package unnamed;

import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;

/**
 * Moves a ruler so that index sits under its indicator: kind 1 HorizontalRulerView2, kind 2
 * VerticalRulerView2. Posted, so it runs once the ruler has its size.
 */
public final class SelectItemRunnable implements Runnable {
    public final Object view;
    public final int index;
    public final int kind;

    public SelectItemRunnable(Object view, int index, int kind) {
        this.view = view;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                HorizontalRulerView2 ruler = (HorizontalRulerView2) view;
                ruler.scrollPosition.x = -index * ruler.tickSpacing;
                ruler.clampScroll();
                ruler.updateSelection();
                return;
            }
            default: {
                VerticalRulerView2 ruler = (VerticalRulerView2) view;
                ruler.scrollOffset.y = -index * ruler.tickSpacing;
                ruler.clampScrollOffset();
                ruler.updateSelection();
                return;
            }
        }
    }
}
