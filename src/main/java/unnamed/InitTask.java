package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Init task
 */
public final class InitTask implements Runnable {

    /**
     * Mode
     */
    public final int mode;

    public final Context context;

    /**
     * Initialize a InitTask
     */
    public InitTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                int sdkInt = Build.VERSION.SDK_INT;
                // Mode 0 acts only from API 33, and only while the locales holder service is not
                // enabled (state 1). Enabling it at the end makes the migration run once.
                if (sdkInt >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListHolder localeListHolder;
                        if (sdkInt >= 33) {
                            DelegateSet delegates = LocaleManager.activeDelegates;
                            delegates.getClass();
                            Object localeService = null;
                            DelegateSetIterator iterator = new DelegateSetIterator(delegates);
                            // The first live delegate with a context supplies the locale service.
                            // If there is none, the list counts as empty.
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                LocaleManager localeManager = (LocaleManager) ((WeakReference) iterator.next()).get();
                                if (localeManager != null) {
                                    Context delegateContext = ((ActionBarDelegate) localeManager).context;
                                    if (delegateContext != null) {
                                        localeService = delegateContext.getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            if (localeService != null) {
                                localeListHolder = new LocaleListHolder(new LocaleListWrapper(LocaleListCompat.getApplicationLocales(localeService)));
                            } else {
                                localeListHolder = LocaleListHolder.EMPTY;
                            }
                        } else {
                            localeListHolder = LocaleManager.requestedLocales;
                            if (localeListHolder == null) {
                                localeListHolder = LocaleListHolder.EMPTY;
                            }
                        }
                        // carry stored app locales over to the framework once
                        if (localeListHolder.wrapper.locales.isEmpty()) {
                            // Stored locales are applied only when the framework has none set, so
                            // an existing choice is never overwritten.
                            String storedLocales = LocaleUtils.readStoredLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleListCompat.setApplicationLocales(systemService, LocaleListParser.parse(storedLocales));
                            }
                        }
                        // Flags 1 is DONT_KILL_APP, so enabling the component does not restart the
                        // app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // This is set on every path, including below API 33 and when migration already
                // happened.
                LocaleManager.localesSynced = true;
                return;
            case 1:
                // Mode 1 runs mode 2 inline and swallows any RuntimeException.
                InitTask initTask = new InitTask(context, 2);
                try {
                    initTask.run();
                    return;
                } catch (RuntimeException ignored) {
                    return;
                }
            case 2:
                ConsentRecord consentRecord = AnalyticsConfig.consentRecord;
                synchronized (consentRecord) {
                    synchronized (consentRecord) {
                        // Records a revocation: the revision is bumped, granted is cleared and
                        // detail is emptied.
                        consentRecord.revision++;
                        consentRecord.granted = false;
                        consentRecord.detail = "";
                    }
                }
                // The application context is preferred. A null context skips the submission.
                Context appContext = null;
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        appContext = applicationContext;
                    } else {
                        appContext = context;
                    }
                }
                if (appContext != null) {
                    // The result is submitted under AnalyticsConfig.lock, and failures are
                    // swallowed.
                    synchronized (AnalyticsConfig.lock) {
                        try {
                            UMConfigure.submitPolicyGrantResult(appContext, false);
                            return;
                        } catch (RuntimeException ignored) {
                            return;
                        }
                    }
                }
                return;
            case 3:
                // With a core size of 0 and keep-alive of 0 ms, the single worker thread ends once
                // mode 4 finishes.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new InitTask(context, 4));
                return;
            default:
                PolicyHelper.initialize(context, new InitCallback(1), PolicyHelper.defaultOptions, false);
                return;
        }
    }
}
