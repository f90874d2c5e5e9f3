/*
 * Holds a pending scroll request for a RecyclerView and applies it in performScroll. A target
 * position takes priority; otherwise a changed request passes dx, dy, duration and interpolator to
 * view.i0.c. The changed flag is cleared only on the paths that hand the request to the view.
 */
package unnamed;

import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public BaseInterpolator interpolator;
    public int targetPosition;
    public boolean changed;

    public final void performScroll(RecyclerView view) {
        // 处理直接跳转到指定项目。
        if (targetPosition >= 0) {
            int position = targetPosition;
            // Resetting to NO_POSITION before the call makes the jump run only once.
            targetPosition = RecyclerView.NO_POSITION;
            view.Q(position);
            changed = false;
            return;
        }

        if (!changed) {
            return;
        }

        // Either validation failure leaves changed set.
        if (interpolator != null && duration < 1) {
            Checks.fail("If you provide an interpolator, you must set a positive duration");
            return;
        }

        if (duration >= 1) {
            view.i0.c(dx, dy, duration, interpolator);
            changed = false;
            return;
        }

        Checks.fail("Scroll duration must be a positive number");
    }

}
