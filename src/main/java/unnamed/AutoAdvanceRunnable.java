package unnamed;

import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zenlano.kegel.ui.activity.VipTestActivity;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;

/**
 * Delayed step of a screen; kind picks the screen. Kind 1: WomanQuestionnaireActivity ends the
 * advice overlay (stages 3 and 4) that has been visible for 1.5 s. Kind 0: VipTestActivity starts
 * the arrows beside its purchase button moving once the intro animation is under way.
 */
public final class AutoAdvanceRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AutoAdvanceRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                VipTestActivity activity = (VipTestActivity) target;
                if (activity.binding == null) {
                    return;
                }
                float shift = 8f * activity.getResources().getDisplayMetrics().density;
                activity.binding.ivAnimLeft.startAnimation(nudge(shift));
                activity.binding.ivAnimRight.startAnimation(nudge(-shift));
                return;
            }
            case 1: {
                CountdownController controller = ((WomanQuestionnaireActivity) target).questionnaireViewModel;
                controller.update(ActionQueue.advance(controller.currentState(), SystemClock.elapsedRealtime()));
                return;
            }
            default:
                return;
        }
    }

    private static Animation nudge(float shift) {
        TranslateAnimation animation = new TranslateAnimation(0f, shift, 0f, 0f);
        animation.setDuration(600L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(5);
        return animation;
    }
}
