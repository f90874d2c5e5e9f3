package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zenlano.kegel.widget.ruler.RulerView;

/**
 * End of a RulerView snap: the offset lands exactly on the target tick and the animator is
 * dropped; the next draw reports the value.
 */
public final class SnapAnimatorListener extends AnimatorListenerAdapter {
    public final RulerView rulerView;
    public final float target;
    public boolean cancelled;

    public SnapAnimatorListener(RulerView rulerView, float target) {
        this.rulerView = rulerView;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled snap was replaced by a new snap or stopped by a touch.
        if (cancelled) {
            return;
        }
        rulerView.offset = target;
        rulerView.snapAnimator = null;
        rulerView.postInvalidateOnAnimation();
    }
}
