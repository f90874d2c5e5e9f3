/*
 * Animator listener whose behavior depends on kind. Kinds 0, 1 and 2 report animation phases to an
 * h71 owner, and may post the owner's pending t to a MediaRouteController. Kind 3 forwards start,
 * end and cancel to a p52. Each constructor fixes which target and payload are stored, so the
 * casts in each callback rely on kind matching the constructor used.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final Object target;
    public final Object payload;
    public final int kind;

    /**
     * Kinds 0 to 2 belong with this constructor; any other kind sends the callbacks to the p52
     * casts.
     */
    public AnimatorCallback(h71 owner, MediaRouteController controller, int kind) {
        this.kind = kind;
        this.payload = owner;
        super();
        this.target = controller;
    }

    /**
     * Always kind 3, so every callback takes the p52 path.
     */
    public AnimatorCallback(p52 target, View animView) {
        this.kind = 3;
        super();
        this.target = target;
        this.payload = animView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        // On end, kind 0 sets owner phase 1 and kinds 1 and 2 set phase 2. When owner.C is set,
        // owner.t is posted to the controller and C is cleared, so the post happens once until C
        // is set again.
        switch(kind) {
            case 0: {
                h71 owner = (h71) payload;
                owner.i(1);
                if(!owner.C) {
                    return;
                }

                ((MediaRouteController) target).post(owner.t);
                owner.C = false;
                return;
            }
            case 1: {
                h71 owner = (h71) payload;
                owner.i(2);
                if(!owner.C) {
                    return;
                }

                ((MediaRouteController) target).post(owner.t);
                owner.C = false;
                return;
            }
            case 2: {
                h71 owner = (h71) payload;
                owner.i(2);
                if(!owner.C) {
                    return;
                }

                ((MediaRouteController) target).post(owner.t);
                owner.C = false;
                return;
            }
        }

        ((p52) target).c();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Kinds 0 to 2 all report phase 3 to the owner when the animation starts.
        switch(this.kind) {
            case 0: {
                ((h71)this.payload).i(3);
                return;
            }
            case 1: {
                ((h71)this.payload).i(3);
                return;
            }
            case 2: {
                ((h71)this.payload).i(3);
                return;
            }
        }

        ((p52)this.target).b();
    }

    @Override  // android.animation.Animator$AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Only kind 3 reacts to cancellation; other kinds fall back to the adapter's empty
        // default.
        switch(this.kind) {
            case 3: {
                ((p52)this.target).a();
                return;
            }
        }

        super.onAnimationCancel(animator);
    }
}
