/*
 * Returns a device identifier, loading its holder once per process into a shared cache guarded by
 * the ActionLocks class lock. A missing holder or an empty identifier yields a fixed fallback
 * string. Any throwable is reported to analytics and turned into an empty string.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class UtdidFetcher implements Callable {
    public final Context context;
    public final ActivityState reporter;

    public UtdidFetcher(ActivityState activityState, Context context) {
        this.context = context;
        this.reporter = activityState;
    }

    @Override
    public final Object call() {
        try {
            Context context = this.context;
            UtdidHolder utdidHolder;
            synchronized (ActionLocks.class) {
                utdidHolder = ActionLocks.cachedHolder;
                if (utdidHolder == null) {
                    // Without a context nothing is loaded or cached, so a later call that has a
                    // context can still fill the cache.
                    if (context != null) {
                        utdidHolder = ActionLocks.load(context);
                        ActionLocks.cachedHolder = utdidHolder;
                    } else {
                        utdidHolder = null;
                    }
                }
            }
            if (utdidHolder == null || StringUtils3.isEmpty((String) utdidHolder.utdid)) {
                return "ffffffffffffffffffffffff";
            }
            return (String) utdidHolder.utdid;
        } catch (Throwable th) {
            Analytics.reportError(this.reporter, "third", "GetUtdidEx", th.getClass().getName());
            return "";
        }
    }
}
