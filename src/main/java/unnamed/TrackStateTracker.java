/*
 * Keeps one TrackEntry per playback item, keyed by an id from a shared pool, and decides which
 * entry is current as period updates arrive. getOrCreateEntry matches an update's window index and
 * period id against the stored entries and prefers the lowest sequence number. It creates a new
 * entry only when none matches. updatePeriod and updateSelection move currentId and mark entries
 * as selected and notified, so the callback's onTrackSelected fires at most once per entry.
 * lastTimestamp keeps the sequence number of the last selected entry that ended. Sequence numbers
 * below the current entry's, or below lastTimestamp plus one, count as stale.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class TrackStateTracker {
    public static final StringPool idHolder = new StringPool(1);
    public static final Random random = new Random();
    public TrackCallback callback;
    public String currentId;
    public final PendingQueue pending = new PendingQueue();
    public final TimelineWindow lastState = new TimelineWindow();
    public final HashMap entries = new HashMap();
    public Timeline timeline = Timeline.EMPTY;
    /**
     * -1 means nothing has been recorded yet; adding one then makes 0 the lowest accepted sequence
     * number.
     */
    public long lastTimestamp = -1;

    /**
     * Records the entry's sequence number only if it is known and the entry was selected.
     * currentId is cleared in every case.
     */
    public final void updateLastSelected(TrackEntry trackEntry) {
        if (trackEntry.timestamp != -1 && trackEntry.selected) {
            this.lastTimestamp = trackEntry.timestamp;
        }
        this.currentId = null;
    }

    public final TrackEntry getOrCreateEntry(int windowId, MediaPeriodId mediaPeriodId) {
        // Lowest sequence number among matching entries so far; starting at Long.MAX_VALUE lets
        // the first match win.
        long j = Long.MAX_VALUE;
        TrackEntry pendingEntry = null;
        for (TrackEntry trackEntry : (Collection<TrackEntry>) this.entries.values()) {
            MediaPeriodId mediaPeriodId2 = trackEntry.period;
            // An entry without a sequence number adopts the event's one unless it lies behind the current entry.
            if (trackEntry.timestamp == -1
                    && windowId == trackEntry.windowIndex
                    && mediaPeriodId != null) {
                long j2 = mediaPeriodId.sequenceNumber;
                TrackStateTracker trackStateTracker = trackEntry.owner;
                TrackEntry trackEntry2 = (TrackEntry) trackStateTracker.entries.get(trackStateTracker.currentId);
                long j3;
                // The lower bound is the current entry's sequence number, or lastTimestamp plus
                // one when there is none. For example, lastTimestamp 4 gives 5, so an event with 3
                // is not adopted.
                if (trackEntry2 == null || (j3 = trackEntry2.timestamp) == -1) {
                    j3 = trackStateTracker.lastTimestamp + 1;
                }
                if (j2 >= j3) {
                    trackEntry.timestamp = j2;
                }
            }
            long sequenceNumber;
            // With a known sequence number the event must match exactly. An entry with no period
            // accepts only non-ad events carrying its own number. An entry with a period needs the
            // same number, ad group and ad index. Without a sequence number, the window index
            // alone decides.
            if (mediaPeriodId != null
                    && (sequenceNumber = mediaPeriodId.sequenceNumber) != -1) {
                if (mediaPeriodId2 == null
                        ? mediaPeriodId.isAd() || sequenceNumber != trackEntry.timestamp
                        : sequenceNumber != mediaPeriodId2.sequenceNumber
                                || mediaPeriodId.adGroupIndex != mediaPeriodId2.adGroupIndex
                                || mediaPeriodId.adIndex != mediaPeriodId2.adIndex) {
                    continue;
                }
            } else if (windowId != trackEntry.windowIndex) {
                continue;
            }
            long j4 = trackEntry.timestamp;
            // An entry whose number is still -1 is always taken, and it sets the bar to -1, so
            // entries with known numbers after it are skipped. Otherwise the lower number wins, so
            // 7 replaces 9. On a tie, the later entry replaces the held one only when both have a
            // period.
            if (j4 != -1 && j4 >= j) {
                if (j4 == j) {
                    String tag = ArrayUtils.TAG;
                    if (pendingEntry.period != null && mediaPeriodId2 != null) {
                        pendingEntry = trackEntry;
                    }
                }
                continue;
            }
            pendingEntry = trackEntry;
            j = j4;
        }
        if (pendingEntry == null) {
            // With no match, an id from the shared pool keys a new entry built from the window
            // index and period id.
            String str = (String) idHolder.get();
            pendingEntry = new TrackEntry(this, str, windowId, mediaPeriodId);
            this.entries.put(str, pendingEntry);
        }
        return pendingEntry;
    }

    /**
     * Finds the window index of the period's uid in the timeline, using lastState as scratch
     * space. It returns the id of the matched or newly created entry.
     */
    public final synchronized String resolveKey(Timeline timeline, MediaPeriodId mediaPeriodId) {
        return getOrCreateEntry(
                        timeline.getPeriod(mediaPeriodId.periodUid, this.lastState).windowIndex,
                        mediaPeriodId)
                .id;
    }

    public final void updatePeriod(PeriodUpdate periodUpdate) {
        Timeline timeline = periodUpdate.timeline;
        int i = periodUpdate.windowIndex;
        MediaPeriodId mediaPeriodId = periodUpdate.period;
        // An empty timeline ends the current entry: updateLastSelected keeps its sequence number
        // and clears currentId.
        if (!timeline.isEmpty()) {
            // Captured before currentId moves, so that an ad event can be compared with the
            // previous current entry.
            TrackEntry trackEntry = (TrackEntry) this.entries.get(this.currentId);
            this.currentId = getOrCreateEntry(i, mediaPeriodId).id;
            updateSelection(periodUpdate);
            if (mediaPeriodId == null) {
                return;
            }
            long j = mediaPeriodId.sequenceNumber;
            if (mediaPeriodId.isAd()) {
                MediaPeriodId mediaPeriodId2;
                // The same ad, with the same sequence number as the previous entry, needs nothing
                // more. Otherwise an entry keyed only by the period uid and sequence number is
                // found or created beside the ad's entry.
                if (trackEntry != null
                        && trackEntry.timestamp == j
                        && (mediaPeriodId2 = trackEntry.period) != null
                        && mediaPeriodId2.adGroupIndex == mediaPeriodId.adGroupIndex
                        && mediaPeriodId2.adIndex == mediaPeriodId.adIndex) {
                    return;
                }
                getOrCreateEntry(i, new MediaPeriodId(mediaPeriodId.periodUid, j));
                this.callback.getClass();
            }
        } else {
            String str = this.currentId;
            if (str != null) {
                TrackEntry trackEntry2 = (TrackEntry) this.entries.get(str);
                trackEntry2.getClass();
                updateLastSelected(trackEntry2);
            }
        }
    }

    public final synchronized void updateSelection(PeriodUpdate periodUpdate) {
        long streamOffsetUs;
        // callback must be set; getClass throws NullPointerException if it is null.
        this.callback.getClass();
        if (periodUpdate.timeline.isEmpty()) {
            return;
        }
        MediaPeriodId mediaPeriodId2 = periodUpdate.period;
        if (mediaPeriodId2 != null) {
            // Events behind the current entry are ignored.
            if ((streamOffsetUs = mediaPeriodId2.sequenceNumber) != -1) {
                TrackEntry trackEntry = (TrackEntry) this.entries.get(this.currentId);
                long j;
                if (trackEntry == null || (j = trackEntry.timestamp) == -1) {
                    j = this.lastTimestamp + 1;
                }
                // A stale event is ignored: with the current entry at 6, an event at 5 returns
                // without change.
                if (streamOffsetUs < j) {
                    return;
                }
            }
            TrackEntry trackEntry2 = (TrackEntry) this.entries.get(this.currentId);
            // A current entry from another window that has no number yet also blocks the event.
            if (trackEntry2 != null
                    && trackEntry2.timestamp == -1
                    && trackEntry2.windowIndex != periodUpdate.windowIndex) {
                return;
            }
        }
        TrackEntry orCreateEntry =
                getOrCreateEntry(periodUpdate.windowIndex, periodUpdate.period);
        // The first entry selected becomes current when nothing is current.
        if (this.currentId == null) {
            this.currentId = orCreateEntry.id;
        }
        MediaPeriodId mediaPeriodId3 = periodUpdate.period;
        if (mediaPeriodId3 != null && mediaPeriodId3.isAd()) {
            MediaPeriodId mediaPeriodId4 = periodUpdate.period;
            // For an ad, a second entry keyed by the ad group, sequence number and uid is also
            // marked selected once. lastState is then filled with that period's data for the ad
            // group.
            MediaPeriodId mediaPeriodId5 =
                    new MediaPeriodId(
                            mediaPeriodId4.adGroupIndex,
                            mediaPeriodId4.sequenceNumber,
                            mediaPeriodId4.periodUid);
            TrackEntry orCreateEntry2 =
                    getOrCreateEntry(periodUpdate.windowIndex, mediaPeriodId5);
            if (!orCreateEntry2.selected) {
                orCreateEntry2.selected = true;
                periodUpdate.timeline.getPeriod(periodUpdate.period.periodUid, this.lastState);
                this.lastState.setAdGroupIndex(periodUpdate.period.adGroupIndex);
                Math.max(0L, ArrayUtils.usToMs(0L) + ArrayUtils.usToMs(this.lastState.positionUs));
                this.callback.getClass();
            }
        }
        if (!orCreateEntry.selected) {
            orCreateEntry.selected = true;
            this.callback.getClass();
        }
        // onTrackSelected fires only for the current entry and only once per entry, guarded by the
        // notified flag.
        if (orCreateEntry.id.equals(this.currentId) && !orCreateEntry.notified) {
            orCreateEntry.notified = true;
            this.callback.onTrackSelected(periodUpdate, orCreateEntry.id);
        }
    }
}
