/*
 * Groups a media period, its window and that window's index into one immutable queued entry.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaPeriod;

public final class QueuedItem {
    public final MediaPeriod period;
    public final MediaWindow window;
    public final int windowIndex;

    public QueuedItem(MediaPeriod mediaPeriod, MediaWindow mediaWindow, int i, long j) {
        this.period = mediaPeriod;
        this.window = mediaWindow;
        this.windowIndex = i;
    }
}
