package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hms.account.internal.ui.activity.AccountSignInHubActivity;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.entity.account.AccountSignInRequest;
import com.huawei.hms.utils.Util;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GenericTypes {
    public static final Type[] EMPTY_TYPES = {};

    /**
     * i == 1 chooses the picker action and adds the token both as extras and inside the sign-in
     * params. Any failure is logged and the intent is still returned, possibly without extras.
     */
    public static Intent buildSignInIntent(Context context, AccountAuthParams accountAuthParams, String str, int i, String str2) {
        String concat;
        if (i == 1) {
            concat = "com.huawei.hms.account.picker.signIn";
        } else {
            concat = "com.huawei.hms.account.signIn";
        }
        Intent intent = new Intent(concat);
        try {
            intent.setPackage(context.getPackageName());
            intent.setClass(context, AccountSignInHubActivity.class);
            if (i == 1) {
                intent.putExtra("ACCESS_TOKEN", str2);
                intent.putExtra("INDEPENDENT_SIGN_IN_FLAG", i);
                try {
                    String signInParams = accountAuthParams.getSignInParams();
                    // Empty params start a new object; existing params are kept and extended.
                    JSONObject jsonObject = TextUtils.isEmpty(signInParams) ? new JSONObject() : new JSONObject(signInParams);
                    jsonObject.put("ACCESS_TOKEN", str2);
                    jsonObject.put("INDEPENDENT_SIGN_IN_FLAG", i);
                    accountAuthParams.setSignInParams(jsonObject.toString());
                } catch (JSONException e) {
                    DateUtil.logError("[AccountSDK]AccountAuthUtil", "JSONException:".concat(e.getClass().getSimpleName()));
                }
            }
            String appId = Util.getAppId(context);
            String packageName = context.getPackageName();
            AccountSignInRequest accountSignInRequest = new AccountSignInRequest();
            accountSignInRequest.setAccountAuthParams(accountAuthParams);
            try {
                JSONObject jsonObject2 = new JSONObject();
                // putOpt skips null values, so a missing appId or subAppId is left out rather than
                // stored as null.
                jsonObject2.putOpt("appId", appId);
                jsonObject2.putOpt("packageName", packageName);
                jsonObject2.put("hmsSdkVersion", 61300303L);
                jsonObject2.putOpt("subAppId", str);
                intent.putExtra("HUAWEIID_CP_CLIENTINFO", jsonObject2.toString());
                intent.putExtra("HUAWEIID_SIGNIN_REQUEST", accountSignInRequest.toJson());
            } catch (JSONException e2) {
                DateUtil.logError("[AccountSDK]AccountAuthUtil", "JSONException:".concat(e2.getClass().getSimpleName()));
            }
        } catch (Exception e3) {
            DateUtil.logError("[AccountSDK]AccountAuthUtil", "Exception:".concat(e3.getClass().getSimpleName()));
        }
        return intent;
    }

    public static void setStatusBarTransparent(Activity activity) {
        try {
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            activity.getWindow().addFlags(Integer.MIN_VALUE);
            // ORed with the current flags so those already set are kept.
            activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 1024);
            activity.getWindow().setStatusBarColor(0);
            activity.getWindow().setNavigationBarColor(0);
            if (Build.VERSION.SDK_INT >= 29) {
                StatusBarHelper.adjustForQ(activity.getWindow());
            }
        } catch (Exception e) {
            DateUtil.logError("[AccountSDK]AccountAuthUtil", "exception occured:".concat(e.getClass().getSimpleName()));
        }
    }

    public static void initDeviceInfo(Context context) throws PackageManager.NameNotFoundException, JSONException {
        // Runs the collection only while no common header exists. The header is assigned at the
        // end, so a call that throws part-way is retried next time.
        if (MspHelper.commonHeader == null) {
            // Link-local IPv6 address of the Wi-Fi interface
            String linkLocalAddress = null;
            try {
                NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
                if (networkInterface != null) {
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    if (inetAddresses != null) {
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress nextElement = inetAddresses.nextElement();
                            if ((nextElement instanceof Inet6Address) && nextElement.isLinkLocalAddress()) {
                                String hostAddress = nextElement.getHostAddress();
                                if (hostAddress != null && StringUtil.startsWith(hostAddress, "fe80", false)) {
                                    // The last matching address wins; without one the field
                                    // becomes "".
                                    linkLocalAddress = hostAddress;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            ReportInfoHolder.current.ipv6Address = linkLocalAddress == null ? "" : linkLocalAddress;
            // Wall clock minus time since boot. For example, 1,000,000 ms now and 600,000 ms
            // uptime give 400,000.
            long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            ReportInfoHolder.current.bootTime = String.valueOf(bootTime);
            // -1 stays if StatFs fails.
            long totalStorage = -1L;
            try {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                totalStorage = new StatFs(externalStorageDirectory.getPath()).getTotalBytes();
            } catch (Throwable th) {
            }
            ReportInfoHolder.current.totalStorage = String.valueOf(totalStorage);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            Object systemService = context.getSystemService("activity");
            if (systemService instanceof ActivityManager) {
                ((ActivityManager) systemService).getMemoryInfo(memoryInfo);
            }
            // Remains 0 when the activity service is not an ActivityManager.
            ReportInfoHolder.current.totalMemory = String.valueOf(memoryInfo.totalMem);
            JSONArray jSONArray = new JSONArray();
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("com.ss.android.ugc.aweme", "a");
                hashMap.put("com.ss.android.ugc.aweme.lite", "al");
                hashMap.put("com.dragon.read", "r");
                hashMap.put("com.ss.android.article.news", "n");
                hashMap.put("com.ss.android.article.lite", "nl");
                PackageManager packageManager = context.getPackageManager();
                Iterator iterator = hashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Packages that are not installed throw and are skipped, so the array lists
                    // only installed ones. HashMap order is unspecified.
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo((String) entry.getKey(), 0);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", entry.getValue());
                        jSONObject.put("i", packageInfo.firstInstallTime);
                        // Last update time is added only for the "a" and "n" entries.
                        if (Objects2.areEqual((String) entry.getValue(), "a") || Objects2.areEqual((String) entry.getValue(), "n")) {
                            jSONObject.put("u", packageInfo.lastUpdateTime);
                        }
                        jSONArray.put(jSONObject);
                    } catch (Throwable th) {
                    }
                }
                ReportInfoHolder.current.installedApps = jSONArray;
            } catch (Throwable th) {
            }
            ReportInfo reportInfo = ReportInfoHolder.current;
            ReportInfo reportInfo2 = new ReportInfo();
            reportInfo2.ipv6Address = "";
            reportInfo2.totalStorage = "";
            reportInfo2.totalMemory = "";
            reportInfo2.bootTime = "";
            reportInfo2.installedApps = new JSONArray();
            reportInfo2.flags = new int[0];
            reportInfo2.headerValue = new LazyValue(new ReportInfoFactory(reportInfo2, 1));
            reportInfo2.paramsValue = new LazyValue(new ReportInfoFactory(reportInfo2, 0));
            reportInfo2.ipv6Address = reportInfo.ipv6Address;
            reportInfo2.totalStorage = reportInfo.totalStorage;
            reportInfo2.totalMemory = reportInfo.totalMemory;
            reportInfo2.bootTime = reportInfo.bootTime;
            reportInfo2.installedApps = (JSONArray) reportInfo.installedApps;
            reportInfo2.flags = (int[]) reportInfo.flags;
            AbstractMultiTaskScheduler abstractMultiTaskScheduler = (AbstractMultiTaskScheduler) reportInfo2.scheduler;
            ((JSONObject) ((LazyValue) reportInfo2.headerValue).getValue()).put("u_t", abstractMultiTaskScheduler != null ? abstractMultiTaskScheduler.toJson() : null);
            ((HashMap) ((LazyValue) reportInfo2.paramsValue).getValue()).put("u_t", abstractMultiTaskScheduler != null ? abstractMultiTaskScheduler.toJson() : new JSONObject());
            reportInfo2.scheduler = abstractMultiTaskScheduler;
            ReportInfoHolder.current = reportInfo2;
            CacheConfig cacheConfig = CacheConfigHolder.config;
            cacheConfig.enabled = false;
            CachePolicy primaryPolicy = (CachePolicy) cacheConfig.primaryPolicy;
            primaryPolicy.enabled = false;
            // 3,300,000 ms is 55 minutes; 40,000 ms below is 40 seconds.
            primaryPolicy.intervalMillis = 3300000L;
            CachePolicy secondaryPolicy = (CachePolicy) cacheConfig.secondaryPolicy;
            secondaryPolicy.enabled = false;
            secondaryPolicy.intervalMillis = 3300000L;
            CachePolicy shortPolicy = (CachePolicy) cacheConfig.shortPolicy;
            shortPolicy.enabled = false;
            shortPolicy.intervalMillis = 40000L;
            ReportInfo currentInfo = ReportInfoHolder.current;
            new Thread(new DeviceInfoTask(context, 0)).start();
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo;
            if (packageManager != null) {
                applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            } else {
                applicationInfo = null;
            }
            String sdkVersion;
            BaseBundle metaData;
            if (applicationInfo == null || (metaData = applicationInfo.metaData) == null
                    || (sdkVersion = metaData.getString("hume_convert.AppConvert.sdk.version")) == null) {
                sdkVersion = "0";
            }
            String openUdid = Objects2.androidId;
            if (TextUtils.isEmpty(openUdid)) {
                try {
                    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    Objects.requireNonNull(androidId);
                    Objects2.androidId = androidId;
                    openUdid = androidId;
                } catch (Exception e) {
                }
            }
            UniqueId uniqueId;
            // Holding the lock means only one id is created and persisted per process, even with
            // concurrent callers.
            synchronized (UniqueIdStore.LOCK) {
                uniqueId = UniqueIdStore.uniqueId;
                if (uniqueId == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("sp_name_app_unique_id", 0);
                    String savedId = sharedPreferences.getString("app_unique_id", "NULL");
                    // "NULL" is the default that marks a never-saved id.
                    if (!"NULL".equals(savedId)) {
                        String savedSource = sharedPreferences.getString("app_unique_id_source", "NULL");
                        uniqueId = UniqueIdStore.uniqueId = new UniqueId(savedSource, savedId);
                    } else {
                        String deviceId = Objects2.androidId;
                        if (TextUtils.isEmpty(deviceId)) {
                            try {
                                String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                                Objects.requireNonNull(androidId);
                                Objects2.androidId = androidId;
                                deviceId = androidId;
                            } catch (Exception e) {
                            }
                        }
                        UniqueId newId;
                        if (deviceId.length() > 0) {
                            newId = new UniqueId("android_id", deviceId);
                        } else {
                            String uuid = UUID.randomUUID().toString();
                            // With dashes removed a UUID has 32 hex chars, of which the first 16
                            // are kept.
                            newId = new UniqueId("random_id", StringUtil.replace(uuid, "-", "").substring(0, 16));
                        }
                        UniqueIdStore.uniqueId = newId;
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        UniqueId storedId = UniqueIdStore.uniqueId;
                        SharedPreferences.Editor editor2 = editor.putString("app_unique_id_source",
                                storedId != null ? (String) storedId.source : null);
                        UniqueId storedId2 = UniqueIdStore.uniqueId;
                        editor2.putString("app_unique_id", storedId2 != null ? (String) storedId2.value : null).apply();
                        uniqueId = UniqueIdStore.uniqueId;
                    }
                }
            }
            JSONObject header = (JSONObject) ((LazyValue) currentInfo.headerValue).getValue();
            SharedPreferences convertPreferences = context.getSharedPreferences("sp_name_bd_convert_hume_sdk", 0);
            ClickInfo clickInfo;
            readClick:
            {
                // The file is read at most once. On blank data or bad JSON the flag is set and
                // stored click info is loaded instead.
                if (!convertPreferences.getBoolean("has_read", false)) {
                    try {
                        String rawData = ConvertDataReader.read(context);
                        Objects.requireNonNull(rawData);
                        // Trim leading and trailing whitespace
                        int end = rawData.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        while (start <= end) {
                            // Every char at or below space counts as blank, matching String.trim.
                            boolean isBlank = Objects2.compare(rawData.charAt(!startFound ? start : end), 32) <= 0;
                            if (!startFound) {
                                if (!isBlank) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else {
                                if (!isBlank) {
                                    break;
                                }
                                end--;
                            }
                        }
                        String trimmed = rawData.subSequence(start, end + 1).toString();
                        if (!TextUtils.isEmpty(trimmed)) {
                            JSONObject clickJson = new JSONObject(trimmed);
                            String clickId = clickJson.optString("click_id");
                            String clickIdNature = clickJson.optString("click_id_nature");
                            String channelId = clickJson.optString("hume_channel_id");
                            clickInfo = new ClickInfo(clickId, clickIdNature, channelId, 1);
                            ClickInfoStore.save(context, clickInfo);
                            // A successful parse leaves the block without setting has_read and
                            // uses the parsed info directly.
                            break readClick;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    convertPreferences.edit().putBoolean("has_read", true).apply();
                }
                clickInfo = ClickInfoStore.load(context);
            }
            String clickId = clickInfo.clickId;
            // Missing values are written as "" so each key is always present.
            header.put("click_id", clickId == null ? "" : clickId);
            String clickIdSource = null;
            int source = clickInfo.source;
            // Source 0 means no source and leaves the field empty.
            if (source != 0) {
                clickIdSource = MapUtils.sourceName(source);
            }
            header.put("click_id_source", clickIdSource == null ? "" : clickIdSource);
            String clickIdNature = clickInfo.clickIdNature;
            header.put("click_id_nature", clickIdNature == null ? "" : clickIdNature);
            header.put("model", Build.MODEL);
            header.put("device_brand", Build.BRAND);
            header.put("os_version", "" + Build.VERSION.SDK_INT);
            header.put("os_name", "android");
            header.put("sdk_version", sdkVersion);
            String channel = clickInfo.channel;
            header.put("app_channel", channel == null ? "" : channel);
            header.put("app_package", packageName);
            try {
                // On lookup failure app_version and app_install_time are left out of the header.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                header.put("app_version", packageInfo.versionName);
                header.put("app_install_time", String.valueOf(packageInfo.firstInstallTime));
            } catch (PackageManager.NameNotFoundException e) {
            }
            header.put("open_udid", openUdid);
            header.put("app_unique_id_source", uniqueId.source);
            header.put("app_unique_id", uniqueId.value);
            header.put("ipv6", "{}");
            header.put("oaid", MspHelper.oaid);
            header.put("u_t", new JSONObject());
            MspHelper.commonHeader = header;
        }
    }

    public static void reportEvent(Context context, ReportInfo reportInfo, String str, String str2){
        synchronized (GenericTypes.class) {
            // Null context, reportInfo or event name skips reporting entirely. The send thread
            // starts even when the built event is empty.
            if (!(context == null || reportInfo == null || str == null)) {
                String event = reportInfo.buildEvent(str);
                // Re-entering the same monitor is allowed, since Java locks are reentrant.
                synchronized (GenericTypes.class) {
                    if (!TextUtils.isEmpty(event)) {
                        DateUtil.store(context, event, str2);
                    }
                    new Thread(new MultiTaskRunnable(event, context,17)).start();
                }
            }
        }
    }

    /**
     * A null window does nothing.
     */
    public static void adaptNotchScreen(Window window) {
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                DateUtil.logInfo("[AccountSDK]AccountAuthUtil", "android version is Higher than 9.0");
                WindowManager.LayoutParams attributes = window.getAttributes();
                CutoutHelper.applyShortEdges(attributes);
                window.setAttributes(attributes);
                window.getDecorView().setSystemUiVisibility(5894);
                return;
            }
            DateUtil.logInfo("[AccountSDK]AccountAuthUtil", "android version is Below 9.0");
            // Below API 28 the reflective path works only where that class exists; otherwise the
            // failure is logged.
            try {
                Class<?> cls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                Constructor<?> constructor = cls.getConstructor(WindowManager.LayoutParams.class);
                Object[] objArr = new Object[1];
                objArr[0] = window.getAttributes();
                Object newInstance = constructor.newInstance(objArr);
                Method method = cls.getMethod("addHwFlags", Integer.TYPE);
                method.invoke(newInstance, 4096);
            } catch (RuntimeException e) {
                DateUtil.logError("[AccountSDK]AccountAuthUtil", "Adapt to the digging screen occur RuntimeException".concat(e.getClass().getSimpleName()));
            } catch (Exception e2) {
                DateUtil.logError("[AccountSDK]AccountAuthUtil", "Adapt to the digging screen occur exception".concat(e2.getClass().getSimpleName()));
            }
        }
    }

    public static AuthAccount getSignInAccount() {
        AuthMemCache authMemCache = AuthMemCache.AuthMemCacheHolder;
        String str = "AccountAuth";
        DateUtil.logInfo("[AccountSDK]AccountAuthMemCache", "getSignInAccount start.");
        try {
            // Returns null when nothing is cached or parsing throws.
            String str2 = (String) authMemCache.cache.get(str);
            if (str2 != null) {
                return AuthAccount.fromJson(str2);
            }
            return null;
        } catch (Throwable th) {
            DateUtil.logError("[AccountSDK]AccountAuthMemCache", "getSignInAccount faild, exception:".concat(th.getClass().getSimpleName()));
            return null;
        }
    }

    public static boolean reportSubscribe(Context context, String str) {
        LogUtil.info("mspl", "stat sub " + str);
        WechatAuthStore authStore = Config.getInstance().altMode ? new WechatAuthStore(3) : new WechatAuthStore(4);
        try {
            // True only when the query finds a result and recording succeeds; any throwable gives
            // false.
            if (authStore.query(null, context, str) != null) {
                DateUtil.recordSubscription(context, str);
                return true;
            }
            return false;
        } catch (Throwable th) {
            LogUtil.error(th);
            return false;
        }
    }

    /**
     * Non-array classes and type variables come back unchanged. Class arrays become he0 over the
     * canonicalized component, parameterized types ie0 and wildcards je0.
     */
    public static Type canonicalize(Type type) {
        if (type instanceof Class) {
            Class cls = (Class) type;
            return cls.isArray() ? new he0(0, canonicalize(cls.getComponentType())) : cls;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            return new ie0(parameterizedType.getOwnerType(), (Class) parameterizedType.getRawType(), parameterizedType.getActualTypeArguments());
        } else if (type instanceof GenericArrayType) {
            return new he0(0, ((GenericArrayType) type).getGenericComponentType());
        } else {
            if (type instanceof WildcardType) {
                return new je0(((WildcardType) type).getUpperBounds(), ((WildcardType) type).getLowerBounds(), 0);
            }
            return type;
        }
    }

    public static void checkNotPrimitive(Type type) {
        if ((type instanceof Class) && ((Class) type).isPrimitive()) {
            Logger2.fail("Primitive type is not allowed");
        }
    }

    /**
     * The range check comes before the order check. (2,5,4) throws IndexOutOfBoundsException,
     * (3,2,4) reports from > to, and from == to is allowed as an empty range.
     */
    public static void checkFromToIndex(int i, int i2, int i3) {
        if (i < 0 || i2 > i3) {
            StringBuilder message = MessageBuilder.start("fromIndex: ", i, ", toIndex: ", i2, ", size: ");
            message.append(i3);
            throw new IndexOutOfBoundsException(message.toString());
        } else if (i > i2) {
            Logger2.fail(MapUtils.formatRange(i, i2, "fromIndex: ", " > toIndex: "));
        }
    }

    // Table sized to the capacity: byte, short or int slots
    public static Object newHashArray(int i) {
        // Capacity must be a power of two from 2 to 2^30. For example 256 gives byte[256], 512
        // gives short[512] and 131072 gives int[131072]. If Logger2.fail returns, the result is
        // null.
        if (i < 2 || i > 1073741824 || Integer.highestOneBit(i) != i) {
            Logger2.fail(MapUtils.formatValue(i, "must be power of 2 between 2^1 and 2^30: "));
            return null;
        } else if (i <= 256) {
            return new byte[i];
        } else {
            if (i <= 65536) {
                return new short[i];
            }
            return new int[i];
        }
    }

    public static boolean isHdrSupported(Context context) {
        Display display;
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        if (displayManager != null) {
            // Display id 0 is the default display.
            display = displayManager.getDisplay(0);
        } else {
            display = null;
        }
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                for (int i : hdrCapabilities.getSupportedHdrTypes()) {
                    // Only HDR type 1 counts; other types return false.
                    if (i == 1) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Structural equality, so two different implementations of the same generic type compare
     * equal. A Class never equals a GenericArrayType, even for the same component. Two nulls are
     * equal; null against non-null is not.
     */
    public static boolean typesEqual(Type type, Type type2) {
        if (type == type2) {
            return true;
        }
        if (type instanceof Class) {
            return type.equals(type2);
        }
        if (type instanceof ParameterizedType) {
            if (type2 instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                ParameterizedType parameterizedType2 = (ParameterizedType) type2;
                return Objects.equals(parameterizedType.getOwnerType(), parameterizedType2.getOwnerType()) && parameterizedType.getRawType().equals(parameterizedType2.getRawType()) && Arrays.equals(parameterizedType.getActualTypeArguments(), parameterizedType2.getActualTypeArguments());
            }
            return false;
        } else if (type instanceof GenericArrayType) {
            if (type2 instanceof GenericArrayType) {
                return typesEqual(((GenericArrayType) type).getGenericComponentType(), ((GenericArrayType) type2).getGenericComponentType());
            }
            return false;
        } else if (type instanceof WildcardType) {
            if (type2 instanceof WildcardType) {
                WildcardType wildcardType = (WildcardType) type;
                WildcardType wildcardType2 = (WildcardType) type2;
                return Arrays.equals(wildcardType.getUpperBounds(), wildcardType2.getUpperBounds()) && Arrays.equals(wildcardType.getLowerBounds(), wildcardType2.getLowerBounds());
            }
            return false;
        } else if ((type instanceof TypeVariable) && (type2 instanceof TypeVariable)) {
            TypeVariable typeVariable = (TypeVariable) type;
            TypeVariable typeVariable2 = (TypeVariable) type2;
            // Type variables match by declaring element and name only; bounds are not compared.
            return Objects.equals(typeVariable.getGenericDeclaration(), typeVariable2.getGenericDeclaration()) && typeVariable.getName().equals(typeVariable2.getName());
        } else {
            return false;
        }
    }

    public static CertificateChainHolderUnused getSslSessionInfo(SSLSession sSLSession) {
        String cipherSuite = sSLSession.getCipherSuite();
        if (cipherSuite == null) {
            Logger2.failNull("cipherSuite == null");
            return null;
        }
        // Null cipher suites and a "NONE" protocol mean no usable handshake, so no result is
        // built.
        if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            Trace2.failState("cipherSuite == ".concat(cipherSuite));
            return null;
        }
        SuiteInfo suiteInfo = SuiteInfo.REGISTRY.lookup(cipherSuite);
        String protocol = sSLSession.getProtocol();
        if (protocol == null) {
            Logger2.failNull("tlsVersion == null");
            return null;
        }
        if ("NONE".equals(protocol)) {
            Trace2.failState("tlsVersion == NONE");
            return null;
        }
        ProtocolVersion protocolVersion = ProtocolVersions.fromName(protocol);
        List peerCertificates;
        try {
            peerCertificates = ListUtil.toList(sSLSession.getPeerCertificates());
        } catch (SSLPeerUnverifiedException e) {
            // An unverified peer yields an empty certificate list instead of failing.
            peerCertificates = EmptyListHolder.EMPTY;
        }
        return new CertificateChainHolderUnused(protocolVersion, suiteInfo, ListUtil.toList(sSLSession.getLocalCertificates()), new ListSupplier(1, peerCertificates));
    }

    /**
     * Returns the generic form of supertype cls2 as declared along cls's hierarchy. It returns
     * cls2 itself when neither the interfaces nor the superclass chain yield it.
     */
    public static Type getSupertypeArgument(Type type, Class cls, Class cls2) {
        if (cls2 == cls) {
            return type;
        }
        if (cls2.isInterface() && cls.getInterfaces() != null) {
            int i = 0;
            // getInterfaces and getGenericInterfaces list in the same order, so index i pairs each
            // raw interface with its generic form.
            for (Class<?> cls3 : cls.getInterfaces()) {
                if (cls3 == cls2) {
                    return cls.getGenericInterfaces()[i];
                }
                if (cls2.isAssignableFrom(cls3)) {
                    return getSupertypeArgument(cls.getGenericInterfaces()[i], cls.getInterfaces()[i], cls2);
                }
                i++;
            }
        }
        while (!cls.isInterface() && cls != Object.class) {
            Class<?> superclass = cls.getSuperclass();
            if (superclass == cls2) {
                return cls.getGenericSuperclass();
            }
            // Recursing with the superclass's generic form means that superclass's own interfaces
            // are searched too.
            if (cls2.isAssignableFrom(superclass)) {
                return getSupertypeArgument(cls.getGenericSuperclass(), superclass, cls2);
            }
            cls = superclass;
        }
        return cls2;
    }

    /**
     * Type variables map to Object, ignoring bounds. A wildcard maps to its first upper bound, so
     * `? super Integer` gives Object.
     */
    public static Class getRawType2(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            // A zero-length array instance yields the array class, e.g. List<String>[] gives
            // List[].class.
            return Array.newInstance(getRawType2(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType2(((WildcardType) type).getUpperBounds()[0]);
        }
        ErrorReporter.fail("Expected a Class, ParameterizedType, or GenericArrayType, but <", type, "> is of type ", type == null ? "null" : type.getClass().getName());
        return null;
    }

    /**
     * Precondition: cls is cls2 or a subtype of it, else IllegalArgumentException. A wildcard
     * context is first replaced by its first upper bound.
     */
    public static Type resolveType(Type type, Class cls, Class cls2) {
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        if (!cls2.isAssignableFrom(cls)) {
            throw new IllegalArgumentException(cls + " is not the same as or a subtype of " + cls2);
        }
        return resolveTypeVariable(type, cls, getSupertypeArgument(type, cls, cls2), new HashMap());
    }

    /**
     * Checked in precedence order: z && z2 gives 3, then z3 gives 6 or 5 depending on z, then i ==
     * 4, then i == 3 with z. Anything left gives 2 without z and 3 with it.
     */
    public static int computeCacheMode(int i, boolean z, boolean z2, boolean z3) {
        if (z2 && z) {
            return 3;
        }
        if (z3) {
            if (z) {
                return 6;
            }
            return 5;
        } else if (i == 4) {
            return 4;
        } else {
            if (i == 3 && z) {
                return 1;
            }
            if (!z) {
                return 2;
            }
            return 3;
        }
    }

    /**
     * Takes the bits of i2 where the mask i3 is set and the bits of i elsewhere. Example: i=0xAB,
     * i2=0x05, i3=0x0F gives 0xA5.
     */
    public static int mergeBits(int i, int i2, int i3) {
        return (i2 & i3) | ((~i3) & i);
    }

    /**
     * Finds the entry whose key matches obj and unlinks it from its bucket chain. obj2 must match
     * too when objArr2 is non-null. Returns the entry's index, or -1 if there is no match. Table
     * slots and chain links hold entry index + 1, so 0 always means "empty" or "end of chain".
     */
    public static int findEntryIndex(Object obj, Object obj2, int i, Object obj3, int[] iArr, Object[] objArr, Object[] objArr2) {
        int hashOf = MediaUtils.hashOf(obj);
        int i2 = hashOf & i;
        int elementAsInt = getElementAsInt(i2, obj3);
        if (elementAsInt == 0) {
            return -1;
        }
        int i3 = ~i;
        // Each entry keeps the hash bits above the mask next to its link. Comparing them first
        // rejects most non-matching entries before equal() is called.
        int i4 = hashOf & i3;
        int i5 = -1;
        while (true) {
            int i6 = elementAsInt - 1;
            int i7 = iArr[i6];
            if ((i7 & i3) == i4 && LocaleUtils.equal(obj, objArr[i6]) && (objArr2 == null || LocaleUtils.equal(obj2, objArr2[i6]))) {
                // Unlink: if the match heads the chain, the table slot takes over its next link.
                // Otherwise only the predecessor's link bits are rewritten, and its hash bits are
                // kept.
                int i8 = i7 & i;
                if (i5 == -1) {
                    setElementAsInt(i2, i8, obj3);
                } else {
                    iArr[i5] = mergeBits(iArr[i5], i8, i);
                }
                return i6;
            }
            // A zero link ends the chain without a match.
            int i9 = i7 & i;
            if (i9 != 0) {
                elementAsInt = i9;
                i5 = i6;
            } else {
                return -1;
            }
        }
    }

    /**
     * Resolves type2 as seen from the concrete type/cls. hashMap caches results per type variable.
     * Array, parameterized and wildcard types are rebuilt only when a part actually changed;
     * otherwise the same instance comes back.
     */
    public static Type resolveTypeVariable(Type type, Class cls, Type type2, HashMap hashMap) {
        TypeVariable<?> typeVariable = null;
        TypeVariable<?> typeVariable2;
        resolve:
        do {
            if (!(type2 instanceof TypeVariable)) {
                if (type2 instanceof Class) {
                    Class<?> cls3 = (Class) type2;
                    if (cls3.isArray()) {
                        Class<?> componentType = cls3.getComponentType();
                        Type resolveTypeVariable = resolveTypeVariable(type, cls, componentType, hashMap);
                        if (!Objects.equals(componentType, resolveTypeVariable)) {
                            type2 = new he0(0, resolveTypeVariable);
                        }
                        break;
                    }
                }
                if (type2 instanceof GenericArrayType) {
                    GenericArrayType genericArrayType = (GenericArrayType) type2;
                    Type genericComponentType = genericArrayType.getGenericComponentType();
                    Type resolveTypeVariable2 = resolveTypeVariable(type, cls, genericComponentType, hashMap);
                    if (!Objects.equals(genericComponentType, resolveTypeVariable2)) {
                        type2 = new he0(0, resolveTypeVariable2);
                    }
                } else if (type2 instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type2;
                    Type ownerType = parameterizedType.getOwnerType();
                    Type resolveTypeVariable3 = resolveTypeVariable(type, cls, ownerType, hashMap);
                    boolean equals = Objects.equals(resolveTypeVariable3, ownerType);
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    int length2 = actualTypeArguments.length;
                    boolean z2 = false;
                    for (int i2 = 0; i2 < length2; i2++) {
                        Type resolveTypeVariable4 = resolveTypeVariable(type, cls, actualTypeArguments[i2], hashMap);
                        if (!Objects.equals(resolveTypeVariable4, actualTypeArguments[i2])) {
                            if (!z2) {
                                // Copy on first change only, so the argument array read from
                                // parameterizedType is never written to.
                                actualTypeArguments = (Type[]) actualTypeArguments.clone();
                                z2 = true;
                            }
                            actualTypeArguments[i2] = resolveTypeVariable4;
                        }
                    }
                    if (!equals || z2) {
                        type2 = new ie0(resolveTypeVariable3, (Class) parameterizedType.getRawType(), actualTypeArguments);
                    }
                } else if (type2 instanceof WildcardType) {
                    WildcardType wildcardType = (WildcardType) type2;
                    Type[] lowerBounds = wildcardType.getLowerBounds();
                    Type[] upperBounds = wildcardType.getUpperBounds();
                    // A lower bound resolves to `? super X` with upper bound Object. Otherwise a
                    // single upper bound resolves to `? extends X`.
                    if (lowerBounds.length == 1) {
                        Type resolveTypeVariable5 = resolveTypeVariable(type, cls, lowerBounds[0], hashMap);
                        // Identity comparison here, unlike the Objects.equals checks above. Any
                        // new instance counts as a change.
                        if (resolveTypeVariable5 != lowerBounds[0]) {
                            type2 = new je0(new Type[]{Object.class}, resolveTypeVariable5 instanceof WildcardType ? ((WildcardType) resolveTypeVariable5).getLowerBounds() : new Type[]{resolveTypeVariable5}, 0);
                        }
                    } else if (upperBounds.length == 1) {
                        Type resolveTypeVariable6 = resolveTypeVariable(type, cls, upperBounds[0], hashMap);
                        if (resolveTypeVariable6 != upperBounds[0]) {
                            type2 = new je0(resolveTypeVariable6 instanceof WildcardType ? ((WildcardType) resolveTypeVariable6).getUpperBounds() : new Type[]{resolveTypeVariable6}, EMPTY_TYPES, 0);
                        }
                    }
                }
                break;
            }
            typeVariable2 = (TypeVariable) type2;
            Type type3 = (Type) hashMap.get(typeVariable2);
            if (type3 != null) {
                // Void marks a variable that is still being resolved
                if (type3 == Void.TYPE) {
                    return type2;
                }
                return type3;
            }
            // The placeholder is stored before recursing, so a self-referencing bound ends instead
            // of looping forever.
            hashMap.put(typeVariable2, Void.TYPE);
            // Only the first variable in a chain of variable-to-variable hops gets the final
            // result cached.
            if (typeVariable == null) {
                typeVariable = typeVariable2;
            }
            GenericDeclaration genericDeclaration = typeVariable2.getGenericDeclaration();
            Class cls2 = genericDeclaration instanceof Class ? (Class) genericDeclaration : null;
            if (cls2 != null) {
                Type supertypeArgument = getSupertypeArgument(type, cls, cls2);
                if (supertypeArgument instanceof ParameterizedType) {
                    TypeVariable<?>[] typeParameters = cls2.getTypeParameters();
                    for (int i3 = 0; i3 < typeParameters.length; i3++) {
                        if (typeVariable2.equals(typeParameters[i3])) {
                            type2 = ((ParameterizedType) supertypeArgument).getActualTypeArguments()[i3];
                            // `continue` in a do-while re-tests the condition. Another variable or
                            // a concrete type keeps the loop going; the same variable ends it.
                            continue resolve;
                        }
                    }
                    // A variable declared by cls2 must be one of its type parameters.
                    Trace2.failAssertion();
                    return null;
                }
            }
            // With no class declaration or no parameterized supertype, the variable maps to itself
            // and the loop ends unresolved.
            type2 = typeVariable2;
        } while (type2 != typeVariable2);
        if (typeVariable != null) {
            hashMap.put(typeVariable, type2);
        }
        return type2;
    }

    public static uk0 withStep(wk0 intRange, int i) {
        if (i > 0) {
            int first = intRange.a;
            int last = intRange.b;
            // The step takes the direction of the existing range: a step of 2 on a range whose c
            // is 0 or less becomes -2.
            if (intRange.c <= 0) {
                i = -i;
            }
            return new uk0(first, last, i);
        }
        // Zero and negative steps are rejected.
        throw new IllegalArgumentException("Step must be positive, was: " + ((Object) Integer.valueOf(i)) + ".");
    }

    public static int getElementAsInt(int i, Object obj) {
        if (obj instanceof byte[]) {
            // Masking reads the slot as unsigned, so a stored 0xFF comes back as 255, not -1.
            return ((byte[]) obj)[i] & 255;
        }
        return obj instanceof short[] ? ((short[]) obj)[i] & 65535 : ((int[]) obj)[i];
    }

    public static void setElementAsInt(int i, int i2, Object obj) {
        // Narrowing casts keep only the low bits, so the caller must keep i2 within the slot
        // width.
        if (obj instanceof byte[]) {
            ((byte[]) obj)[i] = (byte) i2;
        } else if (obj instanceof short[]) {
            ((short[]) obj)[i] = (short) i2;
        } else {
            ((int[]) obj)[i] = i2;
        }
    }

    public static String typeToName(Type type) {
        // Classes use getName, so int[] prints as "[I"; other types use their own toString.
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    public static wk0 rangeOf(int i, int i2) {
        // The exclusive end is turned into an inclusive one, e.g. (0, 5) becomes (0, 4, 1).
        // Integer.MIN_VALUE is special-cased because i2 - 1 would wrap to MAX_VALUE.
        return i2 <= Integer.MIN_VALUE ? wk0.d : new wk0(i, i2 - 1, 1);
    }
}
