// Stand-in for the ad-conversion SDK's (ByteDance hume_convert, not served) launch-report state
// that the app's launch report (DispatchRunnable kind 4, run by StartupActivity) reads. The SDK
// cannot be had, so there are no stored session parameters and report() sends nothing.
package unnamed;

import android.content.SharedPreferences;

public final class PacketContext {
    public static SharedPreferences preferences;
    public static int syncCount;
    public static final PacketContext instance = new PacketContext();

    public void report() {
    }
}
