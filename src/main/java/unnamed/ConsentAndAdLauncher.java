/*
 * Handles two startup steps for StartupActivity. write receives the consent dialog's result
 * bundle. On "agree" it stores the consent flags, clears the pending-consent and limited-mode
 * state, and starts SDK initialization; on "reject" it records the rejection and closes every
 * activity in the task. accept2 receives launch events and acts on the first one whose status is
 * not 1. Most such events lead straight to navigation. For status 2 with ads enabled, it instead
 * schedules the activity's 5-second timeout runnable, builds an ad SDK configuration and starts
 * the SDK with an AdInitCallback bound to the activity.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.StartupActivity;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public final class ConsentAndAdLauncher implements ObjectCallback, BundleWriter {
    public final StartupActivity activity;

    public ConsentAndAdLauncher(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void write(Bundle bundle, String key) {
        StartupActivity activity = this.activity;
        int i = StartupActivity.NO_VALUE;
        String action = bundle.getString("action");
        // Any action other than agree or reject is ignored.
        if (TextUtils.equals("agree", action)) {
            boolean flag;
            ActionQueue queue = ViewFinder.queue;
            // The consent flags are written under the queue's lock. Initialization continues
            // only if every write was stored.
            synchronized (queue) {
                // Because the writes are chained with &&, writing stops at the first failed encode
                // and later keys are left untouched.
                flag = MMKV.defaultMMKV().encode("CACHE_USER_HINT_TAG", false) && MMKV.defaultMMKV().encode("CACHE_PERSONALIZED_ADS", false) && MMKV.defaultMMKV().encode("CACHE_USER_HINT_TAG", true);
            }
            if (!flag) {
                // On a failed write the progress indicator is hidden, an error toast is shown and
                // the consent dialog appears again so the user can retry.
                activity.setProgressVisible(false);
                ToastUtils.show(R.string.privacy_consent_persistence_failed);
                activity.showPrivacyDialog();
                return;
            }
            BoxOutcome outcome = FloatUtils.outcome;
            synchronized (outcome) {
                outcome.pending = false;
            }
            BuildConfigFlags.consentPending = false;
            BuildConfigFlags.limitedMode = false;
            activity.initializeSdks();
            return;
        }
        if (TextUtils.equals("reject", action)) {
            FloatUtils.onConsentRejected(activity.getApplicationContext());
            activity.finishAffinity();
        }
    }

    @Override
    public void accept2(Object obj) {
        StartupActivity activity = this.activity;
        LaunchEvent event = (LaunchEvent) obj;
        int i = StartupActivity.NO_VALUE;
        if (event != null && !event.consumed) {
            int status = event.status;
            // Consumed events, status 1 and any event after initialized is set are ignored, so
            // navigation or SDK start happens at most once per activity.
            if ((status != 1) && !activity.initialized) {
                activity.initialized = true;
                if (status == 2) {
                    boolean fromAd = event.fromAd;
                    if (fromAd) {
                        activity.cache.encode("CACHE_FROM_AD", true);
                    }
                    // With ads disabled no SDK is started and navigation goes ahead directly.
                    if (!BuildConfigFlags.isAdEnabled()) {
                        activity.navigateWhenResumed();
                        return;
                    }
                    Runnable runnable = activity.timeoutRunnable;
                    // The timeout runnable is scheduled for 5000 ms later, before SDK startup
                    // begins.
                    activity.postDelayed2(runnable, 5000L);
                    Context applicationContext = activity.getApplicationContext();
                    ji builder = new ji();
                    builder.d = null;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    builder.a = "YOUR_PANGLE_APP_ID";
                    builder.b = activity.getString(R.string.app_name);
                    builder.c = "[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]";
                    builder.e = new PrivacyConfig();
                    Long l = elapsedRealtime;
                    HashMap params = builder.d;
                    // builder.d was set to null above, so a fresh map is created here on this
                    // path.
                    if (params == null) {
                        params = new HashMap<>();
                        builder.d = params;
                    }
                    // Records an elapsed-realtime timestamp at configuration time; a second
                    // timestamp under another key is added once the copy is made.
                    params.put("csj_b_st_ts", l);
                    // The SDK is started with a copy of the collected settings
                    ji requestConfig = new ji();
                    requestConfig.a = builder.a;
                    requestConfig.b = builder.b;
                    requestConfig.c = builder.c;
                    requestConfig.e = builder.e;
                    requestConfig.d = builder.d;
                    com.lorradex.sd.a.pr(applicationContext);
                    HashMap startParams = requestConfig.d;
                    if (startParams != null) {
                        startParams.put("csj_c_i_ts", SystemClock.elapsedRealtime());
                    }
                    // The copy is kept in the static qr1.a, which the null check below and the
                    // final start call read back.
                    qr1.a = requestConfig;
                    ji adConfig = qr1.a;
                    // Each of these checks logs a message and returns without navigating; the
                    // timeout runnable posted earlier stays scheduled.
                    if (applicationContext == null) {
                        oz.h("Context is null, please check.");
                        return;
                    }
                    if (adConfig == null) {
                        oz.h("TTAdConfig is null, please check.");
                        return;
                    }
                    sr1.j(applicationContext);
                    if (!com.lorradex.dea.c.pr()) {
                        HashMap initParams = adConfig.d;
                        if (initParams != null) {
                            Object liveInit = initParams.get("live_init");
                            // Only a Map stored under live_init is passed on; values of any other
                            // type are ignored.
                            if (liveInit instanceof Map) {
                                com.lorradex.ay.hn.pr().pr((Map) liveInit);
                            }
                        }
                    }
                    AdInitCallback listener = new AdInitCallback(activity);
                    if (qr1.a == null) {
                        oz.h("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.");
                        return;
                    } else {
                        // Starts the SDK with the stored configuration and the callback that holds
                        // the activity.
                        pr1.a.pr(sr1.g(), qr1.a, listener);
                        return;
                    }
                }
                // Any status other than 1 and 2 navigates straight on.
                activity.navigateWhenResumed();
            }
        }
    }
}
