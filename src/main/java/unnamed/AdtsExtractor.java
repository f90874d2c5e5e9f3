/*
 * Decides whether input holds a run of framed audio and then feeds it in chunks to an AdtsReader
 * that writes to a single audio track. sniff skips leading tags and then looks for consecutive
 * frame headers within a bounded window of candidate offsets. init must run before read, because
 * read uses the output stored by init. read copies up to 2048 bytes per call into buffer and
 * passes them to the reader. It sets the reader's start time on the first read after construction
 * or after a seek.
 */
package unnamed;

public final class AdtsExtractor implements Extractor {
    /**
     * Holds each chunk read by read; its limit is set to the byte count so the reader sees only
     * the bytes of this call.
     */
    public final ByteCursor buffer;
    public ExtractorInput output;
    public final AdtsReader reader;
    /**
     * Built over scratch.data, so it parses as bits the same bytes that sniff peeks into scratch.
     */
    public final ParsableBitArray bitReader;
    public final ByteCursor scratch;
    public boolean outputStarted;
    /**
     * Offset just past the leading tags, recorded by the first sniff only; -1 until then.
     */
    public long firstSamplePosition;
    /**
     * Time passed to the last seek; it is handed to the reader on the next read.
     */
    public long startPositionUs;
    /**
     * Makes read publish its seek map once per extractor.
     */
    public boolean seekMapSent;

    public AdtsExtractor() {
        reader = new AdtsReader(null, true, "audio/mp4a-latm", 0);
        buffer = new ByteCursor(2048);
        firstSamplePosition = -1;
        scratch = new ByteCursor(10);
        bitReader = new ParsableBitArray(scratch.data, scratch.data.length);
    }

    @Override
    public boolean sniff(DataReader input) {
        int startPosition = 0;
        // Skip any ID3 tags in front of the first frame.
        while (true) {
            // Peeks a 10-byte tag header; its first three bytes are compared against the tag
            // marker constant.
            input.peek(0, scratch.data, 10);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the three bytes after the marker, so the cursor sits on the four-byte
            // synch-safe size at offset 6.
            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            // A tag occupies its 10-byte header plus the stated body length; for example, a body
            // of 1024 moves the start by 1034.
            startPosition += 10 + length;
            // Only length is added to the peek position because the 10 header bytes were already
            // peeked.
            input.advancePeekPosition(length);
        }
        // Rewinds and advances again so the frame scan starts exactly after the tags.
        input.resetPeekPosition();
        input.advancePeekPosition(startPosition);
        if (firstSamplePosition == -1) {
            firstSamplePosition = startPosition;
        }
        int headerPosition = startPosition;
        int validFramesCount = 0;
        int candidateFrameSize = 0;
        while (true) {
            byte[] frameData = scratch.data;
            // The cast ties sniff to DefaultExtractorInput, whose peekPosition field and
            // advancePeek are used directly to jump to a new candidate offset.
            DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
            defaultInput.peekFully(frameData, 0, 2, false);
            scratch.setPosition(0);
            // The bits cleared by the mask are ignored before the comparison with the header
            // pattern. On a mismatch the next byte becomes the new candidate and the frame count
            // restarts.
            if ((scratch.readUnsignedShort() & 0xFFF6) != 65520) {
                headerPosition++;
                // Resetting peekPosition to 0 and then advancing by headerPosition moves the peek
                // to the new candidate offset.
                defaultInput.peekPosition = 0;
                defaultInput.advancePeek(headerPosition, false);
                validFramesCount = 0;
                candidateFrameSize = 0;
            } else {
                // Accepts on the fourth consecutive header if the three frames before it total
                // more than 188 bytes. The current frame's size is added after this check, so it
                // is not counted here.
                if (++validFramesCount >= 4 && candidateFrameSize > 188) {
                    return true;
                }
                // Peeks the next four header bytes into scratch, overwriting the two bytes already
                // checked.
                defaultInput.peekFully(scratch.data, 0, 4, false);
                bitReader.setPosition(0);
                // Skipping 14 bits of these four bytes lands on the 13-bit frame size field.
                bitReader.skipBits(14);
                int frameSize = bitReader.readBits(13);
                // A size of 6 or less cannot cover the six header bytes already peeked, so the
                // candidate is rejected just like a bad header.
                if (frameSize <= 6) {
                    headerPosition++;
                    defaultInput.peekPosition = 0;
                    defaultInput.advancePeek(headerPosition, false);
                    validFramesCount = 0;
                    candidateFrameSize = 0;
                } else {
                    // Six bytes of this frame were already peeked, so frameSize - 6 more bytes
                    // reach the next header; for example, a 200-byte frame advances 194.
                    defaultInput.advancePeek(frameSize - 6, false);
                    candidateFrameSize += frameSize;
                }
            }
            // Only moving the candidate offset counts toward the 8192 window; matching frames keep
            // the loop going without using it up.
            if (headerPosition - startPosition < 8192) {
                continue;
            }
            break;
        }
        // Reached when no accepted run starts within 8192 candidate offsets past the tags.
        return false;
    }

    @Override
    public void init(ExtractorInput output) {
        this.output = output;
        IdGenerator idGenerator = new IdGenerator(0, 1);
        reader.createTracks(output, idGenerator);
        output.endTracks();
    }

    @Override
    public void seek(long position, long timeUs) {
        // Clearing outputStarted makes the next read pass startPositionUs to the reader before
        // consuming data.
        outputStarted = false;
        reader.seek();
        startPositionUs = timeUs;
    }

    @Override
    public void release() {
    }

    @Override
    public int read(DataReader input, PositionHolder positionHolder) throws ParseFailureException {
        // Throws NullPointerException if init has not set output.
        output.getClass();
        input.beginRead();
        int bytesRead =
                input.read(buffer.data, 0, 2048);
        boolean readEnded = bytesRead == -1;
        // The seek map is sent before the end-of-input check, so even an empty stream publishes
        // one.
        if (!seekMapSent) {
            output.setSeekMap(new FixedSeekMap(-9223372036854775807L));
            seekMapSent = true;
        }
        if (readEnded) {
            // -1 signals end of input; 0 means more data may follow.
            return -1;
        }
        buffer.setPosition(0);
        // Limiting to bytesRead keeps stale bytes from an earlier, longer chunk away from the
        // reader.
        buffer.setLimit(bytesRead);
        if (!outputStarted) {
            reader.timeUs = startPositionUs;
            outputStarted = true;
        }
        reader.consume(buffer);
        return 0;
    }
}
