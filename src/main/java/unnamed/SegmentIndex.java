/*
 * Maps between playback times in microseconds and numbered segments, and gives the cues active at
 * a time.
 */
package unnamed;

import java.util.List;

public interface SegmentIndex {
    int getSegmentIndex(long timeUs);

    long getTimeUs(int segmentIndex);

    List getCuesAt(long timeUs);

    int getSegmentCount();
}
