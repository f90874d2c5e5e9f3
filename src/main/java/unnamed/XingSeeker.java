/*
 * Maps between byte positions and playback times using an optional 100-entry table of contents.
 * Each entry is a position scaled to 0-256 of dataEndPosition at one whole percent of durationUs.
 * Without a table, isSeekable is false, getTimeUs returns 0, and every seek goes to
 * dataStartPosition + dataSize. Both directions interpolate linearly between neighbouring entries,
 * with 256 used as the position after entry 99.
 */
package unnamed;

public final class XingSeeker implements MediaSeeker {
    public final int averageBitrate;
    public final long dataEndPosition;

    public final long dataStartPosition;
    public final long durationUs;
    public final long firstFrameDurationUs;
    public final int dataSize;

    public final long[] tableOfContents;

    public XingSeeker(
            long dataStartPosition,
            int dataSize,
            long durationUs,
            long dataEndPosition,
            long[] tableOfContents) {
        this.dataStartPosition = dataStartPosition;
        this.dataSize = dataSize;
        this.durationUs = durationUs;
        this.averageBitrate = PolicyHelper.computeBitrate(dataEndPosition - dataSize, durationUs);
        this.dataEndPosition = dataEndPosition;
        this.tableOfContents = tableOfContents;
        // A dataEndPosition of -1 stays -1 here; otherwise this is the sum of start and end, and
        // getDataSize returns it.
        this.firstFrameDurationUs = (dataEndPosition == -1) ? -1 : dataStartPosition + dataEndPosition;
    }

    @Override
    public long getDataSize() {
        return firstFrameDurationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return tableOfContents != null;
    }

    @Override
    public long getTimeUs(long position) {
        long offset = position - dataStartPosition;
        // Positions up to dataSize past the start map to time 0.
        if (!isSeekable() || offset <= dataSize) {
            return 0;
        }
        double offsetPercent = (offset * 256.0) / dataEndPosition;
        int seekTableIndex = ArrayUtils.binarySearchFloor(tableOfContents, (long) offsetPercent, true);
        long previousTimeUs = (this.durationUs * seekTableIndex) / 100;
        long previousPosition = tableOfContents[seekTableIndex];
        long nextTimeUs = (this.durationUs * (seekTableIndex + 1)) / 100;
        long nextPosition = seekTableIndex == 99 ? 256 : tableOfContents[seekTableIndex + 1];
        // Equal neighbouring entries give a fraction of 0, avoiding division by zero. With
        // durationUs 100,000,000, index 25, entries 60 and 64 and offsetPercent 62, the fraction
        // is 0.5 and the result is 25,500,000 us.
        double positionFractionBetweenSeekPoints =
                previousPosition == nextPosition
                        ? 0.0
                        : (offsetPercent - previousPosition) / (nextPosition - previousPosition);
        return previousTimeUs + Math.round(positionFractionBetweenSeekPoints * (nextTimeUs - previousTimeUs));
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            TimeRange startPoint = new TimeRange(0, dataStartPosition + dataSize);
            return new SeekPoints(startPoint, startPoint);
        }
        timeUs = ArrayUtils.constrainValue(timeUs, 0, durationUs);
        double percent = (timeUs * 100.0) / durationUs;
        double offsetPercent;
        if (percent <= 0.0) {
            offsetPercent = 0.0;
        } else if (percent >= 100.0) {
            offsetPercent = 256.0;
        } else {
            // At 25.5 percent, index 25 with entries 60 and 64 gives 62; over a dataEndPosition of
            // 25,600, that is byte 6,200.
            int seekTableIndex = (int) percent;
            double previousPosition = tableOfContents[seekTableIndex];
            double nextPosition =
                    (seekTableIndex == 99) ? 256.0 : tableOfContents[seekTableIndex + 1];
            offsetPercent = previousPosition + (percent - seekTableIndex) * (nextPosition - previousPosition);
        }

        long position = Math.round((offsetPercent / 256.0) * dataEndPosition);
        // Ensure the resulting seek position is within the bounds of the media.
        position = ArrayUtils.constrainValue(position, dataSize, dataEndPosition - 1);
        TimeRange seekPoint = new TimeRange(timeUs, dataStartPosition + position);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public int getAverageBitrate() {
        return averageBitrate;
    }
}
