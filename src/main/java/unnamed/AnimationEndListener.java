package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zenlano.kegel.ui.activity.GenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.WomanGenerateSolutionActivity;

/**
 * End of the "generating" bar animation: kind 1 GenerateSolutionActivity, kind 2
 * WomanGenerateSolutionActivity. The animator is dropped and the view model asked for the new
 * state, which then shows the plan.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object activity;
    public final int kind;
    public boolean cancelled;

    public AnimationEndListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    /**
     * Only a bar that ran to its end asks for the new state; a cancelled one was dropped by the
     * activity.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) {
            return;
        }
        switch (kind) {
            case 1: {
                GenerateSolutionActivity generateSolutionActivity = (GenerateSolutionActivity) activity;
                generateSolutionActivity.progressAnimator = null;
                generateSolutionActivity.viewModel.refresh();
                return;
            }
            default: {
                WomanGenerateSolutionActivity womanActivity = (WomanGenerateSolutionActivity) activity;
                womanActivity.progressAnimator = null;
                womanActivity.viewModel.refresh();
                return;
            }
        }
    }
}
