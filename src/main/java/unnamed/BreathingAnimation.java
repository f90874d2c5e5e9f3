/*
 * Scales a view between full size and 1.2 times about its centre over one second: up for
 * tightening, back down for relaxing. Fill-after keeps each end size, so a relax that follows a
 * tighten starts from the size the view shows.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** The breathing guide of the training circle: it grows while tightening and shrinks while relaxing. */
public final class BreathingAnimation {
    private BreathingAnimation() {
    }

    public static void playTightenAnimation(View view) {
        play(view, 1.0F, 1.2F);
    }

    public static void playRelaxAnimation(View view) {
        play(view, 1.2F, 1.0F);
    }

    private static void play(View view, float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(1000L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
