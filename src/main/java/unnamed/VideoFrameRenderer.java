/*
 * Receives frame-rendered notifications from a codec adapter on its own handler and applies them
 * to the owning video renderer. The constructor registers this object as the adapter's frame
 * listener with that handler, so handleMessage runs there. handleMessage rebuilds the presentation
 * time and calls renderFrame. renderFrame updates the renderer's format, reported size, counters
 * and first-frame state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoFrameRenderer implements Handler.Callback {
    public final CodecVideoRenderer owner;
    public final Handler handler;

    public VideoFrameRenderer(CodecVideoRenderer codecVideoRenderer, CodecAdapter codecAdapter) {
        this.owner = codecVideoRenderer;
        this.handler = ArrayUtils.createHandler(this);
        codecAdapter.setFrameListener(this, this.handler);
    }

    public final void renderFrame(long j) {
        CodecVideoRenderer renderer = this.owner;
        VideoEventDispatcher dispatcher = renderer.eventDispatcher;
        // Callbacks are ignored once the renderer uses a different frame renderer or has no codec.
        if (this == renderer.frameRenderer && renderer.codec != null) {
            // Long.MAX_VALUE marks end of stream: only the pending flag is set and nothing is
            // counted.
            if (j == Long.MAX_VALUE) {
                renderer.endOfStreamPending = true;
                return;
            }
            try {
                renderer.updateOutputFormat(j);
                VideoSize videoSize = renderer.decodedVideoSize;
                // A size is reported only when set and different from the last reported one, so
                // each distinct size goes out once.
                if (!videoSize.equals(VideoSize.UNSET) && !videoSize.equals(renderer.reportedVideoSize)) {
                    renderer.reportedVideoSize = videoSize;
                    dispatcher.videoSizeChanged(videoSize);
                }
                renderer.decoderCounters.renderedOutputBufferCount++;
                FrameReleaseControl releaseControl = renderer.frameReleaseControl;
                // z2 is true only for the first frame after firstFrameState left 3; setting it to
                // 3 here keeps later frames from being reported as first.
                boolean z2 = releaseControl.firstFrameState != 3;
                releaseControl.firstFrameState = 3;
                releaseControl.clock.getClass();
                releaseControl.lastReleaseRealtimeUs = ArrayUtils.msToUs(SystemClock.elapsedRealtime());
                if (z2) {
                    Surface surface = renderer.surface;
                    // The first-frame event needs a surface and is posted with the current elapsed
                    // time only when the dispatcher has a handler. firstFrameRendered is set with
                    // a surface even without a handler.
                    if (surface != null) {
                        Handler handler = (Handler) dispatcher.handler;
                        if (handler != null) {
                            long jElapsedRealtime = SystemClock.elapsedRealtime();
                            handler.post(new DispatchRunnable(dispatcher, surface, jElapsedRealtime, 1));
                        }
                        renderer.firstFrameRendered = true;
                    }
                }
                renderer.onOutputBufferProcessed(j);
                return;
            } catch (EventMessage e) {
                renderer.pendingError = e;
                return;
            }
        }
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // Only what 0 is handled; returning false leaves other messages to other handling.
        if (message.what != 0) {
            return false;
        }
        // Example: arg1 1 and arg2 -1 give 0xFFFFFFFF | 1<<32 = 8589934591. Masking arg2 keeps its
        // sign extension from overwriting the high word.
        int i = message.arg1;
        int i2 = message.arg2;
        String str = ArrayUtils.DEVICE_INFO;
        // The 64-bit presentation time arrives split across the two int arguments.
        renderFrame((4294967295L & i2) | (((long) i) << 32));
        return true;
    }
}
