/*
 * Animates a RecyclerView scroll toward an adapter position. While running, each updateScroll call
 * subtracts the distance just scrolled from a remaining budget. When the budget runs out, the
 * layout manager's direction vector for the target sets a new linear leg of 10000 units, scaled by
 * 1.2 for the action. Once the target view is laid out, onTargetFound replaces that leg with a
 * decelerating scroll that places the view by snap preference. reset then tears everything down
 * and detaches the scroller from the layout manager. Timings come from calculateSpeedPerPixel,
 * which is 25 divided by densityDpi per pixel.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SmoothScroller {
    public ListLayoutManager layoutManager;
    public boolean pendingScroll;
    public RecyclerView recyclerView;
    public boolean running;
    public View targetView;
    /**
     * Reused for every step: updateScroll and onTargetFound fill its dx, dy, duration and
     * interpolator and set changed.
     */
    public final ScrollAction action;
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * -1 means there is no target; reset restores it.
     */
    public int targetPosition = -1;
    /**
     * The per-pixel time is computed on first use and then cached, because displayMetrics is fixed
     * for this instance.
     */
    public boolean scaleComputed = false;
    public float scaleFactor = 0.0f;
    public PointF targetVector = null;
    public int remainingDx = 0;
    public int remainingDy = 0;
    public final DisplayMetrics displayMetrics;

    public SmoothScroller(Context context) {
        ScrollAction scrollAction = new ScrollAction();
        scrollAction.targetPosition = -1;
        scrollAction.changed = false;
        scrollAction.dx = 0;
        scrollAction.dy = 0;
        scrollAction.duration = Integer.MIN_VALUE;
        scrollAction.interpolator = null;
        this.action = scrollAction;
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Distance needed to move a view spanning viewStart to viewEnd so it fits the box boxStart to
     * boxEnd. Preference -1 aligns the starts, 1 aligns the ends, and 0 moves only as far as
     * needed. For example, a view at 50..150 in a box at 0..100 with preference 0 gives a
     * startDelta of -50, not positive, then an endDelta of -50, so the result is -50. Any other
     * preference goes to Failures.illegalState, with 0 as the fallback result.
     */
    public static int computeAxisDistance(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        if (snapPreference != -1) {
            if (snapPreference != 0) {
                if (snapPreference == 1) {
                    return boxEnd - viewEnd;
                }
                Failures.illegalState("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
                return 0;
            }
            int startDelta = boxStart - viewStart;
            if (startDelta > 0) {
                return startDelta;
            }
            int endDelta = boxEnd - viewEnd;
            if (endDelta < 0) {
                return endDelta;
            }
            return 0;
        }
        return boxStart - viewStart;
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // With densityDpi 420, each pixel costs about 0.0595, so 1000 pixels give 59.52, which
        // calculateTimeForDistance rounds up to 60.
        return 25.0f / displayMetrics.densityDpi;
    }

    public int calculateTimeForDistance(int distance) {
        float abs = Math.abs(distance);
        if (!this.scaleComputed) {
            this.scaleFactor = calculateSpeedPerPixel(this.displayMetrics);
            this.scaleComputed = true;
        }
        // Uses the absolute distance, so direction never affects the time; rounding up keeps any
        // nonzero distance at 1 or more.
        return (int) Math.ceil(abs * this.scaleFactor);
    }

    public final void updateScroll(int dx, int dy) {
        RecyclerView recyclerView = this.recyclerView;
        // A scroller with no target or no RecyclerView is reset first.
        if (this.targetPosition == -1 || recyclerView == null) {
            reset();
        }
        // If a jump was requested on the previous pass and the target view has still not been
        // found, the sign of each vector component (-1, 0 or 1) is passed to e0.
        if (this.pendingScroll && this.targetView == null && this.layoutManager != null) {
            ListLayoutManager manager = this.layoutManager;
            PointF scrollVector = manager instanceof VectorProvider ? ((VectorProvider) manager).computeScrollVector(this.targetPosition) : null;
            if (scrollVector != null && (scrollVector.x != 0.0f || scrollVector.y != 0.0f)) {
                recyclerView.e0((int) Math.signum(scrollVector.x), (int) Math.signum(scrollVector.y), null);
            }
        }
        this.pendingScroll = false;
        View view = this.targetView;
        ScrollAction scrollAction = this.action;
        if (view != null) {
            this.recyclerView.getClass();
            ViewHolder holder = RecyclerView.L(view);
            // The view counts as the target only while its holder still reports targetPosition;
            // otherwise it is forgotten and the search goes on.
            if ((holder != null ? holder.getPosition() : -1) == this.targetPosition) {
                View view2 = this.targetView;
                LayoutState layoutState = recyclerView.l0;
                onTargetFound(view2, scrollAction);
                scrollAction.performScroll(recyclerView);
                reset();
            } else {
                this.targetView = null;
            }
        }
        if (this.running) {
            LayoutState layoutState2 = recyclerView.l0;
            if (this.recyclerView.n.getChildCount() == 0) {
                reset();
            } else {
                int oldDx = this.remainingDx;
                int newDx = oldDx - dx;
                // A product of zero or less means the budget was used up or overshot. For example,
                // 100 remaining minus a 130 scroll gives -30, a product of -3000, so the value is
                // clamped to 0 instead of reversing.
                if (oldDx * newDx <= 0) {
                    newDx = 0;
                }
                this.remainingDx = newDx;
                int oldDy = this.remainingDy;
                int newDy = oldDy - dy;
                if (oldDy * newDy <= 0) {
                    newDy = 0;
                }
                this.remainingDy = newDy;
                // Once the budget is spent, it is refilled with a unit vector toward the target
                // times 10000, and the action gets 1.2 times that distance and time. For example,
                // a vector (0, 3) normalizes to (0, 1), which gives a remainingDy of 10000 and an
                // action dy of 12000.
                if (newDx == 0 && newDy == 0) {
                    ListLayoutManager manager = this.layoutManager;
                    PointF scrollVector2 = manager instanceof VectorProvider ? ((VectorProvider) manager).computeScrollVector(this.targetPosition) : null;
                    if (scrollVector2 != null && (scrollVector2.x != 0.0f || scrollVector2.y != 0.0f)) {
                        float x = scrollVector2.x;
                        float y = scrollVector2.y;
                        float magnitude = (float) Math.sqrt((y * y) + (x * x));
                        scrollVector2.x /= magnitude;
                        scrollVector2.y /= magnitude;
                        this.targetVector = scrollVector2;
                        this.remainingDx = (int) (scrollVector2.x * 10000.0f);
                        this.remainingDy = (int) (scrollVector2.y * 10000.0f);
                        int calculateTimeForDistance = calculateTimeForDistance(10000);
                        int actionDx = (int) (this.remainingDx * 1.2f);
                        int actionDy = (int) (this.remainingDy * 1.2f);
                        scrollAction.dx = actionDx;
                        scrollAction.dy = actionDy;
                        scrollAction.duration = (int) (calculateTimeForDistance * 1.2f);
                        scrollAction.interpolator = this.linearInterpolator;
                        scrollAction.changed = true;
                    } else {
                        // Without a usable vector, the target position is handed to the action and
                        // the scroller stops.
                        this.action.targetPosition = this.targetPosition;
                        reset();
                    }
                }
            }
            // Captured before performScroll. If a target position was set and the scroller is
            // still running, the next pass looks for the target view again.
            boolean jumpPending = scrollAction.targetPosition >= 0;
            scrollAction.performScroll(recyclerView);
            if (jumpPending && this.running) {
                this.pendingScroll = true;
                recyclerView.i0.postOnAnimation();
            }
        }
    }

    public void onTargetFound(View view, ScrollAction scrollAction) {
        int horizontalSnap;
        int dx;
        int verticalSnap;
        float x;
        float y;
        PointF pointF = this.targetVector;
        int dy = 0;
        // Snap direction follows the sign of the target vector on each axis.
        if (pointF != null && (x = pointF.x) != 0.0f) {
            horizontalSnap = x > 0.0f ? 1 : -1;
        } else {
            horizontalSnap = 0;
        }
        ListLayoutManager listLayoutManager = this.layoutManager;
        if (listLayoutManager != null && listLayoutManager.canScrollHorizontally()) {
            ViewLayoutParams viewLayoutParams = (ViewLayoutParams) view.getLayoutParams();
            // Compares the view's outer edges, including decoration insets and margins, against
            // the layout manager's padded width. For example, a left of 30, an inset of 0 and a
            // margin of 10 give a start of 20.
            dx = computeAxisDistance((view.getLeft() - ((ViewLayoutParams) view.getLayoutParams()).decorInsets.left) - viewLayoutParams.leftMargin, view.getRight() + ((ViewLayoutParams) view.getLayoutParams()).decorInsets.right + viewLayoutParams.rightMargin, listLayoutManager.getPaddingLeft(), listLayoutManager.width - listLayoutManager.getPaddingRight(), horizontalSnap);
        } else {
            dx = 0;
        }
        PointF pointF2 = this.targetVector;
        if (pointF2 != null && (y = pointF2.y) != 0.0f) {
            verticalSnap = y > 0.0f ? 1 : -1;
        } else {
            verticalSnap = 0;
        }
        ListLayoutManager listLayoutManager2 = this.layoutManager;
        if (listLayoutManager2 != null && listLayoutManager2.canScrollVertically()) {
            ViewLayoutParams viewLayoutParams2 = (ViewLayoutParams) view.getLayoutParams();
            dy = computeAxisDistance((view.getTop() - ((ViewLayoutParams) view.getLayoutParams()).decorInsets.top) - viewLayoutParams2.topMargin, view.getBottom() + ((ViewLayoutParams) view.getLayoutParams()).decorInsets.bottom + viewLayoutParams2.bottomMargin, listLayoutManager2.getPaddingTop(), listLayoutManager2.height - listLayoutManager2.getPaddingBottom(), verticalSnap);
        }
        // The time is taken over the straight-line distance, divided by 0.3356 and rounded up. For
        // example, dx 300 and dy 400 give 500 pixels; at densityDpi 420 that is 30, and then 90.
        int ceil = (int) Math.ceil(calculateTimeForDistance((int) Math.sqrt((dy * dy) + (dx * dx))) / 0.3356d);
        // The result is zero only when both distances are zero, and then the action is left
        // untouched.
        if (ceil > 0) {
            // Negated because computeAxisDistance gives how far the view must move, and the
            // content scrolls the opposite way to bring it there.
            scrollAction.dx = -dx;
            scrollAction.dy = -dy;
            scrollAction.duration = ceil;
            scrollAction.interpolator = this.decelerateInterpolator;
            scrollAction.changed = true;
        }
    }

    public final void reset() {
        // Safe to call repeatedly: only a running scroller clears its state.
        if (!this.running) {
            return;
        }
        this.running = false;
        this.remainingDy = 0;
        this.remainingDx = 0;
        this.targetVector = null;
        this.recyclerView.l0.targetPosition = -1;
        this.targetView = null;
        this.targetPosition = -1;
        this.pendingScroll = false;
        ListLayoutManager listLayoutManager = this.layoutManager;
        // Detaches only if the layout manager still points at this scroller, so a newer scroller
        // stays attached.
        if (listLayoutManager.smoothScroller == this) {
            listLayoutManager.smoothScroller = null;
        }
        this.layoutManager = null;
        this.recyclerView = null;
    }
}
