/*
 * Runs a task while the SurfaceView's root surface control is in a surface sync group, then
 * applies an empty transaction on the next draw.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import androidx.media3.common.util.Assertions;

/**
 * Surface sync helper
 */
public final class SurfaceSyncHelper {
    /**
     * Replaced by a new group on every successful call.
     */
    public SurfaceSyncGroup syncGroup;

    /**
     * Sync and then run
     */
    public final void syncThenRun(SurfaceView surfaceView, RunnableTask runnableTask) {
        AttachedSurfaceControl surfaceControl = surfaceView.getRootSurfaceControl();
        // A view with no root surface control, for example a detached one, leaves the task unrun.
        if (surfaceControl == null) {
            return;
        }
        syncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
        // checkState throws IllegalStateException when adding the surface control fails.
        Assertions.checkState(syncGroup.add(surfaceControl, new SyncCompleteTask(5)));
        runnableTask.run();
        surfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }
}
