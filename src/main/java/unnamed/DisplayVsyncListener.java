/*
 * Tracks the latest frame time and display refresh period from Choreographer vsync callbacks, and
 * posts the callback again when display 0 changes. register starts listening. unregister removes
 * the display listener, pending dispatches and the vsync callback, then resets both values to the
 * same sentinel onVsync uses when no period can be derived. Each vsync schedules a
 * DispatchRunnable 500 ms later.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;

public final class DisplayVsyncListener extends VsyncDisplayBase implements Choreographer.VsyncCallback {
    public final Handler handler;

    public DisplayVsyncListener(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
        this.handler = HandlerFactory.create(null);
    }

    @Override
    public final void register() {
        this.displayManager.registerDisplayListener(this, HandlerFactory.create(null));
        // Removing before posting keeps at most one vsync callback queued, even if register runs
        // twice.
        this.choreographer.removeVsyncCallback(this);
        this.choreographer.postVsyncCallback(this);
    }

    @Override
    public final void unregister() {
        this.displayManager.unregisterDisplayListener(this);
        this.handler.removeCallbacksAndMessages(null);
        this.choreographer.removeVsyncCallback(this);
        this.frameTimeNanos = -9223372036854775807L;
        this.refreshPeriodNanos = -9223372036854775807L;
    }

    @Override
    public final void onDisplayChanged(int i) {
        // Only changes to display 0 re-arm the vsync callback; other display ids are ignored.
        if (i == 0) {
            this.handler.removeCallbacksAndMessages(null);
            this.choreographer.removeVsyncCallback(this);
            this.choreographer.postVsyncCallback(this);
        }
    }

    public final void onVsync(Choreographer.FrameData frameData) {
        this.frameTimeNanos = frameData.getFrameTimeNanos();
        Choreographer.FrameTimeline[] frameTimelines = frameData.getFrameTimelines();
        if (frameTimelines.length >= 2) {
            // The period is the gap between the first two predicted presentation times. For
            // example, 16,666,667 and 33,333,334 ns give 16,666,667 ns, about 60 Hz. A zero gap
            // falls back to the sentinel.
            long period = frameTimelines[1].getExpectedPresentationTimeNanos() - frameTimelines[0].getExpectedPresentationTimeNanos();
            this.refreshPeriodNanos = period != 0L ? period : -9223372036854775807L;
        } else {
            this.refreshPeriodNanos = -9223372036854775807L;
        }
        DispatchRunnable dispatchRunnable = new DispatchRunnable(5, this);
        // Clearing the handler first leaves only the newest dispatch pending.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(dispatchRunnable, 500L);
    }
}
