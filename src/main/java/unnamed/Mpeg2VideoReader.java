/*
 * Splits an MPEG-2 video elementary stream into samples for one track. consume writes every byte
 * straight to the output and then scans for start codes. Until the format is built, it collects
 * the sequence header, plus any extension that follows it, into userDataBuffer. At each picture or
 * sequence header start, it reports metadata for the frame that just ended. packetStarted supplies
 * the next timestamp, packetFinished flushes the open frame at end of input, and seek clears the
 * scan state. createTracks must run before consume, since the output is required; when a user-data
 * reader is given, user data units are also collected and handed to it.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

/**
 * Extracts individual frames from an MPEG-2 video stream.
 */
public final class Mpeg2VideoReader implements StreamPayloadReader {
    /**
     * Frame rates for codes 1 to 8 of the sequence header's frame rate field, stored at code minus
     * 1.
     */
    public static final double[] FRAME_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    /**
     * Marks an unknown time; the value is Long.MIN_VALUE plus 1.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int PICTURE_TYPE_I_FRAME = 1;
    private static final int START_EXTENSION = 181;
    private static final int START_GROUP = 184;
    private static final int START_PICTURE = 0;
    private static final int START_SEQUENCE_HEADER = 179;
    private static final int START_USER_DATA = 178;
    public long currentTimeUs;
    public final MspHelper dataReader;
    public boolean hasKeyFrame;
    /**
     * Despite its name, this holds the position in totalBytes where the open frame began, which is
     * used to size that frame.
     */
    public long lastFrameStartUs;
    /**
     * Time from the latest packet header. It is applied to the next frame that starts and is then
     * cleared.
     */
    public long pendingTimeUs;
    /**
     * Set once the format has been output; while it is false, bytes are still collected into
     * userDataBuffer.
     */
    public boolean seenGopHeader;
    /**
     * True when the last boundary start code seen was a picture start rather than a sequence
     * header.
     */
    public boolean seenPictureStart;
    /**
     * Set when a frame is started and cleared by seek.
     */
    public boolean seenSequenceHeader;
    public final LayoutAnchorInfo startCodeBuffer;
    /**
     * Prefix-match state that findStartCode keeps between calls, so a start code split across two
     * chunks is still found.
     */
    public final boolean[] startCodeFlags;
    public String trackId;
    public TrackOutput output;
    public final ByteCursor scratchBuffer;
    public final String mimeType;
    public long frameDurationUs;
    /**
     * Count of bytes passed to consume since the last seek; frame sizes are differences of it.
     */
    public long totalBytes;
    public final SequenceHeaderBuffer userDataBuffer;

    public Mpeg2VideoReader(MspHelper dataReader, String mimeType) {
        this.dataReader = dataReader;
        this.mimeType = mimeType;
        startCodeFlags = new boolean[4];
        userDataBuffer = new SequenceHeaderBuffer();
        userDataBuffer.data = new byte[128];
        if (dataReader != null) {
            // Only with a user-data reader are the unit buffer and scratch cursor built; otherwise
            // both stay null and the user-data steps are skipped.
            startCodeBuffer = new LayoutAnchorInfo(START_USER_DATA);
            scratchBuffer = new ByteCursor();
        } else {
            startCodeBuffer = null;
            scratchBuffer = null;
        }
        pendingTimeUs = TIME_UNSET;
        currentTimeUs = TIME_UNSET;
    }

    @Override
    public final void consume(ByteCursor data) {
        this.output.getClass();
        int offset = data.position;
        int endOffset = data.limit;
        final byte[] dataArray = data.data;
        // Counted and written before scanning, so totalBytes already covers the whole chunk when a
        // boundary inside it is handled.
        totalBytes += data.bytesLeft();
        this.output.sampleData(data.bytesLeft(), data);
        while (true) {
            int startCodeOffset = MembershipChecker.findStartCode(dataArray, offset, endOffset, startCodeFlags);
            SequenceHeaderBuffer userDataBuffer = this.userDataBuffer;
            LayoutAnchorInfo startCodeBuffer = this.startCodeBuffer;
            int startCodeValue;
            // No start code remains in the chunk, so the rest goes to whichever buffers are still
            // collecting and the next call carries on.
            if (startCodeOffset == endOffset) {
                if (!seenGopHeader) {
                    userDataBuffer.append(offset, dataArray, endOffset);
                }
                if (startCodeBuffer != null) {
                    startCodeBuffer.append(offset, dataArray, endOffset);
                }
                return;
            }
            byte[] currentDataArray = data.data;
            // A start code is the prefix 00 00 01 followed by this value byte.
            startCodeValue = currentDataArray[startCodeOffset + 3] & 0xFF;
            // Negative when part of the start code arrived in earlier data; those bytes were
            // already appended and are trimmed below.
            int lengthToStartCode = startCodeOffset - offset;
            if (!seenGopHeader) {
                if (lengthToStartCode > 0) {
                    userDataBuffer.append(offset, dataArray, startCodeOffset);
                }
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                if (userDataBuffer.filling) {
                    userDataBuffer.length = userDataBuffer.length -= bytesAlreadyPassed;
                    // An extension that directly follows the header is kept with it. Its position
                    // is recorded, and the prefix is re-added because the scan consumed it.
                    if (userDataBuffer.extensionOffset == 0 && startCodeValue == START_EXTENSION) {
                        userDataBuffer.extensionOffset = userDataBuffer.length;
                        userDataBuffer.append(0, SequenceHeaderBuffer.START_CODE, 3);
                    } else {
                        // Any other start code ends the header, so the format is built from the
                        // collected bytes.
                        userDataBuffer.filling = false;
                        final String formatId = trackId;
                        formatId.getClass();
                        final byte[] initializationData = Arrays.copyOf(userDataBuffer.data, userDataBuffer.length);
                        int firstByte = initializationData[4] & 0xFF;
                        // Width and height take 12 bits each from bytes 4 to 6: bytes 45, 1, 224
                        // give width 45 times 16 plus 0, which is 720, and height 1 times 256 plus
                        // 224, which is 480.
                        int width = (initializationData[5] & 0xFF) >> 4 | firstByte << 4;
                        int height = (initializationData[5] & 0xF) << 8 | (initializationData[6] & 0xFF);
                        float pixelWidthHeightRatio = 1;
                        final int frameRateCode = (initializationData[7] & 0xF0) >> 4;
                        // Codes 2, 3 and 4 set the pixel ratio from the display shape; for 720 by
                        // 480 at code 2 it is 480 times 4 over 720 times 3, about 0.889. Any other
                        // code keeps 1.
                        if (frameRateCode != 2) {
                            if (frameRateCode != 3) {
                                if (frameRateCode == 4) {
                                    pixelWidthHeightRatio = ((float) (height * 121)) / ((float) (width * 100));
                                }
                            } else {
                                pixelWidthHeightRatio = ((float) (height * 16)) / ((float) (width * 9));
                            }
                        } else {
                            pixelWidthHeightRatio = ((float) (height * 4)) / ((float) (width * 3));
                        }
                        final FormatBuilder frameRateCodeFormat = new FormatBuilder();
                        frameRateCodeFormat.id = formatId;
                        frameRateCodeFormat.containerMimeType = MimeTypeUtils.normalize(mimeType);
                        frameRateCodeFormat.sampleMimeType = MimeTypeUtils.normalize("video/mpeg2");
                        frameRateCodeFormat.width = width;
                        frameRateCodeFormat.height = height;
                        frameRateCodeFormat.pixelWidthHeightRatio = pixelWidthHeightRatio;
                        frameRateCodeFormat.initializationData = Collections.singletonList(initializationData);
                        final FormatHolder format = new FormatHolder(frameRateCodeFormat);

                        // Retrieve the frame rate
                        int frameRateIndex = (initializationData[7] & 0xF) - 1;
                        long frameDurationUs = 0;
                        if (frameRateIndex >= 0 && frameRateIndex < FRAME_RATES.length) {
                            double frameRate = FRAME_RATES[frameRateIndex];
                            // Read from byte 9 past extensionOffset. Unequal N and D scale the
                            // rate by (N+1)/(D+1), so N 1 with D 0 doubles it.
                            final int codedFrameRateExtensionN = (initializationData[userDataBuffer.extensionOffset + 9] & 0x60) >> 5;
                            final int codedFrameRateExtensionD = initializationData[userDataBuffer.extensionOffset + 9] & 0x1F;
                            if (codedFrameRateExtensionN != codedFrameRateExtensionD) {
                                frameRate *= (codedFrameRateExtensionN + 1d) / (codedFrameRateExtensionD + 1d);
                            }
                            frameDurationUs = (long) (1000000 / frameRate);
                        }
                        final Pair<FormatHolder, Long> formatAndFrameDurationUs = Pair.create(format, frameDurationUs);
                        output.format(formatAndFrameDurationUs.first);
                        this.frameDurationUs = formatAndFrameDurationUs.second;
                        // From here on the header is not collected again until seek.
                        seenGopHeader = true;
                    }
                } else {
                    if (startCodeValue == START_SEQUENCE_HEADER) {
                        // Only a sequence header start turns filling on.
                        userDataBuffer.filling = true;
                    }
                    userDataBuffer.append(0, SequenceHeaderBuffer.START_CODE, 3);
                }
            }
            if (startCodeBuffer != null) {
                int bytesAlreadyPassed;
                if (lengthToStartCode > 0) {
                    startCodeBuffer.append(offset, dataArray, startCodeOffset);
                    bytesAlreadyPassed = 0;
                } else {
                    bytesAlreadyPassed = -lengthToStartCode;
                }
                // When end returns true, the collected unit is unescaped to unescapedLength bytes
                // and passed to the reader with the current frame time.
                if (startCodeBuffer.end(bytesAlreadyPassed)) {
                    int unescapedLength = MembershipChecker.unescape((byte[]) startCodeBuffer.orientationHelper,
                            startCodeBuffer.coordinate);

                    String info = ArrayUtils.info;
                    byte[] unescapedData = (byte[]) startCodeBuffer.orientationHelper;
                    final ByteCursor scratchData = scratchBuffer;
                    scratchData.reset(unescapedData, unescapedLength);

                    dataReader.handleSeiMessage(currentTimeUs, scratchData);
                }
                if (startCodeValue == START_USER_DATA) {
                    if (data.data[startCodeOffset + 2] == 0x01) {
                        startCodeBuffer.start(startCodeValue);
                    }
                }
            }
            // Picture and sequence header starts both mark frame boundaries; a group start only
            // flags the open frame as a key frame.
            if (startCodeValue == START_PICTURE || startCodeValue == START_SEQUENCE_HEADER) {
                // Bytes of this chunk from the start code onward belong to the next frame.
                int bytesWrittenPastStartCode = endOffset - startCodeOffset;
                if (seenPictureStart && seenGopHeader) {
                    if (currentTimeUs != TIME_UNSET) {
                        // Example: totalBytes 5000, frame begun at 1000, start code 200 bytes
                        // before the chunk's end, giving a size of 3800 with 200 bytes written
                        // after it.
                        int size = (int) (totalBytes - lastFrameStartUs) - bytesWrittenPastStartCode;
                        output.sampleMetadata(currentTimeUs, (hasKeyFrame ? PICTURE_TYPE_I_FRAME : 0), size,
                                bytesWrittenPastStartCode, null);
                    }
                }
                // A new frame starts at the first boundary after a seek or after a picture; a
                // picture that follows a sequence header stays in the frame the header began.
                if (!seenSequenceHeader || seenPictureStart) {
                    lastFrameStartUs = totalBytes - bytesWrittenPastStartCode;
                    // The packet time wins. Otherwise the time is the previous one plus one frame
                    // duration, so 40000 plus 33366 gives 73366. With neither, the time stays
                    // unknown and the frame is not emitted.
                    currentTimeUs = pendingTimeUs != TIME_UNSET ? pendingTimeUs :
                            (currentTimeUs != TIME_UNSET ?
                                    this.currentTimeUs + this.frameDurationUs : TIME_UNSET);
                    hasKeyFrame = false;
                    pendingTimeUs = TIME_UNSET;
                    seenSequenceHeader = true;
                }
                seenPictureStart = startCodeValue == START_PICTURE;
            } else if (startCodeValue == START_GROUP) {
                hasKeyFrame = true;
            }
            // Resumes at the value byte, just past the 00 00 01 prefix.
            offset = startCodeOffset + 3;
        }
    }

    @Override
    public final void seek() {
        // Clears the split-start-code state so bytes from before the seek cannot combine with new
        // data.
        MembershipChecker.clearPrefixFlags(startCodeFlags);
        userDataBuffer.filling = false;
        userDataBuffer.length = 0;
        userDataBuffer.extensionOffset = 0;
        LayoutAnchorInfo startCodeBuffer = this.startCodeBuffer;
        if (startCodeBuffer != null) {
            startCodeBuffer.reset();
        }
        // Byte positions restart from zero, and clearing seenSequenceHeader makes the next
        // boundary start a fresh frame.
        totalBytes = 0;
        seenSequenceHeader = false;
        pendingTimeUs = TIME_UNSET;
        currentTimeUs = TIME_UNSET;
    }

    @Override
    public final void packetFinished(boolean isEndOfInput) {
        output.getClass();
        // At the end of the input, emits the open frame, covering all bytes since it started.
        // Nothing is emitted while its time is unknown. Otherwise the next picture or sequence
        // header ends the frame.
        if (isEndOfInput && currentTimeUs != TIME_UNSET) {
            int flags = hasKeyFrame ? PICTURE_TYPE_I_FRAME : 0;
            int size = (int) (totalBytes - lastFrameStartUs);
            output.sampleMetadata(currentTimeUs, flags, size, 0, null);
        }
    }

    @Override
    public final void packetStarted(int flags, long pesTimeUs) {
        // This time is used by the next frame that starts, not by a frame already open.
        pendingTimeUs = pesTimeUs;
    }

    @Override
    public final void createTracks(ExtractorInput extractorOutput, TrackIdGenerator idGenerator) {
        // A new id is generated first so that formatId and trackId below refer to this track.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        trackId = (String) idGenerator.formatId;
        idGenerator.checkInitialized();
        output = extractorOutput.track(idGenerator.trackId, 2);
        if (dataReader != null) {
            // The user-data reader creates its own tracks from the same generator.
            dataReader.createTracks(extractorOutput, idGenerator);
        }
    }
}
