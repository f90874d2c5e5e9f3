// Stand-in for the ad-conversion SDK's (ByteDance hume_convert, not served) delayed launch report,
// which DispatchRunnable kind 4 schedules on a Timer. Without the SDK there is nothing to send.
package unnamed;

import java.util.TimerTask;

public final class DelayedReportTask extends TimerTask {
    public DelayedReportTask(int kind) {
    }

    @Override
    public void run() {
    }
}
