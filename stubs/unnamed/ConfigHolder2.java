// Stand-in for the purchase-value report to the ad/attribution SDK that the app calls after a
// confirmed membership purchase (the SDK behind it is not identifiable and cannot be had here).
// It keeps the reported prices in memory instead of sending them.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigHolder2 {
    /** The prices reported so far (yuan, as text), oldest first. */
    public static final List<String> reported = new CopyOnWriteArrayList<>();

    private ConfigHolder2() {
    }

    public static void reportPrice(String price) {
        reported.add(price);
    }
}
