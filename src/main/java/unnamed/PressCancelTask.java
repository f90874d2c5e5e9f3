/*
 * Two delayed actions for a TouchForwardingListener, chosen by mode. Mode 0 stops the source
 * view's parent from intercepting the current touches. Any other mode clears the listener's
 * callbacks, then starts forwarding only when the view is enabled, is not long-clickable and
 * onForwardingStarted agrees. Starting means blocking parent interception, sending the view a
 * synthetic cancel event and setting forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Press cancel task
 */
public final class PressCancelTask implements Runnable {
    public final int mode;

    public final TouchForwardingListener owner;

    /**
     * Initialize a PressCancelTask
     */
    public PressCancelTask(TouchForwardingListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Run this task
     */
    @Override
    public final void run() {
        int mode = this.mode;
        TouchForwardingListener listener = this.owner;
        switch (mode) {
            case 0:
                // A view with no parent, for example a detached one, is left alone.
                ViewParent parent = listener.sourceView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                // Callbacks are cleared whether or not forwarding then starts.
                listener.clearCallbacks();
                View view = listener.sourceView;
                if (view.isEnabled() && !view.isLongClickable() && listener.onForwardingStarted()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // cancel the source view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(cancelEvent);
                    // The event was obtained from the shared pool, so it is returned after the
                    // view has handled it.
                    cancelEvent.recycle();
                    listener.forwarding = true;
                    return;
                }
                return;
        }
    }
}
