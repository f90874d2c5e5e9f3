/*
 * Turns gesture callbacks into scroll changes on one of two ruler views, cast from view on each
 * call. Kind 0 works along x; any other kind works along y. Each callback updates the ruler's
 * offset or scroller and a state field, then requests a redraw. Every callback returns true, so
 * the detector keeps delivering the rest of the gesture.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;

/**
 * Touch gestures of the two rulers: kind 0 HorizontalRulerView2, kind 1 VerticalRulerView2. A
 * touch stops a running fling, a drag moves the ruler (state 2 = dragging) and a fling hands the
 * motion to the ruler's scroller (its fling state leaves 1 = idle until the scroller finishes).
 */
public final class RulerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object view;

    public RulerGestureListener(int kind, Object view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        switch (kind) {
            case 0: {
                HorizontalRulerView2 ruler = (HorizontalRulerView2) view;
                // forceFinished stops the scroller where it is, so touching the ruler during a
                // fling freezes it.
                ruler.scroller.forceFinished(true);
                ruler.flingState = HorizontalRulerView2.SCROLL_STATE_IDLE;
                return true;
            }
            default: {
                VerticalRulerView2 ruler = (VerticalRulerView2) view;
                ruler.scroller.forceFinished(true);
                // The vertical ruler tracks fling state in scrollState (1 here, 2 in onFling),
                // while a drag writes touchMode instead.
                ruler.scrollState = 1;
                return true;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (kind) {
            case 0: {
                HorizontalRulerView2 ruler = (HorizontalRulerView2) view;
                // distanceX is the previous position minus the current one, so subtracting moves
                // content with the finger: a 30 px drag to the right gives -30 and raises x by 30.
                // The clamp then keeps it in range.
                ruler.scrollPosition.x -= distanceX;
                ruler.clampScroll();
                ruler.scrollState = HorizontalRulerView2.SCROLL_STATE_DRAGGING;
                ruler.invalidate();
                return true;
            }
            default: {
                VerticalRulerView2 ruler = (VerticalRulerView2) view;
                // Same rule on y: dragging down 30 px raises y by 30 before clampScrollOffset
                // bounds it.
                ruler.scrollOffset.y -= distanceY;
                ruler.clampScrollOffset();
                ruler.touchMode = 2;
                ruler.invalidate();
                return true;
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (kind) {
            case 0: {
                HorizontalRulerView2 ruler = (HorizontalRulerView2) view;
                // The fling range on x runs from measured width minus maxScroll up to 0: width
                // 1000 and maxScroll 3000 allow -2000 to 0. y is pinned at 0.
                ruler.scroller.fling((int) ruler.scrollPosition.x, 0, (int) velocityX, 0,
                        (int) (ruler.getMeasuredWidth() - ruler.maxScroll), 0, 0, 0);
                ruler.flingState = HorizontalRulerView2.SCROLL_STATE_DRAGGING;
                // Schedules a redraw on the next animation frame rather than at once.
                ruler.postInvalidateOnAnimation();
                return true;
            }
            default: {
                VerticalRulerView2 ruler = (VerticalRulerView2) view;
                // The fling range on y runs from measured height minus contentHeight up to 0:
                // height 800 and content 2400 allow -1600 to 0.
                ruler.scroller.fling(0, (int) ruler.scrollOffset.y, 0, (int) velocityY,
                        0, 0, (int) (ruler.getMeasuredHeight() - ruler.contentHeight), 0);
                ruler.scrollState = 2;
                ruler.postInvalidateOnAnimation();
                return true;
            }
        }
    }
}
