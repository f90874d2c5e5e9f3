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
     * Synchronized so that no two calls interleave read, increment and write. Returns the stored
     * value plus one, which is 1 when nothing is stored or the value can't be parsed. A failed
     * write still returns the new value.
     */
    public static synchronized long incrementCounter(Context context, String key) {
        long count = 0L;
        try {
            count = getAndIncrementCounterValue(context, key);
            PreferenceStore.putString(null, context, key, Long.toString(count));
        } catch (Throwable ex) {
        }
        return count;
    }

    private static long getAndIncrementCounterValue(Context context, String key) {
        long count = 0L;
        try {
            String value = PreferenceStore.getString(null, context, key, null);
            // The count is stored as a decimal string.
            if (!TextUtils.isEmpty(value)) {
                count = Long.parseLong(value);
            }
        } catch (Throwable ex) {
            count = 0L;
        }
        count += 1L;
        return count;
    }

    public static String defaultResult() {
        int resultCode = ResultStatus.lookup(6001);
        return formatResult(ResultStatus.getStatus(resultCode), ResultStatus.getMemo(resultCode), "");
    }

    /**
     * The text builds as resultStatus={N};memo={M};result={ before result and the closing brace
     * are added.
     */
    public static String formatResult(int resultStatus, String memo, String result) {

        StringBuilder builder = new StringBuilder();
        builder.append("resultStatus={");
        builder.append(resultStatus);
        builder.append("};memo={");
        builder.append(memo);
        builder.append("};result={");
        return StringUtil.concatAndBuild(builder, result, "}");
    }

    public static String getSystemProperty(String property) {
        String str = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // Calls the hidden static SystemProperties.get(key, default) by reflection, where the
            // receiver is ignored. Gives "" when the key is unset or reflection fails.
            str = (String) cls.getMethod("get", String.class, String.class).invoke(cls, property, str);
        } catch (Exception ignored) {
        }
        return str;
    }

    public static void logMessage(String message, Throwable tr) {
        String str = null;
        if (tr != null) {
            // Monitors are reentrant, so the logX wrappers that already hold lock can call in
            // here.
            Object obj = lock;
            synchronized (obj) {
                Throwable th2 = tr;
                // Follows the cause chain; a network-unreachable cause replaces the full stack
                // trace with a short label.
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
            str.replace("\n", "\n  ");
        }
    }

    /**
     * Initialised during class initialisation, before any static method can run, even though it is
     * declared after use.
     */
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
     * Needs an even number of strings, alternating name and value. An odd count or any null
     * element logs an error and returns null. Every entry is trimmed before checking.
     */
    public static Headers headersOf(String... inputNamesAndValues) {

        inputNamesAndValues = (String[]) Arrays.copyOf(inputNamesAndValues, inputNamesAndValues.length);
        if (inputNamesAndValues.length % 2 != 0) {
            Logger2.error("Expected alternating header names and values");
            return null;
        }
        int i = 0;
        // Make a defensive copy and clean it up.
        inputNamesAndValues = (String[]) Arrays.copyOf(inputNamesAndValues, inputNamesAndValues.length);
        for (i = 0; i < inputNamesAndValues.length; i++) {
            if (inputNamesAndValues[i] == null) {
                Logger2.error("Headers cannot be null");
                return null;
            }
            inputNamesAndValues[i] = Strings.trim(inputNamesAndValues[i]).toString();
        }

        // Check for malformed headers.
        int firstLimit = RangeUtil.getProgressionLastElement(0, inputNamesAndValues.length - 1, 2);
        i = 0;
        if (i <= firstLimit) {
            while (true) {
                String field = inputNamesAndValues[i];
                String value = inputNamesAndValues[i + 1];
                Checks.checkName(field);
                Checks.checkValue(value, field);
                if (i == firstLimit) {
                    break;
                }
                i += 2;
            }
        }

        return new Headers(inputNamesAndValues);

    }

    public static final void reportPurchase(String contentName, String contentId, String paymentChannel, int currencyAmount) {
        try {
            JSONObject jSONObject = new JSONObject();
            // Throws NullPointerException for a null name or id before any event is built.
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
            jSONObject.put("tt_open_id", null);
            ConvertConfig config = new ConvertConfig("purchase", 23);
            config.primary = null;
            config.tertiary = jSONObject;
            config.onSdkEvent("Convert:".concat("purchase"));
        } catch (JSONException e) {
            // Rethrown as is, so callers can receive a JSONException even though none is declared.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * With no output and one id, the object in the map itself is returned. With several ids, a new
     * style inherits from each in array order. A given output is changed in place. A null output
     * with no ids stays null.
     */
    public static TextStyle mergeSections(TextStyle output, String[] inheritFromIds, Map objectsById) {
        if (output == null) {
            if (inheritFromIds == null) {
                output = null;
            } else if (inheritFromIds.length == 1) {
                output = (TextStyle) objectsById.get(inheritFromIds[0]);
            } else if (inheritFromIds.length > 1) {
                TextStyle newCue = new TextStyle();
                for (String id : inheritFromIds) {
                    newCue.inherit((TextStyle) objectsById.get(id));
                }
                return newCue;
            }
        } else if (inheritFromIds != null && inheritFromIds.length == 1) {
            output.inherit((TextStyle) objectsById.get(inheritFromIds[0]));
        } else if (inheritFromIds != null && inheritFromIds.length > 1) {
            for (String id : inheritFromIds) {
                output.inherit((TextStyle) objectsById.get(id));
            }
        }
        return output;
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
