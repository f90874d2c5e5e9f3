/*
 * Runs one of four startup actions, chosen by mode. Mode 1 runs a mode 2 task inline and swallows
 * any RuntimeException it throws. Mode 2 resets the shared consent record and reports a refused
 * policy grant to UMConfigure. Mode 3 hands a mode 4 task to a new one-thread executor. Mode 4
 * writes the baseline profile through ProfileInstaller, and any other mode does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.profileinstaller.ProfileInstaller;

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

    /**
     * May be null. Mode 2 checks for that before reporting, while mode 4 passes it to
     * ProfileInstaller unchanged.
     */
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
            case 1:
                // Running the reset through a fresh mode 2 task puts both the record update and
                // the SDK report inside this try, so a mode 1 caller never sees their
                // RuntimeException.
                InitTask initTask = new InitTask(context, 2);
                try {
                    initTask.run();
                    return;
                } catch (RuntimeException ignored) {
                    return;
                }
            case 2:
                ConsentRecord consentRecord = AnalyticsConfig.consentRecord;
                // Holding the record's monitor makes the revision, granted and detail changes
                // appear together to any other code that locks the same record.
                synchronized (consentRecord) {
                    synchronized (consentRecord) {
                        // The revision grows by one on every mode 2 run, even when the record was
                        // already refused.
                        consentRecord.revision++;
                        consentRecord.granted = false;
                        consentRecord.detail = "";
                    }
                }
                // Uses the application context when there is one and falls back to the given
                // context otherwise; with a null context the SDK report is skipped entirely.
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
                    // The report runs under AnalyticsConfig.lock, so it cannot interleave with
                    // other code holding that lock.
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
                // The profile write runs off the calling thread. The pool has no core threads and
                // a zero keep-alive, so its single worker ends as soon as the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new InitTask(context, 4));
                return;
            case 4:
                // Writes the app's baseline profile, if it needs writing.
                ProfileInstaller.writeProfile(context);
                return;
        }
    }
}
