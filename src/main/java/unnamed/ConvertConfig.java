/*
 * Holds one of several unrelated roles, chosen by the integer type tag and stored in three untyped
 * slots (primary, secondary, tertiary) that each method casts back for its role. Calling a method
 * meant for another role's slots throws a ClassCastException. The PaymentApi constructor wires a
 * remote source, a cache and an account holder: type 8 serves access tokens kept for two hours,
 * and any other type serves orders kept for seven days. Type 18 wraps styled attributes that must
 * be recycled after use. Type 12 and other picker instances act as a SeekableItem for height and
 * weight rulers. Type 22 carries a request string, headers and post data, which toString prints.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConvertConfig implements SeekableItem {
    public static volatile ConvertConfig instance;
    public static volatile long oaidCallbackTime = -1L;
    public static volatile String oaid = "";
    public static JSONObject commonHeader;
    public static long inodeCallbackTime = -1L;
    public static volatile JSONObject sessionParams;
    public static volatile long launchTime = -1L;
    /** Conversion reporting switched off (checked before a register event). */
    public static volatile boolean disabled;
    /**
     * Selects the slot layout; the types used in this class are 8, 12, 18, 22 and 23, and any
     * other value falls to each switch's default branch.
     */
    public int type;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Type 23 keeps only the event name.
     */
    public ConvertConfig(String name, int type) {
        this.type = type;
        // For any type other than 23 all three slots stay null.
        switch (type) {
            case 23:
                secondary = name;
                return;
        }
    }

    /**
     * The first argument lands in tertiary, not primary; the boolean is not stored and only sets
     * this signature apart from the four-argument constructor.
     */
    public ConvertConfig(Object tertiary, Object primary, Object secondary, int type, boolean marker) {
        this.type = type;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ConvertConfig(Object primary, Object secondary, Object tertiary, int type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public ConvertConfig(Context context, TypedArray typedArray) {
        // The TypedArray held in secondary must be released through recycleAttributes once its
        // values have been read.
        type = 18;
        primary = context;
        secondary = typedArray;
    }

    public ConvertConfig(PaymentApi api, MMKV mmkv, AccountSession session, int type) {
        this.type = type;
        // Only type 8 gets the access-token layout; every other type gets the order layout, which
        // the methods casting to PreferenceCache and MediaQueryHelper rely on.
        switch (type) {
            case 8:
                WechatRemoteSource apiService = new WechatRemoteSource(new ApiService(api));
                TokenCache tokenCache = new TokenCache(mmkv);
                ObfuscatedHolder obfuscatedHolder = new ObfuscatedHolder(2, session);
                this.primary = apiService;
                this.secondary = tokenCache;
                this.tertiary = obfuscatedHolder;
                return;
            default:
                PurchaseRemoteSource pageLoader = new PurchaseRemoteSource(new ApiService(api));
                PreferenceCache preferenceCache = new PreferenceCache(mmkv);
                MediaQueryHelper mediaQueryHelper = new MediaQueryHelper(1, session);
                this.primary = pageLoader;
                this.secondary = preferenceCache;
                this.tertiary = mediaQueryHelper;
        }
    }

    public ConvertConfig(String deviceName, Map headers, byte[] postData) {
        // Post data goes into secondary and headers into tertiary, the reverse of the argument
        // order; toString reads primary and tertiary.
        type = 22;
        primary = deviceName;
        secondary = postData;
        tertiary = headers;
    }

    public ConvertConfig(int type) {
        this.type = type;
    }

    /**
     * Produces "(package;versionCode)", for example "(com.example;42)"; a null context or any
     * exception, such as a missing package, yields an empty string.
     */
    public static String getPackageVersionTag(Context context) {
        try {
            if (context != null) {
                String packageName = context.getPackageName();
                return "(" + packageName + ";" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode + ")";
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    // hex timestamp followed by four random digits
    public static String generateVirtualId() {
        String s = Long.toHexString(System.currentTimeMillis());
        // nextInt(9000) + 1000 lies in 1000..9999, so the suffix always has four digits; at 255 ms
        // with a draw of 3821 the result is "ff4821".
        Random random = new Random();
        return EnumStrings.builderOf(s).append(random.nextInt(9000) + 1000).toString();
    }

    public static boolean isNullOrEmpty(String appFunc) {
        return appFunc == null || appFunc.isEmpty();
    }

    /**
     * Clears the whole cache only when the stored pending order id equals str, with null matching
     * null. The lock makes the read and the clear one step for other code that locks the same
     * cache.
     */
    public void clearPendingOrderId(String str) {
        PreferenceCache cache = (PreferenceCache) this.secondary;
        synchronized (cache) {
            String s = cache.store.decodeString("alipay_pending_order_id");
            if (str == null ? s == null : str.equals(s)) {
                cache.clear();
            }
        }
    }

    public @Nullable
    OrderInfo getCachedAuthToken() {
        // With no current account, null is returned and the cache is left untouched.
        IndexedText account = ((MediaQueryHelper) this.tertiary).getAccount();
        if (account == null) {
            return null;
        }
        PreferenceCache cache = (PreferenceCache) this.secondary;
        String accountId = account.text;
        synchronized (cache) {
            OrderInfo order = cache.read();
            if (order != null) {
                String orderAccount = order.accountId;
                if (orderAccount != null && !orderAccount.isEmpty() && orderAccount.equals(accountId)) {
                    String value = order.value;
                    long savedAt = order.savedAt;
                    long currentTimeMillis = System.currentTimeMillis();
                    // 604800000 ms is seven days. The order is returned only for a non-empty
                    // value, a positive save time, a save time not later than now, and an age of
                    // at most seven days. With savedAt 1000, the order is still returned at now
                    // 604801000 but cleared one millisecond later.
                    if (!(value == null || value.isEmpty() || savedAt <= 0 || currentTimeMillis < savedAt || currentTimeMillis - savedAt > 604800000)) {
                        return order;
                    }
                }
            }
            // Any failed check clears the cache, including a missing entry, another account's
            // entry or an expired entry, so the next call starts empty.
            cache.clear();
            return null;
        }
    }

    public @Nullable
    AccessToken getCachedUserInfo() {
        IndexedText account = ((ObfuscatedHolder) this.tertiary).getDrmInitData();
        if (account == null) {
            return null;
        }
        TokenCache cache = (TokenCache) this.secondary;
        String accountId = account.text;
        synchronized (cache) {
            AccessToken token = cache.read();
            if (token != null) {
                String tokenAccount = token.accountId;
                if (!SharedUtils.isBlank(tokenAccount) && tokenAccount.equals(accountId)) {
                    String value = token.value;
                    long savedAt = token.savedAt;
                    long currentTimeMillis = System.currentTimeMillis();
                    // 7200000 ms is two hours; otherwise the checks mirror getCachedAuthToken,
                    // using SharedUtils.isBlank for the account and value tests.
                    if (!(SharedUtils.isBlank(value) || savedAt <= 0 || currentTimeMillis < savedAt || currentTimeMillis - savedAt > 7200000)) {
                        return token;
                    }
                }
            }
            cache.clear();
            return null;
        }
    }

    /**
     * Valid only for type 18, whose secondary slot holds the TypedArray; call it once after
     * reading.
     */
    public void recycleAttributes() {
        ((TypedArray) this.secondary).recycle();
    }

    public static ConvertConfig obtainStyledAttributes(Context context, AttributeSet set, int[] iArr, int i) {
        // Passes 0 as the default style resource, so only the attribute set and the default style
        // attribute i supply values.
        return new ConvertConfig(context, context.obtainStyledAttributes(set, iArr, i, 0));
    }

    public void onSdkEvent(String data) {
        // The ad-conversion SDK's event upload (header, session and carrier-UID reports) is left
        // out with that SDK, which cannot be had; the event goes nowhere.
    }

    public Uri getUri() {
        return (Uri) primary;
    }

    @Override
    public String getTitleAt(int i) {
        // Type 12 formats the list entry at index i with the height string from the fragment in
        // tertiary; every other type uses the weight string.
        switch (type) {
            case 12:
                return ((HeightFragment) this.tertiary).getString(R.string.questionnaire_height_value, ((ArrayList) this.secondary).get(i));
            default:
                return ((WeightFragment) this.tertiary).getString(R.string.questionnaire_weight_value, ((ArrayList) this.secondary).get(i));
        }
    }

    public void onReleased() {
    }

    public Uri getFallbackUri() {
        return (Uri) tertiary;
    }

    @Override
    public int getCount() {
        // Both branches return the first cell of the one-element int array in primary, which
        // setCurrent overwrites with the chosen index.
        switch (type) {
            case 12:
                return ((int[]) this.primary)[0];
            default:
                return ((int[]) this.primary)[0];
        }

    }

    @Override
    public void setCurrent(int i) {
        // If the fragment has no activity, nothing changes, not even the stored index. Otherwise
        // the index is stored, the ruler moves, and the list value goes to the view model.
        switch (type) {
            case 12:
                HeightFragment heightFragment = (HeightFragment) tertiary;
                if (heightFragment.activity != null) {
                    ((int[]) primary)[0] = i;
                    heightFragment.binding.rulerView.setSelectedItem(i);
                    WomanQuestionnaireActivity activity = heightFragment.activity;
                    // The list must hold Integers, and an index outside the list throws.
                    int intValue = (Integer) ((ArrayList) secondary).get(i);
                    activity.questionnaireViewModel.setHeight(intValue);
                    return;
                }
                break;
            default:
                WeightFragment weightFragment = (WeightFragment) tertiary;
                if (weightFragment.activity != null) {
                    ((int[]) primary)[0] = i;
                    weightFragment.binding.rulerView.setSelectedItem(i);
                    WomanQuestionnaireActivity womanQuestionnaireActivity = weightFragment.activity;
                    int intValue = (Integer) ((ArrayList) secondary).get(i);
                    womanQuestionnaireActivity.questionnaireViewModel.setWeight(intValue);
                    return;
                }
                break;
        }
    }

    public ClipDescription getClipDescription() {
        return (ClipDescription) secondary;
    }

    public Object getNullValue() {
        return null;
    }

    @Override
    public String toString() {
        // Only type 22 gets the descriptive form; every other type uses Object's default string.
        switch (type) {
            case 22:
                return String.format("<UrlConnectionConfigure url=%s headers=%s>", (String) this.primary, (Map) this.tertiary);
            default:
                return super.toString();
        }
    }

    @Override
    public int getCurrent() {
        switch (type) {
            // Both branches return the size of the value list in secondary.
            case 12:
                return ((ArrayList) this.secondary).size();
            default:
                return ((ArrayList) this.secondary).size();
        }
    }

    public static class Constant {
        /**
         * The constant is not read anywhere in this class.
         */
        public static final String APP_FUNC = "sdk-and-lite";
    }
}
