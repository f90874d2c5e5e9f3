package com.kegel.app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The breathing circle of the Kegel test: it shrinks while the user tightens and grows back
 * while the user relaxes.
 */
public final class AnimUtils {
    /** One tighten or relax phase of the test lasts about this long. */
    public static final long DURATION_MS = 1000L;

    private AnimUtils() {
    }

    public static void startTightenAnim(View view) {
        start(view, 1.0F, 0.8F);
    }

    public static void startRelaxAnim(View view) {
        start(view, 0.8F, 1.0F);
    }

    private static void start(View view, float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(DURATION_MS);
        animation.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
