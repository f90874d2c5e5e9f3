/*
 * Routes each animator frame to one of three targets chosen by kind, casting target to the type
 * that kind expects. The animated value must match the branch: an Integer for the progress-bar
 * branches and a Float for the ruler, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zenlano.kegel.ui.activity.GenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.WomanGenerateSolutionActivity;
import com.zenlano.kegel.widget.ruler.RulerView;

/**
 * Animator frames: kind 1 moves GenerateSolutionActivity's bar, kind 3 WomanGenerateSolutionActivity's
 * bar, kind 2 moves a RulerView's offset during its snap.
 */
public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    /**
     * Any value other than 1 or 2 takes the default branch, so target must then be a
     * WomanGenerateSolutionActivity.
     */
    public final int kind;

    public ScrollUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 1: {
                GenerateSolutionActivity activity = (GenerateSolutionActivity) target;
                ((GenerateSolutionBinding) activity.binding).progressBar.setProgress((Integer) animator.getAnimatedValue());
                return;
            }
            case 2: {
                RulerView rulerView = (RulerView) target;
                rulerView.offset = (Float) animator.getAnimatedValue();
                // Setting offset alone draws nothing; this schedules a redraw on the next display
                // frame.
                rulerView.postInvalidateOnAnimation();
                return;
            }
            default: {
                WomanGenerateSolutionActivity activity = (WomanGenerateSolutionActivity) target;
                ((ActivityGenerateSolutionBinding) activity.binding).progressBar.setProgress((Integer) animator.getAnimatedValue());
                return;
            }
        }
    }
}
