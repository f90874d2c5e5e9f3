package unnamed;

import com.zenlano.kegel.ui.activity.StartupActivity;

/**
 * The ad SDK's report that it has started: the startup screen stops waiting and moves on.
 */
public final class AdInitCallback {
    public final StartupActivity activity;

    public AdInitCallback(StartupActivity activity) {
        this.activity = activity;
    }

    public void success() {
        activity.runOnUiThread(() -> {
            activity.removeCallbacks2(activity.timeoutRunnable);
            activity.navigateWhenResumed();
        });
    }
}
