// Stand-in for the Pangle/CSJ ad SDK's starter (TTAdSdk.start). No ad network is reachable here:
// the start reports success at once and no ad is ever shown.
package unnamed;

import android.content.Context;

public final class pr1 {
    public static final pr1 a = new pr1();

    public void pr(Context context, ji config, AdInitCallback callback) {
        callback.success();
    }
}
