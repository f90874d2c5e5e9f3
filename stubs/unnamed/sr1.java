// Stand-in for the Pangle/CSJ ad SDK's application-context holder.
package unnamed;

import android.content.Context;

public final class sr1 {
    private static Context context;

    public static void j(Context applicationContext) {
        context = applicationContext;
    }

    public static Context g() {
        return context;
    }
}
