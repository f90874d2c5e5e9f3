/*
 * Runnable that makes a payment request for an activity it holds only weakly and posts the outcome
 * to the main thread. Every type runs the same branch. It unpacks the four constructor objects as
 * repo, activity reference, order string and callback, calls PayTask.payV2 if the activity is
 * still alive, clears the repo's in-progress flag, and then posts a PostResultTask with the result
 * status.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask2 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public BackgroundTask2(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (type) {
            default: {
                MetadataRepo metadataRepo = (MetadataRepo) this.first;
                WeakReference weakActivityRef = (WeakReference) this.second;
                String payOrderInfo = (String) this.third;
                PayCallback payCallback = (PayCallback) this.fourth;
                Activity activity = (Activity) weakActivityRef.get();
                String resultStatus = null;
                // If the activity has been collected or is finishing or destroyed, no payment runs
                // and resultStatus stays null, yet the flag is still cleared and the callback
                // still posted.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        Map<String, String> payResult = new PayTask(activity).payV2(payOrderInfo, true);
                        // A RuntimeException from the payment call is ignored and also leaves
                        // resultStatus null.
                        resultStatus = new PayResult(payResult).getResult();
                    } catch (RuntimeException ignored) {
                    }
                }

                ((AtomicBoolean) metadataRepo.inProgress).set(false);
                ((Handler) metadataRepo.mainHandler).post(
                    new PostResultTask(metadataRepo, payCallback, resultStatus, 0));
                return;
            }
        }
    }
}
