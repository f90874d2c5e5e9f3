/*
 * Adapts a delegate activity to a listener interface so that two of its three callbacks close the
 * activity.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class ActivityCloseListener implements com.lorradex.pfl.hw.pr {

    public final TTDelegateActivity activity;

    public ActivityCloseListener(TTDelegateActivity tTDelegateActivity) {
        this.activity = tTDelegateActivity;
    }

    @Override
    public final void hw() {
        this.activity.finish();
    }

    @Override
    public final void pr(int i, String str, boolean z2) {
        this.activity.finish();
    }

    /**
     * The no-argument pr leaves the activity open.
     */
    @Override
    public final void pr() {
    }
}
