/*
 * Wraps one AudioTrack. write pushes PCM or encoded bytes into it without blocking and counts what
 * the track accepts. getCurrentPositionUs turns the track's playhead, its reported latency and
 * platform timestamps into a playback position that never passes the duration written so far. The
 * constructor derives the frame size and builds an AudioPositionTracker, which holds the sampling
 * state that getCurrentPositionUs reads and updates on every call. getWrittenFrames joins the two
 * halves, because write advances the counters that the position reader clamps against. Underruns
 * are reported through the thread checker, and the two write error codes checked in write are
 * reported through the optional listener.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Build;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.concurrent.ScheduledExecutorService;

/**
 * AudioTrackWriter - Writes audio data to an AudioTrack and tracks its playback position.
 */
public final class AudioTrackWriter {

    public static final Object lock = new Object();
    public static ScheduledExecutorService scheduledExecutor;
    public static int instanceCount;

    public final AudioTrack audioTrack;
    public final AudioFormatConfig config;
    /**
     * True when MediaUtil.isEncodingPcm accepts the encoding. In that case progress is counted in
     * bytes and bytesPerFrame is valid; otherwise progress is counted from frameCount and
     * frameSize.
     */
    public final boolean passthrough;
    public final MediaQueryHelper listener;
    public final ThreadChecker threadChecker;

    public AudioOffloadHelper offloadHelper;
    public final MspHelper timestampPoller;
    public final AudioPositionTracker positionTracker;
    /**
     * For PCM this is the channel count times the bytes per sample, for example stereo 16-bit
     * gives 2 × 2 = 4. It is -1 for any other encoding.
     */
    public final int bytesPerFrame;
    /**
     * Multiplier applied to each write's frameCount for non-PCM data. It is measured from the
     * first buffer written; 0 means it is not yet known.
     */
    public int frameSize;
    public long submittedFrames;
    /**
     * Holds bytes, not frames, that the track accepted in PCM mode. getWrittenFrames divides it by
     * bytesPerFrame.
     */
    public long framesWritten;
    /**
     * Last cumulative underrun count seen, so an underrun is reported only when the count grows.
     */
    public int lastUnderrunCount;
    /**
     * Reused 16-byte header for the tunneling path before API 26. A fixed int sits at offset 0,
     * the payload size at offset 4 and the presentation time in nanoseconds at offset 8.
     */
    public ByteBuffer headerBuffer;
    /**
     * Payload bytes still owed under the current header. A new header is built only when this
     * reaches 0, so a partly written buffer keeps its original header.
     */
    public int pendingPayloadBytes;
    public boolean flushPending;
    /**
     * Last real presentation time. It is reused when a tunneling write passes Long.MIN_VALUE.
     */
    public long lastWriteTimeUs;

    public AudioTrackWriter(
            AudioTrack audioTrack,
            AudioFormatConfig config,
            MediaQueryHelper listener,
            TimeSource clock) {
        this.audioTrack = audioTrack;
        this.config = config;
        this.listener = listener;
        // Records the constructing thread; underrun polling in write only runs on that thread.
        this.threadChecker = new ThreadChecker(Thread.currentThread());

        passthrough = MediaUtil.isEncodingPcm(config.encoding);
        bytesPerFrame = passthrough
                ? (Integer.bitCount(config.channelConfig) * MediaUtil.getBytesPerSample(config.encoding))
                : -1;

        // The tracker gets this writer wrapped in a ValueHolder, together with the clock,
        // encoding, frame size and buffer size it needs to turn playhead frames into time.
        positionTracker = new AudioPositionTracker(
                new ValueHolder(8, this),
                clock,
                audioTrack,
                config.encoding,
                bytesPerFrame,
                config.bufferSize);

        // The offload helper exists only when a listener is supplied.
        if (listener != null) {
            offloadHelper = new AudioOffloadHelper(audioTrack, listener);
        }

        // Must run after audioTrack is assigned, because isOffloadSupported reads it. The poller
        // is created only for offloaded playback on API 29 and above.
        timestampPoller = isOffloadSupported() ? new MspHelper(this) : null;
    }

    /**
     * Returns the current playback position in microseconds.
     */
    public final long getCurrentPositionUs() {
        // Frames handed to the track so far. The returned position is capped at their duration.
        long writtenFrames = getWrittenFrames();
        AudioPositionTracker tracker = positionTracker;
        TimeSource clock = tracker.clock;
        int sampleRate = tracker.sampleRate;
        TimestampState timestampState = tracker.timestampState;
        AudioTrack track = tracker.audioTrack;

        // Sampling only happens while the track is playing. Each break sample skips the rest of
        // the sampling and falls through to the position calculation.
        sample:
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            long[] playheadOffsets = tracker.playheadOffsets;
            // getClass only forces a null check on clock; the time itself is read from
            // System.nanoTime.
            clock.getClass();
            long nowUs = System.nanoTime() / 1000L;

            // Sample the playhead offset at most every 30 ms and keep a running average of the last 10
            if (nowUs - tracker.lastPlayheadSampleTimeUs >= 30000L) {
                long playheadUs = MediaUtil.framesToDurationUs(sampleRate, tracker.getPlaybackHeadPositionFrames());
                // A zero playhead means playback has made no progress yet. No offset is stored and
                // all sampling for this call is skipped.
                if (playheadUs == 0L) {
                    break sample;
                }
                int index = tracker.nextPlayheadOffsetIndex;
                float speed = tracker.playbackSpeed;
                // Each slot stores the playhead time (divided by speed when it is not 1.0) minus
                // the system time, so a steadily playing track gives nearly constant offsets. For
                // example, a playhead of 1,000,000 µs at speed 2.0 with now at 5,000,000 µs stores
                // 500,000 - 5,000,000 = -4,500,000.
                playheadOffsets[index] =
                        (speed != 1.0F ? Math.round((double) playheadUs / speed) : playheadUs) - nowUs;
                // The ring has 10 slots: the index wraps from 9 to 0 and the count stops growing
                // at 10.
                tracker.nextPlayheadOffsetIndex = (tracker.nextPlayheadOffsetIndex + 1) % 10;
                if (tracker.playheadOffsetCount < 10) {
                    tracker.playheadOffsetCount++;
                }
                tracker.lastPlayheadSampleTimeUs = nowUs;
                // The average is recomputed from scratch. Each term is divided before summing, so
                // integer truncation loses less than 1 µs per slot.
                tracker.smoothedPlayheadOffsetUs = 0L;
                for (int i = 0; i < tracker.playheadOffsetCount; i++) {
                    tracker.smoothedPlayheadOffsetUs += playheadOffsets[i] / tracker.playheadOffsetCount;
                }
            }

            long previousLatencyUs = tracker.latencyUs;
            // Latency is read through a reflected method, at most once every 500 ms.
            if (tracker.latencyCheckEnabled) {
                Method latencyMethod = tracker.getLatencyMethod;
                if (latencyMethod != null && nowUs - tracker.lastLatencySampleTimeUs >= 500000L) {
                    try {
                        Integer latencyMs = (Integer) latencyMethod.invoke(track, (Object[]) null);
                        String tag = MediaUtil.deviceDescription;
                        // The reported latency in milliseconds is converted to µs, reduced by the
                        // buffer duration and floored at 0. For example, 150 ms with a 100,000 µs
                        // buffer gives 150,000 - 100,000 = 50,000 µs.
                        tracker.latencyUs =
                                Math.max(
                                        tracker.latencyUs = (long) latencyMs * 1000L - tracker.bufferSizeUs,
                                        0L);
                        // Values above 10 s are logged and replaced by 0.
                        if (tracker.latencyUs > 10000000L) {
                            ErrorLogger.logVerbose(
                                    "Ignoring impossibly large audio latency: "
                                            + tracker.latencyUs);
                            tracker.latencyUs = 0L;
                        }
                    } catch (Exception e) {
                        // Any failure of the reflective call disables latency polling for this
                        // tracker from then on.
                        tracker.getLatencyMethod = null;
                    }
                    // The poll time is reset whether or not the call succeeded, so a failure is
                    // not retried immediately.
                    tracker.lastLatencySampleTimeUs = nowUs;
                }
            }

            // A change in latency forces an immediate timestamp poll, bypassing the sample
            // interval.
            boolean latencyChanged = previousLatencyUs != tracker.latencyUs;
            float speed = tracker.playbackSpeed;
            // This playhead-based estimate is the reference used to spot spurious timestamps.
            long positionUs = tracker.getPlayheadPositionUs(nowUs);
            TimestampWrapper wrapper = timestampState.wrapper;
            int timestampSampleRate = timestampState.sampleRate;
            if (latencyChanged || nowUs - timestampState.lastTimestampSampleTimeUs >= timestampState.sampleIntervalUs) {
                timestampState.lastTimestampSampleTimeUs = nowUs;
                AudioTimestamp audioTimestamp = wrapper.audioTimestamp;
                boolean updated = wrapper.audioTrack.getTimestamp(audioTimestamp);
                if (updated) {
                    long rawPosition = audioTimestamp.framePosition;
                    long lastRawPosition = wrapper.lastRawFramePosition;
                    if (lastRawPosition > rawPosition) {
                        // The raw position went backwards: either an expected reset or a 32-bit wrap
                        if (wrapper.expectPositionReset) {
                            // On an expected reset, the previous raw count is folded into the
                            // accumulated base so the extended position keeps increasing.
                            wrapper.accumulatedRawPosition += lastRawPosition;
                            wrapper.expectPositionReset = false;
                        } else {
                            // Otherwise the 32-bit counter is taken to have wrapped, and each wrap
                            // adds 2^32 frames.
                            wrapper.wrapCount += 1L;
                        }
                    }
                    wrapper.lastRawFramePosition = rawPosition;
                    // Extended position = raw + accumulated resets + wraps × 2^32. For example, a
                    // raw value of 10 after one wrap gives 10 + 4,294,967,296.
                    wrapper.framePosition = rawPosition + wrapper.accumulatedRawPosition + (wrapper.wrapCount << 32);
                }
                if (updated) {
                    ValueHolder listenerHolder = timestampState.listener;
                    long timestampSystemTimeUs = audioTimestamp.nanoTime / 1000L;
                    long timestampFrames = wrapper.framePosition;
                    long timestampTimeUs = wrapper.audioTimestamp.nanoTime / 1000L;
                    long timestampFramesUs = MediaUtil.framesToDurationUs(timestampSampleRate, timestampFrames);
                    // The timestamp is projected to now: its frames converted to µs, plus the
                    // system time elapsed since it was taken, scaled by speed.
                    long timestampPositionUs =
                            MediaUtil.scaleDuration(nowUs - timestampTimeUs, speed) + timestampFramesUs;
                    // State 4 is entered when a timestamp's system time is more than 5 s from now,
                    // or when its projected position is more than 5 s from the playhead estimate.
                    // A good timestamp while in state 4 moves back to state 0.
                    if (Math.abs(timestampSystemTimeUs - nowUs) > 5000000L) {
                        long framePosition = wrapper.framePosition;
                        listenerHolder.getClass();
                        String message = "Spurious audio timestamp (system clock mismatch): " + framePosition + ", "
                                + timestampSystemTimeUs + ", " + nowUs + ", " + positionUs + ", "
                                + ((AudioTrackWriter) listenerHolder.value).getWrittenFrames();
                        HashSet registered = LoggerRegistry.registered;
                        ErrorLogger.logVerbose(message);
                        timestampState.updateState(4);
                    } else if (Math.abs(timestampPositionUs - positionUs) > 5000000L) {
                        long framePosition = wrapper.framePosition;
                        listenerHolder.getClass();
                        String message = "Spurious audio timestamp (frame position mismatch): " + framePosition + ", "
                                + timestampSystemTimeUs + ", " + nowUs + ", " + positionUs + ", "
                                + ((AudioTrackWriter) listenerHolder.value).getWrittenFrames();
                        HashSet registered = LoggerRegistry.registered;
                        ErrorLogger.logVerbose(message);
                        timestampState.updateState(4);
                    } else if (timestampState.state == 4) {
                        timestampState.updateState(0);
                    }
                }

                // Advance the timestamp state machine
                int state = timestampState.state;
                if (state == 0) {
                    if (updated) {
                        long nanoTime = audioTimestamp.nanoTime;
                        // Timestamps taken before the initialization time are ignored.
                        if (nanoTime / 1000L >= timestampState.initializeSystemTimeUs) {
                            timestampState.initialTimestampPositionFrames = wrapper.framePosition;
                            timestampState.initialTimestampSystemTimeUs = nanoTime / 1000L;
                            timestampState.updateState(1);
                        }
                    } else if (nowUs - timestampState.initializeSystemTimeUs > 500000L) {
                        timestampState.updateState(3);
                    }
                } else if (state == 1) {
                    if (updated) {
                        long framePosition = wrapper.framePosition;
                        long initialFrames = timestampState.initialTimestampPositionFrames;
                        if (framePosition > initialFrames) {
                            long initialTimeUs = timestampState.initialTimestampSystemTimeUs;
                            long initialFramesUs = MediaUtil.framesToDurationUs(timestampSampleRate, initialFrames);
                            long initialPositionUs =
                                    MediaUtil.scaleDuration(nowUs - initialTimeUs, speed) + initialFramesUs;
                            long currentFrames = wrapper.framePosition;
                            long currentTimeUs = wrapper.audioTimestamp.nanoTime / 1000L;
                            long currentFramesUs = MediaUtil.framesToDurationUs(timestampSampleRate, currentFrames);
                            // Both anchors, projected to now, must agree within 1,000 µs. When
                            // they do, state 2 is entered and sampling ends for this call.
                            if (Math.abs(MediaUtil.scaleDuration(nowUs - currentTimeUs, speed) + currentFramesUs
                                    - initialPositionUs) < 1000L) {
                                timestampState.updateState(2);
                                break sample;
                            }
                        }
                        // If they do not agree yet, the machine gives up after 2 s (state 3);
                        // otherwise it re-anchors on the newest timestamp and tries again at the
                        // next poll.
                        if (nowUs - timestampState.initializeSystemTimeUs > 2000000L) {
                            timestampState.updateState(3);
                        } else {
                            timestampState.initialTimestampPositionFrames = wrapper.framePosition;
                            timestampState.initialTimestampSystemTimeUs = audioTimestamp.nanoTime / 1000L;
                        }
                    } else {
                        timestampState.updateState(0);
                    }
                } else if (state == 2) {
                    if (!updated) {
                        timestampState.updateState(0);
                    }
                } else if (state == 3) {
                    if (updated) {
                        timestampState.updateState(0);
                    }
                } else if (state != 4) {
                    // Any unknown state fails the check, and this call returns 0.
                    StateChecks.fail();
                    return 0L;
                }
            }
        }

        clock.getClass();
        long nowUs = System.nanoTime() / 1000L;

        // Only state 2 uses the platform timestamp. Every other state falls back to the smoothed
        // playhead estimate.
        boolean isTimestampStarted = timestampState.state == 2;

        long positionUs;
        if (isTimestampStarted) {
            float speed = tracker.playbackSpeed;
            TimestampWrapper wrapper = timestampState.wrapper;
            long framePos = wrapper.framePosition;
            long audioTimeUs = wrapper.audioTimestamp.nanoTime / 1000L;
            long framePosUs = MediaUtil.framesToDurationUs(timestampState.sampleRate, framePos);
            // Example at speed 1.0: a timestamp of 48,000 frames at 48 kHz taken 20,000 µs ago
            // gives 1,000,000 + 20,000 = 1,020,000 µs.
            positionUs = MediaUtil.scaleDuration(nowUs - audioTimeUs, speed) + framePosUs;
        } else {
            positionUs = tracker.getPlayheadPositionUs(nowUs);
        }

        long framesUs = MediaUtil.framesToDurationUs(sampleRate, writtenFrames);
        if (positionUs >= framesUs) {
            // Everything written has been played
            tracker.onPlaybackEnded();
            // The timestamp machine is reset to state 0 before the written duration is returned.
            timestampState.updateState(0);
            return framesUs;
        }

        int playState = track.getPlayState();
        if (playState == AudioTrack.PLAYSTATE_PLAYING) {
            if (!isTimestampStarted) {
                int state = timestampState.state;
                // Without an accepted timestamp, the tracker is only updated outside the warm-up
                // states 0 and 1.
                if (state != 0 && state != 1) {
                    tracker.onPositionUpdated(positionUs);
                }
            } else {
                tracker.onPositionUpdated(positionUs);
            }
            long lastSystemTimeUs = tracker.lastPositionSystemTimeUs;
            // Smoothing is only applied once lastPositionSystemTimeUs holds something other than
            // this sentinel.
            if (lastSystemTimeUs != -9223372036854775807L) {
                // Keep the position within 10% of the expected progress since the last call
                long positionDeltaUs = positionUs - tracker.lastPositionUs;
                long elapsedUs = MediaUtil.scaleDuration(nowUs - lastSystemTimeUs, tracker.playbackSpeed);
                long expectedUs = tracker.lastPositionUs + elapsedUs;
                long driftUs = Math.abs(expectedUs - positionUs);
                // Smoothing applies only when the position moved and the drift from the expected
                // value is under 1 s; larger jumps pass through. Example: a last position of
                // 1,000,000 µs and 100,000 µs elapsed at speed 1 give an expected 1,100,000 and an
                // allowed ±10,000, so a raw 1,130,000 becomes 1,110,000.
                if (positionDeltaUs != 0L && driftUs < 1000000L) {
                    long allowedUs = elapsedUs * 10L / 100L;
                    positionUs = MediaUtil.constrain(positionUs, expectedUs - allowedUs, expectedUs + allowedUs);
                }
            }
            // The clamped value is what gets stored, so the next call measures drift from the
            // smoothed position.
            tracker.lastPositionSystemTimeUs = nowUs;
            tracker.lastPositionUs = positionUs;
        } else if (playState == AudioTrack.PLAYSTATE_STOPPED) {
            tracker.onPositionUpdated(positionUs);
        }

        return positionUs;
    }

    /**
     * Non-PCM data returns the frame total added by write. PCM converts the accepted bytes to
     * frames, rounding up: for example, 10 bytes at 4 bytes per frame gives 3.
     */
    public final long getWrittenFrames() {
        if (!passthrough) {
            return submittedFrames;
        }
        // Round partial frames up
        long frameBytes = bytesPerFrame;
        String tag = MediaUtil.deviceDescription;
        return (framesWritten + frameBytes - 1L) / frameBytes;
    }

    /**
     * isOffloadedPlayback needs API 29, so the SDK check comes first and short-circuits on older
     * devices.
     */
    public final boolean isOffloadSupported() {
        return Build.VERSION.SDK_INT >= 29
                && audioTrack.isOffloadedPlayback();
    }

    /**
     * Writes audio data to the AudioTrack.
     *
     * @param buffer          The audio data to write.
     * @param frameCount        Number of encoded units in the buffer, counted for non-PCM data.
     * @param presentationTimeUs Presentation timestamp in microseconds.
     * @return true if all of the buffer was consumed.
     */
    public final boolean write(ByteBuffer buffer, int frameCount, long presentationTimeUs)
            throws WriteException {

        // frameSize is measured once, from the first non-PCM buffer, and reused for every later
        // one.
        if (!passthrough && frameSize == 0) {
            frameSize = FrameSizeCalculator.calculate(buffer, config.encoding);
        }

        threadChecker.getClass();
        // getUnderrunCount is cumulative, so comparing it with the last value seen detects only
        // new underruns since the previous write on this thread.
        if (Thread.currentThread() == threadChecker.thread) {
            getWrittenFrames();
            int underrunCount = audioTrack.getUnderrunCount();
            boolean underrun = underrunCount > lastUnderrunCount;
            lastUnderrunCount = underrunCount;
            if (underrun) {
                // Report underrun
                threadChecker.sendEvent(-1, new Failures(5));
            }
        }

        // Captured before writing, because a ByteBuffer write to AudioTrack advances the buffer's
        // position by the bytes written.
        int bytesRemaining = buffer.remaining();
        int written;
        writeData:
        if (!config.tunneling) {
            written = audioTrack.write(buffer, buffer.remaining(), AudioTrack.WRITE_NON_BLOCKING);
        } else {
            long timeUs;
            // Long.MIN_VALUE means no timestamp was given; the last real timestamp is reused in
            // its place.
            if (presentationTimeUs != Long.MIN_VALUE) {
                timeUs = presentationTimeUs;
                this.lastWriteTimeUs = presentationTimeUs;
            } else {
                timeUs = this.lastWriteTimeUs;
            }

            int remaining = buffer.remaining();

            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 the timestamp goes straight into the write call, in nanoseconds.
                written = audioTrack.write(
                        buffer, remaining, AudioTrack.WRITE_NON_BLOCKING, timeUs * 1000L);
            } else {
                // Older platforms take the timestamp in a 16-byte header written before the data
                if (headerBuffer == null) {
                    headerBuffer = ByteBuffer.allocate(16);
                    headerBuffer.order(ByteOrder.BIG_ENDIAN);
                    // The first int is written once and never changed. Offsets 4 and 8 are
                    // rewritten for each new payload.
                    headerBuffer.putInt(0x55550001);
                }
                // A new header is prepared only after the previous payload has been fully written,
                // so calls that retry the same buffer keep its header.
                if (pendingPayloadBytes == 0) {
                    headerBuffer.putInt(4, remaining);
                    headerBuffer.putLong(8, timeUs * 1000L);
                    ((Buffer) headerBuffer).position(0);
                    pendingPayloadBytes = remaining;
                }
                // Header bytes left over from an earlier partial write are sent first; the payload
                // waits until the header is complete.
                int remainingHeader = headerBuffer.remaining();
                if (remainingHeader > 0) {
                    written = audioTrack.write(headerBuffer, remainingHeader, AudioTrack.WRITE_NON_BLOCKING);
                    if (written < 0) {
                        // On an error the pending payload is dropped, so the next call builds a
                        // fresh header.
                        pendingPayloadBytes = 0;
                        break writeData;
                    }
                    if (written < remainingHeader) {
                        // For a partial header, 0 bytes are reported as consumed, so the buffer is
                        // not counted as fully consumed; the rest of the header goes out on the
                        // next call.
                        written = 0;
                        break writeData;
                    }
                }
                written = audioTrack.write(buffer, remaining, AudioTrack.WRITE_NON_BLOCKING);
                if (written < 0) {
                    pendingPayloadBytes = 0;
                } else {
                    pendingPayloadBytes -= written;
                }
            }
        }

        // Negative results are errors. For the two codes checked here, the listener's sink status
        // is set to DEFAULT and its handler is notified before the throw. The exception records
        // whether it was one of those codes.
        if (written < 0) {
            boolean isReinitializeError = (written == -6
                    || written == -32);
            if (isReinitializeError) {
                MediaQueryHelper listener = this.listener;
                if (listener != null) {
                    AudioSinkState sinkState = (AudioSinkState) listener.target;
                    AudioSinkHandler sinkHandler = sinkState.handler;
                    if (sinkHandler != null) {
                        sinkHandler.onStatusChanged(
                                sinkState.status = AudioSinkStatus.DEFAULT);
                    }
                }
            }
            throw new WriteException(written, isReinitializeError);
        }

        boolean fullyConsumed = written == bytesRemaining;

        if (passthrough) {
            framesWritten += written;
        } else if (fullyConsumed) {
            // Non-PCM frames are counted only when the call consumed the whole buffer. A partial
            // write adds nothing; the count is added by whichever later call finishes the buffer.
            submittedFrames += (long) frameSize * frameCount;
        }

        return fullyConsumed;
    }
}
