/*
 * Listens to a view holder's slide animation for an AnimationRunner. On cancel it resets each axis
 * with a nonzero delta back to zero translation. On end it detaches itself from the animator,
 * reports the holder finished, removes it from the owner's running set and lets the owner check
 * whether all animations are done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * 滑动动画监听器
 */
public final class SlideAnimationListener extends AnimatorListenerAdapter {
    public final ViewHolder holder;
    public final int deltaX;
    public final int deltaY;
    public final View itemView;
    public final ViewPropertyAnimator animator;
    public final AnimationRunner owner;

    public SlideAnimationListener(AnimationRunner owner, ViewHolder holder, int deltaX, View itemView, int deltaY, ViewPropertyAnimator animation) {
        this.owner    = owner;
        this.holder   = holder;
        this.deltaX   = deltaX;
        this.itemView = itemView;
        this.deltaY   = deltaY;
        this.animator = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.getClass();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // An axis with a zero delta was never moved, so it is left untouched.
        if (deltaX != 0) itemView.setTranslationX(0);
        if (deltaY != 0) itemView.setTranslationY(0);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the listener first stops it from firing again when the same view's animator is
        // reused.
        this.animator.setListener(null);
        owner.dispatchFinished(holder);
        // Removing the holder before dispatchFinishedWhenDone lets that check see it as no longer
        // running.
        owner.runningAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
