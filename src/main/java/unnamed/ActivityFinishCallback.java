/*
 * Dialog callback that finishes the wrapped activity whenever pr is invoked; the dialog argument
 * is ignored.
 */
package unnamed;

import android.app.Dialog;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class ActivityFinishCallback implements com.lorradex.nc.aj.pr {
    public final TTDelegateActivity activity;

    public ActivityFinishCallback(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void pr(Dialog dialog) {
        activity.finish();
    }
}
