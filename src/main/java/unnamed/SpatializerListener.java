/*
 * Listens for spatializer state and runs the same action whenever availability or enablement
 * changes, ignoring which one changed and its new value.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {
    public final Runnable action;

    public SpatializerListener(Runnable runnable) {
        this.action = runnable;
    }

    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        this.action.run();
    }

    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        this.action.run();
    }
}
