/*
 * Turns raw PCM bytes from a WAV data chunk into timed samples on a TrackOutput. The constructor
 * checks the header's block size, then derives the bitrate, a buffer target of about 100 ms and
 * the output format. startSegment installs seek info on the input and announces the format and
 * duration. readSamples copies bytes until the target is reached or input ends, then commits all
 * whole blocks as one sample timed by counting frames from startTimeUs. seek resets that count and
 * the pending bytes.
 */
package unnamed;

import java.math.RoundingMode;

/**
 * Pcm sample writer
 */
public final class PcmSampleWriter implements SeekableSampleSource {

    public final ExtractorInput input;

    public final WavHeader header;

    public final FormatHolder format;

    public final int bufferSize;

    public final TrackOutput trackOutput;

    /**
     * A sample's time is startTimeUs plus writtenFrames scaled to microseconds at the header's
     * frame rate.
     */
    public long startTimeUs;
    public long writtenFrames;

    /**
     * Bytes already handed to the track output but not yet committed; a partial block can remain
     * here between calls.
     */
    public int bufferedBytes;

    public PcmSampleWriter(ExtractorInput extractorInput, TrackOutput trackOutput, WavHeader wavHeader, String mimeType,
                           int pcmEncoding) throws ParserException {
        this.input = extractorInput;
        this.trackOutput = trackOutput;
        this.header = wavHeader;
        int channelCount = wavHeader.channelCount;
        int frameRateHz = wavHeader.frameRateHz;
        // For example, stereo 16-bit gives 2 * 16 / 8 = 4 bytes per frame, and any other header
        // block size raises ParserException.
        int expectedBlockSize = (channelCount * wavHeader.bitsPerSample) / 8;
        int blockSize = wavHeader.blockSize;
        if (blockSize != expectedBlockSize) {
            throw ParserException.create(null, "Expected block size: " + expectedBlockSize + "; got: " + blockSize);
        }
        // At 44100 Hz with 4-byte blocks this is 176400 bytes per second, a bitrate of 1411200,
        // and a buffer of max(4, 17640) = 17640 bytes.
        int bytesPerSecond = blockSize * frameRateHz;
        int bitrate = bytesPerSecond * 8;
        // buffer about a tenth of a second, but at least one block
        int max = Math.max(blockSize, bytesPerSecond / 10);
        this.bufferSize = max;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.containerMimeType = MimeTypeUtils.normalize("audio/wav");
        formatBuilder.sampleMimeType = MimeTypeUtils.normalize(mimeType);
        formatBuilder.averageBitrate = bitrate;
        formatBuilder.peakBitrate = bitrate;
        formatBuilder.maxInputSize = max;
        formatBuilder.channelCount = channelCount;
        // An extra value of 0 becomes -1; otherwise it is multiplied by four.
        formatBuilder.extraSize = wavHeader.extraValue == 0 ? -1 : wavHeader.extraValue << 2;
        formatBuilder.sampleRate = frameRateHz;
        formatBuilder.pcmEncoding = pcmEncoding;
        this.format = new FormatHolder(formatBuilder);
    }

    @Override
    public final void seek(long timeUs) {
        this.startTimeUs = timeUs;
        this.bufferedBytes = 0;
        this.writtenFrames = 0L;
    }

    @Override
    public final boolean readSamples(DataReader dataReader, long bytesLeft) {
        int bytesRead;
        // The loop ends when the buffer target is reached, the call's bytes are used up, or the
        // input ends. A -1 read zeroes bytesLeft, so the method then reports done.
        while (bytesLeft > 0) {
            int buffered = this.bufferedBytes;
            int targetSize = this.bufferSize;
            if (buffered >= targetSize) {
                break;
            }
            // Reads the smaller of the room left in the buffer and the bytes left; the int cast
            // holds because the result never exceeds bufferSize.
            bytesRead = this.trackOutput.sampleData(dataReader, (int) Math.min(targetSize - buffered, bytesLeft), true);
            if (bytesRead == -1) {
                bytesLeft = 0;
                break;
            }
            this.bufferedBytes += bytesRead;
            bytesLeft -= bytesRead;
        }
        WavHeader wavHeader = this.header;
        int buffered = this.bufferedBytes;
        int blockSize = wavHeader.blockSize;
        // Only whole frames are committed. With 17642 bytes buffered and 4-byte blocks, that is
        // 4410 frames, or 17640 bytes, leaving 2 bytes pending.
        int frames = buffered / blockSize;
        if (frames > 0) {
            long startTimeUs = this.startTimeUs;
            long writtenFrames = this.writtenFrames;
            long frameRateHz = wavHeader.frameRateHz;
            String deviceInfo = ArrayUtils.DEVICE_INFO;
            // The time rounds down. For example, 44100 frames already written at 44100 Hz add
            // exactly 1000000 µs to startTimeUs.
            long timeUs = startTimeUs + ArrayUtils.scaleLargeValue(writtenFrames, 1000000L, frameRateHz, RoundingMode.DOWN);
            int size = frames * blockSize;
            int remaining = this.bufferedBytes - size;
            // The sample ends `remaining` bytes before the last byte written, so a trailing
            // partial block stays out of it and opens the next sample.
            this.trackOutput.sampleMetadata(timeUs, 1, size, remaining, null);
            this.writtenFrames += frames;
            this.bufferedBytes = remaining;
        }
        // True once this call's bytes are used up or the input ended; false means the buffer
        // filled first and the caller should call again.
        return bytesLeft <= 0;
    }

    @Override
    public final void startSegment(int dataStartPosition, long dataEndPosition) {
        WavSeekInfo seekInfo = new WavSeekInfo(this.header, 1, dataStartPosition, dataEndPosition);
        this.input.setSeekInfo(seekInfo);
        this.trackOutput.format(this.format);
        this.trackOutput.durationUs(seekInfo.durationUs);
    }
}
