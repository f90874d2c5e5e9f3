// Stand-in for the Pangle/CSJ ad SDK's logger.
package unnamed;

import android.util.Log;

public final class oz {
    public static void h(String message) {
        Log.e("TTAdSdk", message);
    }
}
