/*
 * Keeps a child view's transition open until its animation has run and one more frame is about to
 * draw, then ends the transition on the parent. The set keeps reporting that it is still running
 * after the inner animation finishes, until run has called endViewTransition. pending tracks
 * whether a frame was drawn between posted runs, so a child that stops being drawn still gets its
 * transition ended.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import androidx.core.view.OneShotPreDrawListener;

public final class TransitionAnimationSet extends AnimationSet
        implements Runnable {

    public final ViewGroup parent;
    public final View child;
    public boolean ended;
    public boolean done;
    public boolean pending = true;

    public TransitionAnimationSet(Animation animation, ViewGroup viewGroup, View view) {
        // false keeps the added animation's own interpolator.
        super(false);
        this.parent = viewGroup;
        this.child = view;
        addAnimation(animation);
        viewGroup.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation t) {
        this.pending = true;
        if (this.ended) {
            return !this.done;
        }
        boolean more = super.getTransformation(currentTime, t);
        if (!more) {
            this.ended = true;
            // The next pre-draw runs this, and since ended is now set, run ends the transition.
            OneShotPreDrawListener.add(this.parent, this);
        }
        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation t, float scale) {
        this.pending = true;
        if (this.ended) {
            return !this.done;
        }
        boolean more = super.getTransformation(currentTime, t, scale);
        if (!more) {
            this.ended = true;
            OneShotPreDrawListener.add(this.parent, this);
        }
        return true;
    }

    @Override
    public final void run() {
        if (!this.ended && this.pending) {
            this.pending = false;
            this.parent.post(this);
        } else {
            this.parent.endViewTransition(this.child);
            this.done = true;
        }
    }
}
