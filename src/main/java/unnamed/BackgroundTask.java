/*
 * Runnable whose type picks one of six jobs, reading target, argument and extra as different types
 * in each. The jobs are: hand a payment call to PayTask.a, run a BackgroundCall and post its
 * result to a Handler, download a zip into a loader's directory, save a local config as JSON, show
 * an alert dialog, or start an Intent for a SchemeLauncher. All casts happen inside run, so a
 * mismatch between type and objects fails only when the task runs.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
    public final int type;
    /**
     * The fields are not final, so a task built with the no-argument constructor can have them
     * assigned before it runs.
     */
    public Object target;
    public Object argument;
    public Object extra;

    public BackgroundTask(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object result = null;
        switch (type) {
            case 0:
                PayTask.a((PayTask) this.target, (PayContext) this.argument, (String) this.extra);
                return;
            case 1: {
                try {
                    // The call runs on the thread executing this task; only the delivery moves to
                    // the Handler's thread.
                    result = ((BackgroundCall) this.argument).call();
                } catch (Exception e) {
                    // result stays null when the call fails
                }
                CallResultHandler handler = (CallResultHandler) this.extra;
                ((Handler) this.target).post(new DeliverResultTask(handler, result, 12));
                return;
            }
            case 2: {
                String directory = ((ResourceLoader) this.target).directory;
                File dir = new File(directory);
                // Deleting and recreating the directory means each download starts in an empty
                // directory, with no files left from an earlier run.
                if (dir.exists()) {
                    FileHelper.delete(directory);
                }
                dir.mkdir();
                String url = (String) ((DownloadSpec) this.argument).url;
                String zipPath = Helpers.append(new StringBuilder(), ((ResourceLoader) this.target).directory, "/downloading.zip");
                DownloadListener listener = (DownloadListener) this.extra;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    // A non-200 status is thrown into the catch below, so onComplete is not called
                    // and the loader's downloading flag is cleared.
                    if (connection.getResponseCode() != 200) {
                        throw new IOException("Server returned HTTP " + connection.getResponseCode());
                    }
                    connection.getContentLength();
                    File zipFile = new File(zipPath);
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         FileOutputStream stream = new FileOutputStream(zipFile)) {
                        // Copies in 4096-byte chunks until read returns -1 at end of stream,
                        // writing only the bytes actually read.
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            stream.write(buffer, 0, read);
                        }
                        // onComplete runs after the last chunk is written but before
                        // try-with-resources closes both streams.
                        listener.onComplete();
                    }
                } catch (Throwable e) {
                    // Any failure is logged, including a bad URL, an I/O error or a listener
                    // exception, and it clears the downloading flag on the listener's loader.
                    LogHelper.printError(e);
                    ((ResourceLoader) listener.loader).downloading = false;
                }
                return;
            }
            case 3: {
                ConfigHolder holder = (ConfigHolder) this.argument;
                String packageName = ((LocalManager) this.target).context.getPackageName();
                ConfigStore store = (ConfigStore) this.extra;
                String message = "save local config encounter JSONException.";
                try {
                    JSONObject object = holder.config.toJson();
                    // Stored under the package name plus "#localConfig", e.g.
                    // com.example.app#localConfig; success returns before the warning log.
                    store.put(packageName + "#localConfig", object.toString());
                    return;
                } catch (JSONException e) {
                } catch (Throwable e) {
                    // A JSONException keeps the default message; any other Throwable logs its
                    // message after passing it through anonymizeMessage.
                    message = "save local config encounter Throwable:" + StringUtils.anonymizeMessage(e.getMessage());
                }
                Logger.w("LocalManagerProxy", message);
                return;
            }
            case 4: {
                Activity activity = (Activity) this.argument;
                DismissClickListener clickListener = new DismissClickListener(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                TextUtils.isEmpty(null);
                if (!TextUtils.isEmpty("\u786e\u5b9a")) {
                    builder.setNegativeButton("\u786e\u5b9a", clickListener);
                }
                builder.setTitle("\u5b89\u5168\u8b66\u544a");
                builder.setMessage("\u5b89\u5168\u8fde\u63a5\u8bc1\u4e66\u6821\u9a8c\u65e0\u6548\uff0c\u5c06\u65e0\u6cd5\u4fdd\u8bc1\u8bbf\u95ee\u6570\u636e\u7684\u5b89\u5168\u6027\uff0c\u8bf7\u5b89\u88c5\u652f\u4ed8\u5b9d\u540e\u91cd\u8bd5\u3002");
                Dialog dialog = builder.create();
                // Touching outside does not cancel the dialog, and a KeyBlocker is attached as its
                // key listener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new KeyBlocker(1));
                // A failure to show is caught and logged under the tag "mspl" instead of
                // propagating out of run.
                try {
                    dialog.show();
                } catch (Throwable e) {
                    LogHelper.log("mspl", "showDialog ");
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    writer.toString();
                }
                return;
            }
            default: {
                try {
                    SchemeLauncher launcher = (SchemeLauncher) this.target;
                    Activity activity = launcher.activity;
                    // The launcher's activity is used first. Without one, the miss is recorded as
                    // ErrActNull2 and the session context is used instead; if that is null too,
                    // nothing is started.
                    if (activity != null) {
                        activity.startActivity((Intent) this.argument);
                    } else {
                        StatRecorder.record(launcher.session, "biz", "ErrActNull2", "");
                        Context context = ((SchemeLauncher) this.target).session.context;
                        if (context != null) {
                            context.startActivity((Intent) this.argument);
                        }
                    }
                } catch (Throwable e) {
                    // Any failure to start is recorded and reported before the result is set to
                    // "scheme_failed".
                    StatRecorder.recordError(((SchemeLauncher) this.target).session, "biz", "ErrActEx2", e);
                    SchemeLauncher launcher = (SchemeLauncher) this.target;
                    Activity activity = launcher.activity;
                    ErrorReporter.report(launcher.session, activity, "startActivityEx");
                    Object lock = this.extra;
                    // notify requires holding the monitor of extra, so the result is written and a
                    // thread waiting on that same object is woken inside this block.
                    synchronized (lock) {
                        try {
                            ((SchemeLauncher) this.target).result = "scheme_failed";
                            this.extra.notify();
                        } catch (Throwable e1) {
                            StatRecorder.recordError(((SchemeLauncher) this.target).session, "biz", "BSAResultEx", e1);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Builds a type 1 task with all three object fields left null.
     */
    public BackgroundTask() {
        this.type = 1;
    }
}
