/*
 * Works out a timestamp for MPEG audio from a frame count, a frame header and optional encoder
 * delay and padding.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.MpegAudioUtil.Header;

public final class GaplessPosition {
    public final Header format;
    public final long sampleCount;
    public final int encoderDelay;
    public final int encoderPadding;

    /**
     * The header is copied field by field, so later changes to the caller's mutable Header do not
     * reach this object.
     */
    public GaplessPosition(Header format, long sampleCount, long dataSize, long[] offsets, Encoder encoder, int encoderDelay, int encoderPadding) {
        Header copy = new Header();
        copy.version = format.version;
        copy.mimeType = format.mimeType;
        copy.frameSize = format.frameSize;
        copy.sampleRate = format.sampleRate;
        copy.channels = format.channels;
        copy.bitrate = format.bitrate;
        copy.samplesPerFrame = format.samplesPerFrame;
        this.format = copy;
        this.sampleCount = sampleCount;
        this.encoderDelay = encoderDelay;
        this.encoderPadding = encoderPadding;
    }

    /**
     * The sample total is the frame count times samplesPerFrame, minus delay plus padding when
     * both are known, and the result is the time of the last sample. For example, 100 frames of
     * 1152 samples with delay 576 and padding 1000 gives 113624 samples; index 113623 at 44100 Hz
     * is about 2576485 µs.
     */
    public final long getPresentationTimeUs() {
        long count = this.sampleCount;
        // A count of -1 or 0 returns -9223372036854775807 instead of a time, and so does a trimmed
        // total of zero or less.
        if (count == -1 || count == 0) {
            return -9223372036854775807L;
        }
        Header format = this.format;
        int sampleRate = format.sampleRate;
        long samples = count * ((long) format.samplesPerFrame);
        int delay = this.encoderDelay;
        if (!(delay == -1 || this.encoderPadding == -1)) {
            samples -= (long) (delay + this.encoderPadding);
        }
        if (samples > 0) {
            return Util.sampleCountToDurationUs(samples - 1, sampleRate);
        }
        return -9223372036854775807L;
    }
}
