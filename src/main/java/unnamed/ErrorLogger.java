/*
 * Static logging and reporting helpers that share one lock and one tag. Every log method takes the
 * lock and delegates to logMessage, which writes at info level under tag. When given a throwable,
 * logMessage appends either a short no-network note or the indented stack trace. The class also
 * declares abstract reflection hooks for subclasses, reads a system property by reflection, and
 * sends a purchase event through ConvertConfig.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorLogger {

    public ErrorLogger() {
    }

    public abstract Method getAccessor(Class cls, Field field);

    public abstract Constructor getConstructor(Class cls);

    public abstract String[] getComponentNames(Class cls);

    public abstract boolean isSupported(Class cls);

    /**
     * Calls SystemProperties.get(key, "") through a class looked up by name at runtime; any
     * failure, including a missing class or method, yields the empty string.
     */
    public static String getSystemProperty(String property) {
        String str = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            str = (String) cls.getMethod("get", String.class, String.class).invoke(cls, property, str);
        } catch (Exception ignored) {
        }
        return str;
    }

    /**
     * Walks the cause chain: if any cause is an UnknownHostException, only a fixed no-network note
     * is appended instead of the trace. Otherwise the stack trace is trimmed and its tabs become
     * four spaces. Each appended line is then indented by two spaces under the message.
     */
    public static void logMessage(String message, Throwable tr) {
        String str = null;
        if (tr != null) {
            Object obj = lock;
            // The lock is reentrant, so callers that already hold it, as every log method does, do
            // not block here.
            synchronized (obj) {
                Throwable th2 = tr;
                while (true) {
                    if (th2 == null) {
                        break;
                    }
                    if (th2 instanceof UnknownHostException) {
                        str = "UnknownHostException (no network)";
                        break;
                    }
                    th2 = th2.getCause();
                }
                if (str == null) {
                    str = Log.getStackTraceString(tr).trim().replace("\t", "    ");
                }
            }
        }
        if (!TextUtils.isEmpty(str)) {
            message = message + "\n  " + str.replace("\n", "\n  ");
        }
        // Every level ends up here, so every message is written with Log.i.
        Log.i(tag, String.valueOf(message));
    }

    public static final Object lock = new Object();

    public static void logInfo(String message) {
        synchronized (lock) {
            logMessage(message, null);
        }
    }

    public static void logDebug(String message) {
        synchronized (lock) {
            logMessage(message, null);
        }
    }

    public static void logError(String message, Throwable th) {
        synchronized (lock) {
            logMessage(message, th);
        }
    }

    public static void logWarning(String message) {
        synchronized (lock) {
            logMessage(message, null);
        }
    }

    /**
     * Builds the purchase payload with a fixed type, quantity 1, currency and success value, and
     * hands it to ConvertConfig for the purchase event. The getClass calls throw
     * NullPointerException when contentName or contentId is null, before anything is sent.
     */
    public static final void reportPurchase(String contentName, String contentId, String paymentChannel, int currencyAmount) {
        try {
            JSONObject jSONObject = new JSONObject();
            contentName.getClass();
            contentId.getClass();
            jSONObject.put("content_type", "VIP");
            jSONObject.put("content_name", contentName);
            jSONObject.put("content_id", contentId);
            jSONObject.put("content_num", 1);
            jSONObject.put("payment_channel", paymentChannel);
            jSONObject.put("currency", "¥");
            jSONObject.put("is_success", "yes");
            jSONObject.put("currency_amount", currencyAmount);
            // Android's JSONObject.put with a null value removes the key, so tt_open_id is left
            // out of the payload.
            jSONObject.put("tt_open_id", null);
            ConvertConfig config = new ConvertConfig("purchase", 23);
            config.primary = null;
            config.tertiary = jSONObject;
            config.onSdkEvent("Convert:".concat("purchase"));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void logVerbose(String message) {
        synchronized (lock) {
            logMessage(message, null);
        }
    }

    public static void logException(String message, Throwable th) {
        synchronized (lock) {
            logMessage(message, th);
        }
    }

    public static volatile boolean enabled;
    public static volatile String tag;
}
