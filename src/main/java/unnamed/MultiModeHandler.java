/*
 * A Handler whose work depends on mode. Mode 0 forwards dialog button messages to a listener, or
 * dismisses a dialog. Mode 1 runs MediaCodec input operations for a MediaCodecInputQueue on this
 * handler's looper, keeps only the first failure in its pendingError and returns crypto-state
 * objects to a shared pool. Mode 2 parses silent-update download, progress and install messages
 * for a SilentUpdateWizard. Mode 3 intercepts every message in dispatchMessage and runs
 * ActivityHolderTask on the holder activity's UI thread. Other modes fall back to Handler's
 * default handling.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.ui.SafeBundle;
import com.huawei.hms.update.ui.DownloadProgress;
import com.huawei.hms.update.ui.SilentUpdateWizard;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

/**
 * Multi mode handler
 */
public final class MultiModeHandler extends Handler {

    /**
     * Selects which kind of target this handler serves
     */
    public final int mode;

    /**
     * Object the messages are handled for
     */
    public Object target;

    /**
     * Creates a handler for silent update progress and status messages
     */
    public MultiModeHandler(SilentUpdateWizard wizard) {
        // The implicit Handler constructor binds to the constructing thread's looper and throws
        // when that thread has none.
        this.mode = 2;
        this.target = wizard;
    }

    /**
     * Creates a handler for the given target on the given looper
     */
    public MultiModeHandler(Object obj, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = obj;
    }

    /**
     * Creates a handler for dialog button messages
     */
    public MultiModeHandler() {
        // Target stays null here. It must be set to a WeakReference to the dialog before a button
        // message arrives, since mode 0 calls get on it.
        this.mode = 0;
    }

    @Override // android.os.Handler
    public void dispatchMessage(Message msg) {
        // In mode 3, message contents are ignored and neither callbacks nor handleMessage run.
        // When the holder has no activity, the message is simply dropped.
        switch (this.mode) {
            case 3:
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                Activity activity = activityHolder.activity;
                if (activity != null) {
                    activity.runOnUiThread(new ActivityHolderTask(activityHolder, 1));
                    return;
                }
                return;
            default:
                super.dispatchMessage(msg);
                return;
        }
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        String packageName;
        SampleCryptoState params;
        int mode = this.mode;
        String upgradePkgName = null;
        switch (mode) {
            case 0:
                int dialogWhat = message.what;
                // The what values -1, -2 and -3 are the dialog button ids, with a click listener
                // in obj. what 1 carries a dialog to dismiss, and any other value is ignored. If
                // the weakly held dialog was collected, the listener receives null.
                if (dialogWhat != -3 && dialogWhat != -2 && dialogWhat != -1) {
                    if (dialogWhat == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                return;
            case 1:
                MediaCodecInputQueue inputQueue = (MediaCodecInputQueue) this.target;
                int codecWhat = message.what;
                // Codes: 1 queues a plain input buffer, 2 queues a secure buffer with its
                // CryptoInfo, 3 opens openingCondition and 4 applies a parameter Bundle. Any other
                // code is stored as an IllegalStateException whose message is the code.
                if (codecWhat != 1) {
                    if (codecWhat != 2) {
                        if (codecWhat != 3) {
                            if (codecWhat != 4) {
                                // compareAndSet from null keeps only the first error; later ones
                                // are dropped while one is pending.
                                inputQueue.pendingError.compareAndSet(null, new IllegalStateException(String.valueOf(codecWhat)));
                                return;
                            }
                            Bundle parameters = (Bundle) message.obj;
                            try {
                                inputQueue.codec.setParameters(parameters);
                                return;
                            } catch (RuntimeException e) {
                                inputQueue.pendingError.compareAndSet(null, e);
                                return;
                            }
                        }
                        // Releases a thread waiting on the condition. Messages to this handler run
                        // in order, so everything posted to it before this one has already been
                        // handled.
                        inputQueue.openingCondition.open();
                        return;
                    }
                    params = (SampleCryptoState) message.obj;
                    int index = params.bufferIndex;
                    MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        // Below API 31, secure queueing is serialized on POOL_LOCK; from 31 on it
                        // runs without that lock.
                        if (Build.VERSION.SDK_INT >= 31) {
                            inputQueue.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                        } else {
                            synchronized (MediaCodecInputQueue.POOL_LOCK) {
                                inputQueue.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        }
                    } catch (RuntimeException e) {
                        inputQueue.pendingError.compareAndSet(null, e);
                    }
                } else {
                    params = (SampleCryptoState) message.obj;
                    int index = params.bufferIndex;
                    int size = params.size;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        inputQueue.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        inputQueue.pendingError.compareAndSet(null, e);
                    }
                }
                // Only codes 1 and 2 reach this point. Their state object goes back to the pool
                // whether or not the codec call threw, so it can be reused.
                if (params != null) {
                    ArrayDeque pool = MediaCodecInputQueue.POOL;
                    // The pool is an ArrayDeque, which is not thread-safe, so adds lock on it.
                    synchronized (pool) {
                        pool.add(params);
                    }
                    return;
                }
                return;
            case 2:
                SilentUpdateWizard silentUpdateWizard = (SilentUpdateWizard) this.target;
                SafeBundle safeBundle = new SafeBundle((Bundle) message.obj);
                switch (message.what) {
                    // 101 carries a download status, 102 download progress and 103 an install
                    // status, and other codes are ignored. Each case acts only when the bundle's
                    // package name equals silentUpdateWizard.e.
                    case 101:
                        if (safeBundle.containsKey("UpgradePkgName")) {
                            upgradePkgName = safeBundle.getString("UpgradePkgName");
                            packageName = upgradePkgName;
                        } else {
                            packageName = null;
                        }
                        if (packageName != null && packageName.equals(silentUpdateWizard.e)) {
                            if (safeBundle.containsKey("downloadtask.status")) {
                                int downloadStatus = safeBundle.getInt("downloadtask.status");
                                ActionParser.logStatus(downloadStatus, "handleDownloadStatus-status is ", "SilentUpdateWizard");
                                // Statuses 3, 5, 6 and 8 are passed to i; status 4 calls h with
                                // 60000 and any other status calls h with 20000. A missing status
                                // key does nothing.
                                if (downloadStatus == 3 || downloadStatus == 5 || downloadStatus == 6 || downloadStatus == 8) {
                                    silentUpdateWizard.i(downloadStatus);
                                    return;
                                } else if (downloadStatus == 4) {
                                    silentUpdateWizard.h(60000);
                                    return;
                                } else {
                                    silentUpdateWizard.h(20000);
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    case 102:
                        if (safeBundle.containsKey("UpgradePkgName")) {
                            upgradePkgName = safeBundle.getString("UpgradePkgName");
                        }
                        // Needs a matching package plus both progress and app-name keys, although
                        // only the progress value is read.
                        if (upgradePkgName != null && upgradePkgName.equals(silentUpdateWizard.e) && safeBundle.containsKey("UpgradeDownloadProgress") && safeBundle.containsKey("UpgradeAppName")) {
                            int progress = safeBundle.getInt("UpgradeDownloadProgress");
                            HMSLog.i("SilentUpdateWizard", "handlerDownloadProgress-progress is " + progress);
                            silentUpdateWizard.h(20000);
                            // Capping at 99 keeps download progress below 100; the value 100 is
                            // sent only on install status 2.
                            if (progress >= 99) {
                                progress = 99;
                            }
                            silentUpdateWizard.j = progress;
                            // b is checked again after a is called, and the cast to
                            // DownloadProgress runs only when it is then non-null.
                            if (silentUpdateWizard.b == null) {
                                silentUpdateWizard.a(DownloadProgress.class);
                            }
                            if (silentUpdateWizard.b != null) {
                                ((DownloadProgress) silentUpdateWizard.b).b(progress);
                                return;
                            }
                            return;
                        }
                        return;
                    case 103:
                        if (safeBundle.containsKey("packagename") && safeBundle.containsKey("status")) {
                            String installedPackage = safeBundle.getString("packagename");
                            int installStatus = safeBundle.getInt("status");
                            ActionParser.logStatus(installStatus, "handlerInstallStatus-status is ", "SilentUpdateWizard");
                            if (installedPackage != null && installedPackage.equals(silentUpdateWizard.e)) {
                                // Status 2 removes every pending callback and message from the
                                // Handler in field i before sending 100 and calling d. Statuses -1
                                // and -2 go to method i, and any other status calls h with 60000.
                                if (installStatus == 2) {
                                    silentUpdateWizard.i.removeCallbacksAndMessages(null);
                                    if (silentUpdateWizard.b != null) {
                                        ((DownloadProgress) silentUpdateWizard.b).b(100);
                                    }
                                    silentUpdateWizard.d(0, silentUpdateWizard.d);
                                    return;
                                } else if (installStatus == -1 || installStatus == -2) {
                                    silentUpdateWizard.i(installStatus);
                                    return;
                                } else {
                                    silentUpdateWizard.h(60000);
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                super.handleMessage(message);
                return;
        }
    }
}
