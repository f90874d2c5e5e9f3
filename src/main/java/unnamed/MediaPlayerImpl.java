/*
 * Holds a player's state, set up entirely in the constructor from a PlayerConfig. The context,
 * graph loader, clock, render target and enabled flag are copied over, and a kw is built from the
 * config's source, render target and clock. The tracking fields start out with no timestamp, index
 * -1 and no pending items.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MediaPlayerImpl {

    public static final Marker DEFAULT_MARKER = new Marker(0);
    public final Context context;
    public final VideoGraphLoader graphLoader;
    public final SparseArray entries;
    public final vq1 clock;
    public final long negatedOffset;
    public final RenderTarget renderTarget;
    public final kw sink;
    public final CopyOnWriteArraySet listeners;
    public FontTarget fontTarget;
    public ProgressCallback progressCallback;
    public final boolean enabled;
    public int status;
    public long lastTimestamp;
    public int pendingCount;
    public int lastIndex;
    public Pair currentPair;

    public MediaPlayerImpl(PlayerConfig config) {
        context = config.context;
        fontTarget = new FontTarget();
        VideoGraphLoader loader = config.graphLoader;
        // getClass() throws NullPointerException when the loader is null, so a config without one
        // fails here.
        loader.getClass();
        this.graphLoader = loader;
        this.entries = new SparseArray<>();
        ListValue defaultList = ListValues.DEFAULT;
        MapValue defaultMap = MapValue.DEFAULT;
        this.enabled = config.enabled;
        clock = config.clock;
        long delay = config.delay;
        // -9223372036854775807L marks an unset time and is kept as is
        negatedOffset = delay != -9223372036854775807L ? -delay : -9223372036854775807L;
        renderTarget = config.renderTarget;
        this.sink = new kw(config.source, renderTarget, clock);
        this.listeners = new CopyOnWriteArraySet<>();
        StateTracker tracker = new StateTracker();
        new StateTrackerWrapper(tracker);
        lastTimestamp = -9223372036854775807L;
        lastIndex = -1;
        pendingCount = 0;
    }
}
