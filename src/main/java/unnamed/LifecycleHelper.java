/*
 * Two lifecycle helpers for activities. One forwards an event to the activity's lifecycle when
 * both have the expected types. The other registers lifecycle callbacks on API 29 and later and
 * adds a tagged fragment once per activity.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class LifecycleHelper {
    public static void addLifecycleObserver(Activity activity, LifecycleEvent observer) {
        if (activity instanceof qo0) {
            ho0 lifecycle = ((qo0) activity).getLifecycle();
            // Activities or lifecycles of other types are ignored.
            if (lifecycle instanceof to0) {
                ((to0) lifecycle).handleLifecycleEvent(observer);
            }
        }
    }

    public static void injectLifecycleFragment(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new unnamed.ReportFragmentCallbacks());
        }
        FragmentManager ftmanager = activity.getFragmentManager();
        if (ftmanager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            ftmanager.beginTransaction()
                    .add(new lf1(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // commit is asynchronous, so executing at once makes the fragment findable by its tag
            // and a repeated call does not add a second one.
            ftmanager.executePendingTransactions();
        }
    }
}
