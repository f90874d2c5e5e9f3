/*
 * Each checkPosition call snapshots the player's period, indices and position, then schedules
 * message 2 on the host's handler after delayMs. A later check that finds the same snapshot once
 * the delay has passed reports an event to the host's event handler target. A check made while
 * playback is stopped cancels the pending message.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

/**
 * Detects when the playback position stops advancing and reports it once the delay has passed.
 */
public final class ProgressTracker {
    public final int delayMs;
    public final ProgressHost host;

    public Object lastKey;
    public int lastItemIndex;
    public int lastWindowIndex;
    public long lastCheckTimeMs;
    public long lastPositionMs;
    /**
     * True while a delayed message 2 is scheduled and the last* fields hold a snapshot to compare
     * against.
     */
    public boolean isPending;

    public ProgressTracker(ProgressHost host, int delayMs) {
        this.host = host;
        this.delayMs = delayMs;
    }

    public final void checkPosition() {
        ProgressCallback callback = (ProgressCallback) host.messageHandler;
        Player player = (Player) host.player;

        if (!player.isPlaying()) {
            if (isPending) {
                callback.removeMessages(2);
            }
            isPending = false;
            return;
        }

        Timeline timeline = player.getCurrentTimeline();
        Object periodUuid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
        int itemIndex = player.getCurrentItemIndex();
        int windowIndex = player.getCurrentWindowIndex();
        long positionMs = player.getCurrentPosition();

        // With no current item index, the offset of the period within its window is converted from
        // microseconds and subtracted, making the position relative to the period.
        if (periodUuid != null && itemIndex == -1) {
            long offset = ArrayUtils.usToMs(
                    timeline.getPeriodByUid(periodUuid, (PeriodInfo) host.period).positionInWindowUs);
            positionMs -= offset;
        }

        ((ClockSource) host.clock).getClass();
        long now = SystemClock.elapsedRealtime();

        if (isPending && Objects.equals(periodUuid, lastKey) &&
                itemIndex == lastItemIndex && windowIndex == lastWindowIndex &&
                positionMs == lastPositionMs) {
            // Example: with delayMs 4000, a snapshot taken at 10000 ms with position 5000 is
            // reported by a check at 14000 ms that still sees 5000. This return leaves the
            // snapshot and timer unchanged.
            if (now - lastCheckTimeMs >= delayMs) {
                PlayerEventHandler sourceTree = (PlayerEventHandler) host.eventHandler;
                PositionMessage msg = new PositionMessage(2, delayMs);
                AsyncSourceTree async = sourceTree.target;
                async.reportError(new EventMessage(2, msg, 1003));
            }
            return;
        }

        isPending = true;
        lastCheckTimeMs = now;
        lastKey = periodUuid;
        lastItemIndex = itemIndex;
        lastWindowIndex = windowIndex;
        lastPositionMs = positionMs;
        callback.removeMessages(2);
        callback.handler.sendEmptyMessageDelayed(2, delayMs);
    }
}
