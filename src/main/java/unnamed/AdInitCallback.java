package unnamed;

import com.zenlano.kegel.ui.activity.StartupActivity;

/**
 * Result of the ad SDK start: either way the startup screen stops waiting and moves on.
 */
public final class AdInitCallback {
    public final StartupActivity activity;

    public AdInitCallback(StartupActivity activity) {
        this.activity = activity;
    }

    public void success() {
        finish();
    }

    public void fail(int code, String message) {
        finish();
    }

    private void finish() {
        activity.runOnUiThread(() -> {
            activity.removeCallbacks2(activity.timeoutRunnable);
            activity.navigateWhenResumed();
        });
    }
}
