/*
 * Seek map over per-track arrays of timestamps and byte offsets, keyed by trackId in two
 * SparseArrays. It is always seekable and gives a single seek point, the same for start and end.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseSeekMap implements SeekMap {
    public final SparseArray timestamps;
    public final SparseArray offsets;
    public final long durationUs;
    public final long lastTimeUs;
    public final int trackId;

    public SparseSeekMap(SparseArray timestamps, SparseArray offsets, long durationUs, long lastTimeUs, int trackId) {
        this.timestamps = timestamps;
        this.offsets = offsets;
        this.durationUs = durationUs;
        this.lastTimeUs = lastTimeUs;
        this.trackId = trackId;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long targetTimeUs) {
        SparseArray timestamps = this.timestamps;
        int trackId = this.trackId;
        // If the track has no entry in either array, the arrays stored at index 0 are used.
        long[] timestampsTrack = (long[]) timestamps.get(trackId);
        SparseArray offsets = this.offsets;
        long[] offsetsTrack = (long[]) offsets.get(trackId);
        if (timestampsTrack == null || offsetsTrack == null) {
            timestampsTrack = (long[]) timestamps.get(trackId);
            offsetsTrack = (long[]) offsets.get(trackId);
            if (timestampsTrack == null || offsetsTrack == null) {
                timestampsTrack = (long[]) timestamps.valueAt(0);
                offsetsTrack = (long[]) offsets.valueAt(0);
            }
        }
        // For a target at or after the first timestamp, binarySearchFloor picks one index that
        // supplies both the timestamp and the offset of the point.
        if (timestampsTrack.length != 0 && targetTimeUs >= timestampsTrack[0]) {
            int i = ArrayUtils.binarySearchFloor(timestampsTrack, targetTimeUs, true);
            TimeRange point = new TimeRange(timestampsTrack[i], offsetsTrack[i]);
            return new SeekPoints(point, point);
        }
        // Empty arrays, or a target before the first timestamp, give a point at time 0 with
        // lastTimeUs as its position.
        TimeRange start = new TimeRange(0L, this.lastTimeUs);
        return new SeekPoints(start, start);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
