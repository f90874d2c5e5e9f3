/*
 * Immutable pairing of a media period id with its media period, exposed as first and second.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public final class EntryPair {
    public final MediaPeriodId first;
    public final MediaPeriod second;

    public EntryPair(MediaPeriodId mediaPeriodId, MediaPeriod mediaPeriod) {
        this.first = mediaPeriodId;
        this.second = mediaPeriod;
    }
}
