package unnamed;

import android.content.Context;

/**
 * Analytics (Umeng) state shared by the app: the lock that analytics calls are made under, the
 * application context, and the user's recorded consent.
 */
public final class AnalyticsConfig {
    public static final Object lock = new Object();
    public static volatile Context appContext;
    public static final ConsentRecord consentRecord = new ConsentRecord();

    private AnalyticsConfig() {
    }
}
