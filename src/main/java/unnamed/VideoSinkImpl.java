/*
 * Adapts a FrameRenderer, a RenderClock and a VideoFrameRenderer to the VideoSink interface for
 * drawing video onto a Surface. queueFrame stores each presentation time in the frame renderer's
 * ring buffer and keeps the item in pendingFrames. render then hands positions to the
 * VideoFrameRenderer. setFormat turns size, pixel-ratio and stream-position changes into events
 * timed just after the last queued frame. flush empties the queue but carries over the newest
 * pending offset and size. The value -9223372036854775807 is used throughout as the marker for a
 * time that is not set.
 */
package unnamed;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;

public final class VideoSinkImpl implements VideoSink {

    public Surface surface;
    public final FrameRenderer renderer;
    public final RenderClock clock;
    public final FrameRateEstimator frameRateEstimator;
    public final VideoFrameRenderer videoRenderer;
    /**
     * Holds queued items until flush clears them.
     */
    public final ArrayDeque pendingFrames;
    public FormatHolder format;
    /**
     * Last stream position passed to setFormat; only a change starts a new stream offset.
     */
    public long lastPositionUs;
    public ScalingMode scalingMode;
    public Executor executor;
    public VideoListener listener;

    public VideoSinkImpl(FrameRenderer frameRenderer,
            RenderClock renderClock,
            Clock clock) {
        this.renderer = frameRenderer;
        this.clock = renderClock;
        frameRenderer.sourceClock = clock;
        // One FrameRateEstimator is shared: the VideoFrameRenderer receives it, and setFormat
        // resets it when the pixel ratio changes.
        this.frameRateEstimator = new FrameRateEstimator(new ActionDispatcher(12, frameRenderer));
        this.videoRenderer = new VideoFrameRenderer(new CallImpl(this), frameRenderer, renderClock, frameRateEstimator);
        pendingFrames = new ArrayDeque();
        FormatBuilder builder = new FormatBuilder();
        format = new FormatHolder(builder);
        lastPositionUs = -9223372036854775807L;
        scalingMode = ScalingMode.DEFAULT;
        executor = new InlineExecutor(0);
        listener = new NoopVideoListener();
    }

    @Override
    public final boolean isEnded() {
        VideoFrameRenderer videoRenderer;
        long endUs;
        videoRenderer = this.videoRenderer;
        endUs = videoRenderer.endUs;
        // Ended only after signalEndOfStream has set endUs and rendering has reached that time.
        // Queuing a frame clears endUs again.
        return endUs != -9223372036854775807L && videoRenderer.lastRenderedUs == endUs;
    }

    @Override
    public final Surface getSurface() {
        Surface surface = this.surface;
        // Throws NullPointerException if no surface was set or the surface was cleared.
        surface.getClass();
        return surface;
    }

    @Override
    public final void setOutputSurface(Surface surface, SurfaceInfo surfaceInfo) {
        this.surface = surface;
        renderer.setOutputSurface(surface);
    }

    @Override
    public final void reset() {
        clock.stop();
        FrameRenderer frameRenderer = this.renderer;
        frameRenderer.started = false;
        frameRenderer.lastPositionUs = -9223372036854775807L;
        Scheduler scheduler = frameRenderer.scheduler;
        scheduler.started = false;
        VsyncDisplayBase vsyncDisplayBase = scheduler.vsync;
        if (vsyncDisplayBase != null) {
            vsyncDisplayBase.stop();
        }
        scheduler.reset();
    }

    @Override
    public final void pause() {
        clock.stop();
        renderer.flush();
    }

    @Override
    public final void setFormat(
            FormatHolder formatHolder,
            long positionUs,
            int models,
            List list) {
        int width, height;
        boolean isEmpty = list.isEmpty();
        VideoFrameRenderer videoRenderer;
        long lastQueuedUs;
        // Only an empty list is accepted; checkArgument fails otherwise.
        Checks.checkArgument(isEmpty);
        width = formatHolder.width;
        height = formatHolder.height;
        FormatHolder currentFormat = this.format;
        videoRenderer = this.videoRenderer;
        if (width != currentFormat.width || height != currentFormat.height) {
            // A new size takes effect after the last queued frame: a last queued time of 1000
            // gives 1001, and with nothing queued it applies from 0.
            videoRenderer.events.add((videoRenderer.lastQueuedUs == -9223372036854775807L) ? 0L : (videoRenderer.lastQueuedUs + 1), new SizeChangeEvent(width, height));
        }
        float pixelRatio = formatHolder.pixelRatio;
        // A new pixel ratio clears the tracker, timer, lock and frame count, then update
        // recomputes the estimate from that clean state.
        if (pixelRatio != this.format.pixelRatio) {
            FrameRateEstimator frameRateEstimator = this.frameRateEstimator;
            frameRateEstimator.scale = pixelRatio;
            frameRateEstimator.tracker.reset();
            frameRateEstimator.timer.reset();
            frameRateEstimator.locked = false;
            frameRateEstimator.lastFrameUs = -9223372036854775807L;
            frameRateEstimator.frameCount = 0;
            frameRateEstimator.update();
        }
        this.format = formatHolder;
        if (positionUs != lastPositionUs) {
            // With no frames queued, the new offset applies at once and the frame target is told
            // the stream changed. Otherwise the offset is stored to start just after the last
            // queued frame.
            if (videoRenderer.queue.size == 0) {
                videoRenderer.frameTarget.onStreamChanged(models);
                videoRenderer.streamOffsetUs = positionUs;
            } else {
                FontTarget offsets = videoRenderer.offsets;
                lastQueuedUs = videoRenderer.lastQueuedUs;
                offsets.add(
                        lastQueuedUs == -9223372036854775807L ? -4611686018427387904L : lastQueuedUs + 1,
                        positionUs);
            }
            this.lastPositionUs = positionUs;
        }
    }

    @Override
    public final void setStreamOffset(long offsetUs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void signalEndOfStream() {
        VideoFrameRenderer videoRenderer;
        long lastQueuedUs;
        videoRenderer = this.videoRenderer;
        lastQueuedUs = videoRenderer.lastQueuedUs;
        // With nothing queued, Long.MIN_VALUE becomes both the last queued and last rendered time,
        // so isEnded is true at once. Otherwise the stream ends at the last queued frame.
        if (lastQueuedUs == -9223372036854775807L) {
            lastQueuedUs = Long.MIN_VALUE;
            videoRenderer.lastQueuedUs = Long.MIN_VALUE;
            videoRenderer.lastRenderedUs = Long.MIN_VALUE;
        }
        videoRenderer.endUs = lastQueuedUs;
    }

    @Override
    public final void setScalingMode(int models) {
        Scheduler scheduler = this.renderer.scheduler;
        // Only a changed mode is stored and applied to the scheduler.
        if (scheduler.scalingMode == models) {
            return;
        }
        scheduler.scalingMode = models;
        scheduler.apply(true);
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        renderer.setPlaybackSpeed(speed);
    }

    @Override
    public final void clearSurface() {
        // Detaches the output from both this sink and the frame renderer, so getSurface throws
        // until a new surface is set.
        this.surface = null;
        renderer.setOutputSurface(null);
    }

    @Override
    public final void setListener(ScalingModeListener scalingModeListener) {
        // Also replaces the executor that queueFrame uses for its follow-up task.
        scalingMode = scalingModeListener;
        executor = NoopExecutor.INSTANCE;
    }

    @Override
    public final boolean queueFrame(
            long positionUs,
            QueuedItem queuedItem) {
        pendingFrames.add(queuedItem);
        VideoFrameRenderer videoRenderer = this.videoRenderer;
        LongRingBuffer queue = videoRenderer.queue;
        int size0 = queue.size, newLen;
        long[] array1;
        int index0, index1;
        // Doubles the ring buffer when it is full.
        if (size0 == ((long[])queue.elements).length) {
            // mask is the new length minus one, which wraps indices with & while the length is a
            // power of two. A negative length means the shift overflowed, and the frame is refused
            // with false.
            newLen = ((long[])queue.elements).length << 1;
            if (newLen < 0) {
                Trace2.logOverflow();
                return false;
            }
            array1 = new long[newLen];
            index0 = ((long[])queue.elements).length - queue.head;
            index1 = queue.head;

            // Unrolls the wrapped contents so the oldest element lands at index 0. For length 4
            // and head 2, slots 2–3 are copied and then slots 0–1, leaving head 0 and tail at size
            // minus one.
            System.arraycopy(((long[])queue.elements), queue.head, array1, 0, index0);
            System.arraycopy(((long[])queue.elements), 0, array1, index0, index1);
            queue.head = 0;
            queue.tail = queue.size - 1;
            queue.elements = array1;
            queue.mask = newLen - 1;
        }
        // Appends at the slot after tail, wrapped by mask; a tail of -1 after a flush gives slot
        // 0.
        index0 = queue.tail + 1 & queue.mask;
        queue.tail = index0;
        ((long[])queue.elements)[index0] = positionUs;
        queue.size = queue.size + 1;
        // The new frame becomes the last queued one and cancels any earlier end-of-stream mark.
        videoRenderer.lastQueuedUs = positionUs;
        videoRenderer.endUs = -9223372036854775807L;
        // Hands a follow-up task for this sink to the current executor.
        this.executor.execute(new RunnableTask(13, this));
        return true;
    }

    @Override
    public final boolean isInputFormatSupported(FormatHolder formatHolder) {
        return true;
    }

    @Override
    public final void flush(boolean z) {
        // With z set, also stops the scheduler, clears the frame renderer's times and lowers
        // frameState to at most 1.
        if (z) {
            FrameRenderer frameRenderer = this.renderer;
            frameRenderer.scheduler.stop();
            frameRenderer.renderUs = -9223372036854775807L;
            frameRenderer.frameState = Math.min(frameRenderer.frameState, 1);
            frameRenderer.lastPositionUs = -9223372036854775807L;
            frameRenderer.flushed = false;
        }
        clock.stop();
        VideoFrameRenderer videoRenderer = this.videoRenderer;
        FontTarget events = videoRenderer.events;
        LongRingBuffer queue = videoRenderer.queue;
        // Empties the ring buffer without touching the array; a tail of -1 makes the next append
        // land at slot 0.
        queue.head = 0;
        queue.tail = -1;
        queue.size = 0;
        videoRenderer.lastQueuedUs = -9223372036854775807L;
        videoRenderer.endUs = -9223372036854775807L;
        videoRenderer.lastRenderedUs = -9223372036854775807L;
        FontTarget offsets = videoRenderer.offsets;
        // Keeps only the latest pending offset.
        if (offsets.size() > 0) {
            boolean z3;
            if (offsets.size() > 0) {
                z3 = true;
            } else {
                z3 = false;
            }
            Checks.checkState(z3);
            // With no queued frame left to wait for, the newest offset becomes the stream offset
            // immediately.
            while (offsets.size() > 1) {
                offsets.pop();
            }
            Long val0 = (Long) offsets.pop();
            val0.getClass();
            videoRenderer.streamOffsetUs = ((Long) val0).longValue();
        }
        // Keeps only the latest pending size change, now applied from the start.
        if (events.size() > 0) {
            boolean z4;
            if (events.size() > 0) {
                z4 = true;
            } else {
                z4 = false;
            }
            Checks.checkState(z4);
            while (events.size() > 1) {
                events.pop();
            }
            SizeChangeEvent val1 = (SizeChangeEvent) events.pop();
            val1.getClass();
            events.add(0L, (SizeChangeEvent) val1);
        }
        // Queued items are dropped together with their times.
        pendingFrames.clear();
    }

    @Override
    public final void setFrameList(List list) {
        throw new UnsupportedOperationException();
    }


    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) throws VideoSinkException {
        try {
            this.videoRenderer.render(positionUs, elapsedRealtimeUs);
        } catch (RenderException exception) {
            // The error carries the sink's current format alongside the cause.
            throw new VideoSinkException(exception, format);
        }
    }

    @Override
    public final boolean handleFrame(boolean force) {
        return this.renderer.handleFrame(force);
    }

    @Override
    public final void setStarted(boolean started) {
        this.renderer.setStarted(started);
    }


    @Override
    public final void setListener(final VideoListener listener) {
        this.listener = listener;
    }


    @Override
    public final void flushPendingFrames() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void ensureInitialized() {
        FrameRenderer frameRenderer = this.renderer;
        // Moves frameState from 0 to 1 only; higher states are left as they are.
        if (frameRenderer.frameState == 0) {
            frameRenderer.frameState = 1;
        }
    }
}
