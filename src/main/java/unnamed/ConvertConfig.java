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

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.IQueryUrlsCallBack;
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

/**
 * One holder whose primary, secondary and tertiary fields mean different things for each type
 * code. Each method casts them for the variant it serves, so calling a method on another variant
 * throws ClassCastException.
 */
public final class ConvertConfig implements ImageSourceReader, ImageDecodeStep, ImageTransformer, SeekableItem, ImageLoader, ImageCallback, ImageHeaderReader, BitmapSource, ImageTypeSource {
    public static volatile ConvertConfig instance;
    public static volatile long oaidCallbackTime = -1L;
    public static volatile String oaid = "";
    public static JSONObject commonHeader;
    public static long inodeCallbackTime = -1L;
    public static final LoadAction LOAD_ACTION_TYPE_2 = new LoadAction(2, -9223372036854775807L);
    public static final LoadAction LOAD_ACTION_TYPE_3 = new LoadAction(3, -9223372036854775807L);
    public int type;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Type 16 starts an empty linked list, type 17 holds a transport-stream format for the given
     * sample MIME type, and type 23 keeps only the event name. Any other code creates a
     * single-thread loader and forces type to 1.
     */
    public ConvertConfig(String name, int type) {
        this.type = type;
        switch (type) {
            case 16:
                // Both fields share one node, so the list starts empty and toString begins walking
                // at secondary.next.
                tertiary = secondary = new LifecycleFlag();
                this.primary = name;
                return;
            case 17: {
                FormatBuilder builder = new FormatBuilder();
                builder.containerMimeType = MimeTypeUtils.normalize("video/mp2t");
                builder.sampleMimeType = MimeTypeUtils.normalize(name);
                this.primary = new FormatHolder(builder);
                return;
            }
            case 23:
                secondary = name;
                return;
            default: {
                String threadName = "ExoPlayer:Loader:".concat(name);
                String deviceTag = PlayerUtils.deviceTag;
                ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory(threadName, 1));
                IndexedAction release = new IndexedAction(13);
                // ends in the same state as the ExecutorLoader constructor
                this.type = 1;
                this.primary = new ExecutorLoader(service, release);
                return;
            }
        }
    }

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
        type = 18;
        primary = context;
        secondary = typedArray;
    }

    public ConvertConfig(CarrierUidFetcher result, String uidKey, CountDownLatch countDownLatch) {
        type = 24;
        this.secondary = result;
        this.primary = uidKey;
        this.tertiary = countDownLatch;
    }

    public ConvertConfig(ConfigEncoder encoder, ConfigDecoder config, ConfigCache cache) {
        type = 10;
        tertiary = encoder;
        secondary = config;
        primary = cache;
    }

    public ConvertConfig(ResourceManager manager, ResourceEntry entry) {
        type = 7;
        tertiary = manager;
        primary = new HashMap();
        secondary = entry;
    }

    public ConvertConfig(AudioTrackWriter writer) {
        type = 2;
        tertiary = writer;
        Handler createHandler = PlayerUtils.createHandler(null);
        primary = createHandler;
        StreamEventCallback callback = new StreamEventCallback(this);
        this.secondary = callback;
        writer.audioTrack.registerStreamEventCallback(new StreamEventListener(0, createHandler), callback);
    }

    /**
     * One SampleTrack slot per format, in the same order, filled later by initClosedCaptionTracks.
     */
    public ConvertConfig(List formats) {
        type = 19;
        this.primary = formats;
        this.secondary = new SampleTrack[formats.size()];
        SeiMessageQueue queue = new SeiMessageQueue(new CallbackDispatcher(9, this));
        this.tertiary = queue;
        // The queue holds at most three pending SEI messages.
        queue.setMaxSize(3);
    }

    public ConvertConfig(PaymentApi api, MMKV mmkv, AccountSession session, int type) {
        this.type = type;
        switch (type) {
            case 8:
                ApiService apiService = new ApiService(api);
                TokenCache tokenCache = new TokenCache(mmkv);
                ObfuscatedHolder obfuscatedHolder = new ObfuscatedHolder(2, session);
                this.primary = apiService;
                this.secondary = tokenCache;
                this.tertiary = obfuscatedHolder;
                return;
            default:
                PageLoader pageLoader = new PageLoader(api);
                PreferenceCache preferenceCache = new PreferenceCache(mmkv);
                MediaQueryHelper mediaQueryHelper = new MediaQueryHelper(1, session);
                this.primary = pageLoader;
                this.secondary = preferenceCache;
                this.tertiary = mediaQueryHelper;
        }
    }

    public ConvertConfig(AudioOffloadHelper helper) {
        type = 3;
        this.primary = helper;
        FileHandle fileHandle = (FileHandle) helper.fileHandle;
        // This getClass() call throws NullPointerException on a missing handle before any wrapper
        // is built. The same applies to the sink below.
        fileHandle.getClass();
        this.secondary = new FileSource(fileHandle);
        SinkHandle sinkHandle = (SinkHandle) helper.sinkHandle;
        sinkHandle.getClass();
        this.tertiary = new RealSink(sinkHandle);
    }

    public ConvertConfig(String deviceName, Map headers, byte[] postData) {
        type = 22;
        primary = deviceName;
        secondary = postData;
        tertiary = headers;
    }

    /**
     * Builds the app-function tag. Example: channel "xy" gives "sdk-and-lite_xy", while an empty
     * channel or "cn" leaves "sdk-and-lite".
     */
    public ConvertConfig() {
        type = 0;
        secondary = Constant.APP_FUNC;
        String str = ChannelConfig.channel;
        if (!TextUtils.isEmpty(str) && !TextUtils.equals("cn", ChannelConfig.channel)) {
            secondary = secondary + "_" + str;
        }
    }

    public ConvertConfig(StoreOwner owner, ArrayList binData, ByteArrayPool byteArrayPool) {
        this.type = 13;
        CheckUtils.checkNotNull(byteArrayPool, "Argument must not be null");
        this.secondary = byteArrayPool;
        this.tertiary = binData;
        this.primary = new StreamRewinder(owner, byteArrayPool);
    }

    public ConvertConfig(int type) {
        this.type = type;
    }

    /**
     * Returns "(package;versionCode)", for example "(pkg;12)". Returns "" for a null context or
     * any lookup failure.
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

    /**
     * Creates the shared instance lazily with the no-argument constructor. Synchronized, so only
     * one instance is created.
     */
    public static synchronized ConvertConfig getInstance() {
        if (instance == null) {
            instance = new ConvertConfig();
        }
        return instance;
    }

    public static synchronized void setRsaPublicKey(String key) {
        LogUtil.log("mspl", "setRsaPublicKey");
        // Empty keys are ignored, so a stored key is never overwritten with nothing.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The key is persisted before the in-memory copy is updated.
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.get().appContext).edit().putString("trideskey", key).apply();
        KeyHolder.rsaPublicKey = key;
    }

    // hex timestamp followed by four random digits
    public static String generateVirtualId() {
        String s = Long.toHexString(System.currentTimeMillis());
        Random random = new Random();
        // The value is nextInt(9000)+1000, which is always 1000..9999.
        return EnumStrings.builderOf(s).append(random.nextInt(9000) + 1000).toString();
    }

    public boolean hasValueSetItems() {
        ValueSet valueSet = (ValueSet) this.primary;
        return valueSet != null && !valueSet.isEmpty();
    }

    public static boolean isNullOrEmpty(String appFunc) {
        return appFunc == null || appFunc.isEmpty();
    }

    /**
     * Needs at least 9 bytes: two ints and one unsigned byte. A message is queued only if all
     * three header values match. The cursor has already moved past those 9 bytes when it is
     * queued.
     */
    public void handleSeiMessage(long timeUs, ByteCursor data) {
        if (data.bytesLeft() >= 9) {
            int providerCode = data.readInt();
            int userIdentifier = data.readInt();
            int userDataTypeCode = data.readUnsignedByte();
            if (providerCode == 434 && userIdentifier == 1195456820 && userDataTypeCode == 3) {
                ((SeiMessageQueue) this.tertiary).add(timeUs, data);
            }

        }
    }

    /**
     * Creates one text track per configured format. A format whose MIME type is not CEA-608 or
     * CEA-708 fails checkArgument and throws.
     */
    public void initClosedCaptionTracks(ExtractorSink output, TrackBuilder idGenerator) {
        SampleTrack[] tracks = (SampleTrack[]) this.secondary;
        for (int i = 0; i < tracks.length; i++) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            SampleTrack track = output.createTrack(idGenerator.trackId, 3);
            FormatHolder format = (FormatHolder) ((List) this.primary).get(i);
            String mimeType = format.sampleMimeType;
            ArgumentChecks.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: %s", mimeType);
            FormatBuilder builder = new FormatBuilder();
            idGenerator.checkInitialized();
            builder.id = (String) idGenerator.formatId;
            builder.containerMimeType = MimeTypeUtils.normalize("video/mp2t");
            builder.sampleMimeType = MimeTypeUtils.normalize(mimeType);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            track.setFormat(new FormatHolder(builder));
            tracks[i] = track;
        }
    }

    /**
     * Clears the cache only if the stored pending order id equals str. Two nulls count as equal.
     */
    public void clearPendingOrderId(String str) {
        PreferenceCache cache = (PreferenceCache) this.secondary;
        synchronized (cache) {
            String s = cache.store.getString("alipay_pending_order_id");
            if (str == null ? s == null : str.equals(s)) {
                cache.clear();
            }
        }
    }

    /**
     * A resource-id colour list wins. If there is no id, or it resolves to null, the TypedArray's
     * own value is returned.
     */
    public ColorStateList getColorStateListAttr(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        ColorStateList stateList = null;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                stateList = LogUtil.getColorStateList((Context) primary, resourceId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public Drawable getDrawableAttr(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return DrawableResources.getDrawable((Context) primary, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    public @Nullable
    Drawable getCachedDrawableAttr(int i) {
        Drawable drawable = null;
        if (((TypedArray) this.secondary).hasValue(i)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
            if (resourceId != 0) {
                DrawableCache drawableCache = DrawableCache.getInstance();
                Context context = (Context) primary;
                synchronized (drawableCache) {
                    drawable = drawableCache.cache.getDrawable(context, resourceId, true);
                }
            }
        }
        return drawable;
    }

    /**
     * Returns null when there is no resource id or the context is restricted. The TypedValue is
     * created once and reused in tertiary.
     */
    public @Nullable
    Typeface getFontAttr(int i, int i2, @Nullable FontTarget target) {
        Typeface typeface = null;
        int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
        if (resourceId != 0) {
            TypedValue typedValue = (TypedValue) this.tertiary;
            if (typedValue == null) {
                typedValue = new TypedValue();
                this.tertiary = typedValue;
            }
            Context context = (Context) primary;
            ThreadLocal cache = FontLoader.resourceCache;
            if (!context.isRestricted()) {
                typeface = FontLoader.loadFont(context, resourceId, typedValue, i2, target, true);
            }
        }
        return typeface;
    }

    /**
     * With no account, returns null without touching the cache. Any other miss clears the cache.
     */
    public @Nullable
    OrderInfo getCachedAuthToken() {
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
                    // Valid only if the value is non-empty, savedAt is positive and not in the
                    // future, and the age is at most 604800000 ms (7 × 24 × 3600 × 1000, i.e. 7
                    // days).
                    if (!(value == null || value.isEmpty() || savedAt <= 0 || currentTimeMillis < savedAt || currentTimeMillis - savedAt > 604800000)) {
                        return order;
                    }
                }
            }
            // Reached on a missing entry, another account's entry, or an expired entry. All of
            // them wipe the stored order.
            cache.clear();
            return null;
        }
    }

    public @Nullable
    AccessToken getCachedUserInfo() {
        // Same rules as getCachedAuthToken, but with a shorter lifetime.
        IndexedText account = ((ObfuscatedHolder) this.tertiary).getAccount();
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
                    // The age limit is 7200000 ms (2 × 3600 × 1000), i.e. 2 hours.
                    if (!(SharedUtils.isBlank(value) || savedAt <= 0 || currentTimeMillis < savedAt || currentTimeMillis - savedAt > 7200000)) {
                        return token;
                    }
                }
            }
            cache.clear();
            return null;
        }
    }

    public boolean hasCachedSession() {
        return ((DataSourceConfig) this.secondary) != null;
    }

    public void recycleAttributes() {
        ((TypedArray) this.secondary).recycle();
    }

    public static ConvertConfig obtainStyledAttributes(Context context, AttributeSet set, int[] iArr, int i) {
        return new ConvertConfig(context, context.obtainStyledAttributes(set, iArr, i, 0));
    }

    /**
     * The entry is removed from the map first. An unknown handle then throws NullPointerException
     * at getClass().
     */
    public void releaseLoadedItem(ResourceHandle handle) {
        ResourceEntry entry = (ResourceEntry) ((HashMap) this.primary).remove(handle);
        entry.getClass();
        RefCounted counted = (RefCounted) ((ResourceManager) this.tertiary).activeEntries.get(entry);
        if (counted != null) {
            // The decrement is done under the counter's own lock, so concurrent releases are not
            // lost.
            synchronized (counted) {
                counted.refCount--;
            }
            return;
        }
    }

    @Override
    public void onSdkEvent(String data) {
        // Starts as the success code. A non-zero result replaces it with that code, and any
        // exception replaces it with "51128".
        String status = "01128";
        String result = "";
        switch (this.type) {
            case 23:
                // Each header field is added in its own try block, so one failure does not stop
                // the rest or the event send.
                JSONObject commonHeader = ConvertConfig.commonHeader;
                if (commonHeader != null) {
                    try {
                        commonHeader.put("oaid", oaid);
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                }

                // u_t is attached only when the event version is not "3" and the last carrier
                // report succeeded.
                if (!CheckUtils.areEqual((String) this.primary, "3")) {
                    try {
                        UaidConfig config = ConfigRegistry.config;
                        ReportExtra report = ConfigRegistry.getReport();
                        if (CheckUtils.areEqual((String) report.resultCode, "01128") && commonHeader != null) {
                            String reportJson = report.toJson().toString();
                            commonHeader.put("u_t", new JSONObject(reportJson));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                if (commonHeader != null) {
                    try {
                        ReportInfo info = ReportInfoHolder.info;
                        String inodes = Arrays.toString((int[]) ReportInfoHolder.info.inodes);
                        inodes.getClass();
                        commonHeader.put("inode", inodes);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                String eventName = (String) this.secondary;
                String eventVersion = (String) this.primary;
                // The URL is the event name followed by the version, or just the name when the
                // version is null.
                String url = eventName.concat(eventVersion != null ? eventVersion : "");

                try {
                    JSONObject root = new JSONObject();
                    root.put("header", commonHeader);
                    root.put("event_name", (String) this.secondary);
                    root.put("local_time", String.valueOf(System.currentTimeMillis()));
                    root.put("sdk_init_time", String.valueOf(TaskUtils.sdkInitTime));
                    root.put("oaid_callback_time", String.valueOf(oaidCallbackTime));
                    root.put("inode_callback_time", String.valueOf(inodeCallbackTime));
                    String configTag = ConfigHolder.configTag;
                    root.put("config_callback_time", String.valueOf(ConfigHolder.configCallbackTime));
                    root.put("event_version", (String) this.primary);

                    // The session id is created once per process and reused by every later event.
                    if (CommonUtils.isEmpty(PacketContext.sessionId)) {
                        String sessionId = UUID.randomUUID().toString();
                        sessionId.getClass();
                        PacketContext.sessionId = sessionId;
                    }

                    root.put("session_id", PacketContext.sessionId);
                    root.put("session_num", PacketContext.sessionNum);
                    JSONObject jsonObject = (JSONObject) this.tertiary;
                    root.put("params", jsonObject != null ? jsonObject.toString() : null);
                    MultiTaskRunnable task = new MultiTaskRunnable(url, root, data);
                    (new Thread(task)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
                break;
            default:
                try {
                    JSONObject root = new JSONObject(data);
                    String code = String.valueOf(root.getInt("result"));
                    if ("0".equals(code)) {
                        String hexData = root.getString("data");
                        byte[] key = CryptoUtil.keyBytes;
                        // Odd-length hex gets a leading zero so digits pair up. Example: "abc"
                        // becomes "0abc", which decodes to two bytes.
                        if (hexData.length() % 2 != 0) {
                            StringBuilder padded = new StringBuilder();
                            padded.append("0");
                            padded.append(hexData);
                            hexData = padded.toString();
                        }

                        // hex string to bytes
                        int length = hexData.length() / 2;
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int offset = i * 2;
                            bytes[i] = (byte) Integer.parseInt(hexData.substring(offset, offset + 2), 16);
                        }

                        // primary holds the key string for this variant.
                        String content = CryptoUtil.decrypt(false, bytes, (String) this.primary);

                        JSONObject jsonObject = new JSONObject(content);
                        String accessCode = jsonObject.getString("accessCode");
                        accessCode.getClass();
                        result = accessCode;
                    } else {
                        status = code;
                    }
                } catch (Exception e) {
                    status = "51128";
                }

                // The report is written and the latch released on every path, so the waiting
                // thread never blocks on a parse failure.
                ReportExtra report = ((CarrierUidFetcher) this.secondary).result;
                report.accessCode = result;
                report.resultCode = status;
                report.authMode = "2";
                report.reportMode = "2";
                report.retryCount = 0;
                report.updateTime = System.currentTimeMillis();
                ((CountDownLatch) this.tertiary).countDown();

        }
    }

    /**
     * The whole remaining payload becomes one sample, timed from the clock's last timestamp plus
     * offset, or from the first sample time if none is set yet.
     */
    @Override
    public void onFrameData(ByteCursor data) {
        ((PlaybackClock) this.secondary).getClass();
        String deviceTag = PlayerUtils.deviceTag;
        PlaybackClock clock = (PlaybackClock) this.secondary;
        long timeUs;
        synchronized (clock) {
            long lastTimestampUs = clock.lastTimestampUs;
            if (lastTimestampUs != -9223372036854775807L) {
                timeUs = lastTimestampUs + clock.timestampOffsetUs;
            } else {
                timeUs = clock.getFirstSampleTimestampUs();
            }
        }
        long offsetUs;
        PlaybackClock current = clock = (PlaybackClock) this.secondary;

        synchronized (clock) {
            offsetUs = current.timestampOffsetUs;
        }
        // -9223372036854775807 is treated as unset. No sample is written until both the time and
        // the offset are known.
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            // The format is rebuilt and re-sent only when the offset changes.
            if (offsetUs != ((FormatHolder) this.primary).subsampleOffsetUs) {
                FormatBuilder builder = ((FormatHolder) this.primary).buildUpon();
                builder.subsampleOffsetUs = offsetUs;
                FormatHolder format = new FormatHolder(builder);
                this.primary = format;
                ((SampleTrack) this.tertiary).setFormat(format);
            }

            int size = data.bytesLeft();
            ((SampleTrack) this.tertiary).sampleData(size, data);
            ((SampleTrack) this.tertiary).sampleMetadata(timeUs, 1, size, 0, null);
        }
    }

    /**
     * Pooled objects are marked released before going back to the pool. Lists are emptied unless
     * the transformer kind is 10.
     */
    @Override
    public boolean onObjectRecycled(Object o) {
        if (o instanceof Poolable) {
            ((Poolable) o).getStateVerifier().isReleased = true;
        }

        switch (((ResourceTransformer) this.secondary).kind) {
            case 10:
                break;
            default:
                ((List) o).clear();
        }

        return ((PoolAdapter) this.tertiary).release(o);
    }

    @Override
    public Uri getUri() {
        return (Uri) primary;
    }

    /**
     * Each reader rewinds the shared buffered stream first, so it always parses from the start of
     * the data.
     */
    @Override
    public int readBitmapHeader() {
        ArrayList parsers = (ArrayList) this.tertiary;
        SourceStream stream = (SourceStream) ((StreamRewinder) this.primary).bufferedStream;
        stream.reset();
        return SharedUtils.getOrientation(parsers, stream, (ByteArrayPool) this.secondary);
    }

    @Override
    public SourceBuffer getOutputSink() {
        return (FileSource) this.secondary;
    }

    /**
     * Type 12 labels height values and every other type labels weight values, using the value at
     * index i.
     */
    @Override
    public String getTitleAt(int i) {
        switch (type) {
            case 12:
                return ((HeightFragment) this.tertiary).getString(R.string.questionnaire_height_value, ((ArrayList) this.secondary).get(i));
            default:
                return ((WeightFragment) this.tertiary).getString(R.string.questionnaire_weight_value, ((ArrayList) this.secondary).get(i));
        }
    }

    @Override
    public void onReleased() {
    }

    @Override
    public Uri getFallbackUri() {
        return (Uri) tertiary;
    }

    @Override
    public Object acquireObject() {
        // When the pool is empty, a new object is made by the factory. Either way, it is marked
        // not released before it is handed out.
        Object o = ((PoolAdapter) this.tertiary).acquire();

        if (o == null) {
            o = ((ObjectFactory) this.primary).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                o.getClass().toString();
            }
        }

        if (o instanceof Poolable) {
            ((Poolable) o).getStateVerifier().isReleased = false;
        }

        return o;
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        SourceStream stream = (SourceStream) ((StreamRewinder) this.primary).bufferedStream;
        stream.reset();
        return StatSender.decodeStream(stream, options, this);
    }

    /**
     * Returns the selected index that setCurrent stored in primary[0], not the number of items.
     */
    @Override
    public int getCount() {
        switch (type) {
            case 12:
                return ((int[]) this.primary)[0];
            default:
                return ((int[]) this.primary)[0];
        }

    }

    /**
     * Ignored when the fragment has no activity. Otherwise the index, the picker and the view
     * model are updated together.
     */
    @Override
    public void setCurrent(int i) {
        switch (type) {
            case 12:
                HeightFragment heightFragment = (HeightFragment) tertiary;
                if (heightFragment.activity != null) {
                    ((int[]) primary)[0] = i;
                    ((HeightPickerBinding) heightFragment.binding).picker.setSelectedItem(i);
                    WomanQuestionnaireActivity activity = heightFragment.activity;
                    // Unboxing throws NullPointerException if the list holds null at i.
                    int intValue = (Integer) ((ArrayList) secondary).get(i);
                    activity.questionnaireViewModel.setHeight(intValue);
                    return;
                }
                break;
            default:
                WeightFragment weightFragment = (WeightFragment) tertiary;
                if (weightFragment.activity != null) {
                    ((int[]) primary)[0] = i;
                    ((WeightPickerBinding) weightFragment.binding).picker.setSelectedItem(i);
                    WomanQuestionnaireActivity womanQuestionnaireActivity = weightFragment.activity;
                    int intValue = (Integer) ((ArrayList) secondary).get(i);
                    womanQuestionnaireActivity.questionnaireViewModel.setWeight(intValue);
                    return;
                }
                break;
        }
    }

    @Override
    public boolean hasMatchingParser() throws ReadException {
        ArrayList parsers = (ArrayList) this.tertiary;
        SourceStream stream = (SourceStream) ((StreamRewinder) this.primary).bufferedStream;
        stream.reset();
        ByteArrayPool pool = (ByteArrayPool) this.secondary;
        // Marks 5242880 bytes (5 × 1024 × 1024) so every parser can rewind to the same start.
        stream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageParser parser = (ImageParser) parsers.get(i);

            boolean fResult;
            try {
                fResult = parser.matches(stream, pool);
            } finally {
                // Rewinds even when a parser throws, so the next parser and later readers see the
                // stream from the beginning.
                stream.reset();
            }

            if (fResult) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ClipDescription getClipDescription() {
        return (ClipDescription) secondary;
    }

    /**
     * Order of preference: freshly parsed URLs, then the fallback map, else failure code -5.
     */
    @Override
    public void callbackGrsUrls(GrsConfig grsConfig) {
        Map fallbackUrls = (Map) this.secondary;
        IQueryUrlsCallBack callBack = (IQueryUrlsCallBack) this.tertiary;
        String body = grsConfig.body;
        String serviceName = (String) this.primary;

        HashMap urls = AudioOffloadHelper.parseUrls(body, serviceName);
        if (!urls.isEmpty()) {
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Get URL from Current Called GRS Server Return [%s] Urls: %s", new Object[]{serviceName, StringUtils.anonymizeMessage(new JSONObject(urls).toString())});
            callBack.onCallBackSuccess(urls);
        } else if (!fallbackUrls.isEmpty()) {
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Return [%s] Url: %s", new Object[]{serviceName, StringUtils.anonymizeMessage(new JSONObject(fallbackUrls).toString())});
            callBack.onCallBackSuccess(fallbackUrls);
        } else {
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls：Return [%s] Urls is Empty", new Object[]{serviceName});
            callBack.onCallBackFail(-5);
        }
    }

    @Override
    public Object getNullValue() {
        return null;
    }

    /**
     * Pins the mark limit to the current buffer size, under the stream's lock.
     */
    @Override
    public void resetLength() {
        SourceStream stream = (SourceStream) ((StreamRewinder) this.primary).bufferedStream;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public @Nullable
    HeldResource transformDrawable(HeldResource resource, EncodeOptions options) {
        Drawable drawable = (Drawable) resource.get();

        if (drawable instanceof BitmapDrawable) {
            BitmapTranscoder transcoder = (BitmapTranscoder) this.secondary;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return transcoder.transcode(BitmapResources.wrapBitmap((BitmapStore) primary, bitmap), options);
        } else if (drawable instanceof AnimatedFrameDrawable) {
            ResourceTransformer transformer = (ResourceTransformer) this.tertiary;
            return transformer.transcode(resource, options);
        } else {
            // We don't have a transcoder for this entry.
            return null;
        }
    }

    @Override
    public ImageHeaderParser$ImageType getImageType() {
        ArrayList parsers = (ArrayList) this.tertiary;
        SourceStream stream = (SourceStream) ((StreamRewinder) this.primary).bufferedStream;
        stream.reset();
        return SharedUtils.getImageType(parsers, stream, (ByteArrayPool) this.secondary);
    }

    @Override
    public String toString() {
        // Type 16 prints "name{a, b}" by walking the node list, type 22 prints the URL and
        // headers, and other types use Object.toString.
        switch (type) {
            case 16:
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.primary);
                builder.append('{');
                LifecycleFlag node = (LifecycleFlag) ((LifecycleFlag) this.secondary).next;
                String separator = "";
                while (node != null) {
                    ListedValue value = (ListedValue) node.value;
                    builder.append(separator);
                    if (value != null && ListedValue.class.isArray()) {
                        String s = Arrays.deepToString(new Object[]{value});
                        builder.append(s, 1, s.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    node = (LifecycleFlag) node.next;
                    separator = ", ";
                }
                return builder.append('}').toString();
            case 22:
                return String.format("<UrlConnectionConfigure url=%s headers=%s>", (String) this.primary, (Map) this.tertiary);
            default:
                return super.toString();
        }
    }

    /**
     * Returns the number of entries, not the selected index.
     */
    @Override
    public int getCurrent() {
        switch (type) {
            case 12:
                return ((ArrayList) this.secondary).size();
            default:
                return ((ArrayList) this.secondary).size();
        }
    }

    @Override
    public ByteSink getSourceRequest() {
        return (RealSink) tertiary;
    }

    /**
     * The first part of the string is built once and cached in primary. The IMSI and IMEI values
     * are persisted, so later calls reuse them.
     */
    public String buildUserAgent(ActivityState action, SessionInfo session) {
        Context context = AppContextHolder.get().appContext;
        if (PacketContext.deviceInfo == null) {
            PacketContext.deviceInfo = new PacketContext(8);
        }

        if (TextUtils.isEmpty((String) this.primary)) {
            String s = "Android " + Build.VERSION.RELEASE;
            String deviceModel = ThreadUtils.getDeviceModel();
            String localeStr = context.getResources().getConfiguration().locale.toString();
            TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm");
            String networkType = ThreadUtils.getNetworkType(context);
            TextView textView = new TextView(context);
            String s3 = Float.toString(textView.getTextSize());
            StringBuilder sb2 = EnumStrings.joinValues("Msp/15.8.42 (", s, ";", deviceModel, ";");
            ActionParser.appendAll(sb2, localeStr, ";https;", networkType, ";");
            primary = sb2.append(s3).toString();
        }

        String format = StringFormat.format(PacketContext.getDeviceInfo(context));
        Context imsiContext = AppContextHolder.get().appContext;
        boolean rooted = false;
        SharedPreferences imsiPreferences = imsiContext.getSharedPreferences("virtualImeiAndImsi", 0);
        Context fallbackContext = null;
        String virtualImsi = imsiPreferences.getString("virtual_imsi", null);
        boolean empty = TextUtils.isEmpty(virtualImsi);
        String defaultId = "000000000000000";
        // The virtual IMSI is chosen once. Without a device token it takes chars 3..17 of the
        // device id (15 chars) when the id has at least 18 chars, and a generated id otherwise.
        // With a token it is fifteen zeros.
        if (empty) {
            if (TextUtils.isEmpty((String) SessionInfo.get(imsiContext).deviceToken)) {
                String deviceId = AppContextHolder.get().getDeviceId();
                virtualImsi = !TextUtils.isEmpty(deviceId) && deviceId.length() >= 18 ? deviceId.substring(3, 18) : generateVirtualId();
            } else {
                if (PacketContext.deviceInfo == null) {
                    PacketContext.deviceInfo = new PacketContext(8);
                }
                virtualImsi = "000000000000000";
            }
            imsiPreferences.edit().putString("virtual_imsi", virtualImsi).apply();
        }
        Context imeiContext = AppContextHolder.get().appContext;
        SharedPreferences imeiPreferences = imeiContext.getSharedPreferences("virtualImeiAndImsi", 0);
        String virtualImei = imeiPreferences.getString("virtual_imei", null);
        // The virtual IMEI is chosen once. It is generated when there is no device token, and
        // stays fifteen zeros otherwise.
        if (TextUtils.isEmpty(virtualImei)) {
            if (TextUtils.isEmpty((String) SessionInfo.get(imeiContext).deviceToken)) {
                defaultId = generateVirtualId();
            } else if (PacketContext.deviceInfo == null) {
                PacketContext.deviceInfo = new PacketContext(8);
            }
            imeiPreferences.edit().putString("virtual_imei", defaultId).apply();
            virtualImei = defaultId;
        }
        // Overwritten with the session's app key on every call.
        tertiary = (String) session.appKey;
        // Fields are separated by ';', so any ';' in the manufacturer or model is replaced with a
        // space.
        String manufacturer = Build.MANUFACTURER.replace(";", " ");
        String model = Build.MODEL.replace(";", " ");
        // common locations of an su binary
        String[] suPaths = new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

        // The first existing path sets the flag and stops the scan.
        for (String path : suPaths) {
            if (new File(path).exists()) {
                rooted = true;
                break;
            }
        }

        StringBuilder builder = new StringBuilder();
        ActionParser.appendAll(builder, (String) primary, ";", format, ";-1;-1;1;000000000000000;000000000000000;");
        ActionParser.appendAll(builder, (String) tertiary, ";", manufacturer, ";");
        builder.append(model);
        builder.append(";");
        builder.append(rooted);
        builder.append(";00:00:00:00:00:00;-1;-1;");
        // secondary is the app-function tag from the no-argument constructor.
        ActionParser.appendAll(builder, (String) secondary, ";", virtualImsi, ";");
        builder.append(virtualImei);
        builder.append(";-1;00");

        String signString = ClickInfoReader.getSignature(action, context);
        String ua = (String) SessionInfo.get(context).deviceToken;
        Context applicationContext = context != null ? context.getApplicationContext() : fallbackContext;

        PacketContext tracker = new PacketContext(3);
        SdkRequest sdkAction = new SdkRequest(action, applicationContext, ua, signString);

        String httpResponse = (String) RetryHelper.execute(4, 10L, TimeUnit.SECONDS, tracker, sdkAction, true, 3L, TimeUnit.SECONDS, action, true);
        // The response is appended after ";;;" only when it is non-empty. The closing ")" is
        // always added.
        if (!TextUtils.isEmpty(httpResponse)) {
            builder.append(";;;");
            builder.append(httpResponse);
        }

        builder.append(")");
        return builder.toString();
    }

    public ConvertConfig(ExecutorLoader loader) {
        this.type = 1;
        this.primary = loader;
    }

    /**
     * Keeps the clock for onFrameData and creates the output track with the stored format.
     */
    @Override
    public void initTrack(PlaybackClock clock, ExtractorSink output, TrackBuilder idGenerator) {
        this.secondary = clock;
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        SampleTrack track = output.createTrack(idGenerator.trackId, 5);
        tertiary = track;
        track.setFormat((FormatHolder) primary);
    }

    /**
     * Type 21 falls back to the given URLs, or fails with -3. Other types record "51128" and
     * release the latch so the waiter is not left blocked.
     */
    @Override
    public void onFailure() {
        switch (type) {
            case 21:
                IQueryUrlsCallBack callBack = (IQueryUrlsCallBack) this.tertiary;
                String serviceName = (String) this.primary;
                Map urls = (Map) this.secondary;
                if (!urls.isEmpty()) {
                    Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Return [%s] Urls: %s", new Object[]{serviceName, StringUtils.anonymizeMessage(new JSONObject(urls).toString())});
                    callBack.onCallBackSuccess(urls);
                } else {
                    Logger.i("a", "GrsClientManager.ayncGetGrsUrls：Return [%s] Urls is Empty", new Object[]{serviceName});
                    callBack.onCallBackFail(-3);
                }
                return;
            default:
                ((CarrierUidFetcher) this.secondary).result.resultCode = "51128";
                ((CountDownLatch) this.tertiary).countDown();
        }
    }

    public static class Constant {
        public static final String APP_FUNC = "sdk-and-lite";
    }
}
