/*
 * Holds a client's application context, callbacks and mutable settings. It starts with a 15000 ms
 * timeout, a new BufferPool and media3's default Clock; enabled, started and handler keep their
 * default values until set.
 */
package unnamed;

import android.content.Context;
import androidx.media3.common.util.Clock;

public final class ClientConfig {
    public final Context appContext;
    public final ClientCallbacks callbacks;
    public boolean enabled;
    public long timeoutMillis;
    public boolean started;
    public Clock policy;
    public VideoGraphLoader handler;
    public final BufferPool bufferPool;

    public ClientConfig(final Context context, final ClientCallbacks callbacks) {
        this.appContext = context.getApplicationContext();
        this.callbacks = callbacks;
        this.timeoutMillis = 15000L;
        this.bufferPool = new BufferPool();
        this.policy = Clock.DEFAULT;
    }
}
