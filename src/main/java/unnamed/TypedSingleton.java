/*
 * Implements many callback interfaces in one class. The int kind fixed at construction selects the
 * behaviour of transform (response-body conversion), compressBitmap (JPEG re-encoding) and
 * toString; the other methods behave the same for every kind. The static side runs a worker
 * HandlerThread. getInstance creates that thread once, together with the SQL helper, and reads an
 * identifier-support property. requestDeviceInfo posts a message to the thread and waits up to 2 s
 * on lock before updating the app id fields. createDecoder builds a metadata decoder per MIME
 * type, and supportsMimeType accepts the same types.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

import javax.net.ssl.SSLSocket;

/**
 * Shared instances whose behaviour depends on their kind: body conversion, bitmap
 * transcoding, socket adapter lookup, metadata decoder creation and similar callbacks.
 * Also owns the worker thread used to request device identifier information.
 */
public final class TypedSingleton implements BodyConverter, TimeMapper, ExtractionResult, ProviderFactory, BitmapTranscoder, InsetsListener, MenuCallback, SocketMatcher, TrackCallback, BrandDescriptor {

    /** Lock guarding device info requests. */
    public static final Object lock = new Object();
    
    /**
     * Selects the behaviour of transform, compressBitmap and toString; the constants below hold
     * one shared instance per kind.
     */
    public final int kind;

    /** Whether the device reports identifier support. */
    public static boolean identifierSupported = false;

    public static HandlerThread sqlThread;
    public static volatile SqlHelper helper;
    public static Context appContext;
    public static volatile TypedSingleton instance;

    /**
     * Set only by getInstance; requestDeviceInfo uses it directly, so getInstance must have run
     * first.
     */
    public static SqlHandler sqlHandler;

    /** The cached app id. */
    public static String cachedAppId;

    /** The pending app id. */
    public static String pendingAppId;

    /** The device id provider. */
    public static DeviceIdProvider deviceIdProvider;

    // Shared instances, one per kind
    public static final TypedSingleton KIND_1 = new TypedSingleton(1);
    /**
     * Kinds 2 to 5 select the transform conversions, kind 15 gives the NoDeclaredBrand name, and
     * kind 19 makes compressBitmap return the resource unchanged.
     */
    public static final TypedSingleton BUFFERING_CONVERTER = new TypedSingleton(2);
    public static final TypedSingleton RESPONSE_CONVERTER = new TypedSingleton(3);
    public static final TypedSingleton BODY_CONVERTER = new TypedSingleton(4);
    public static final TypedSingleton UNIT_CONVERTER = new TypedSingleton(5);
    public static final TypedSingleton KIND_6 = new TypedSingleton(6);
    public static final TypedSingleton KIND_7 = new TypedSingleton(7);
    public static final TypedSingleton KIND_8 = new TypedSingleton(8);
    public static final TypedSingleton KIND_9 = new TypedSingleton(9);
    public static final TypedSingleton KIND_10 = new TypedSingleton(10);
    public static final TypedSingleton KIND_11 = new TypedSingleton(11);
    public static final TypedSingleton KIND_12 = new TypedSingleton(12);
    public static final TypedSingleton KIND_13 = new TypedSingleton(13);
    public static final TypedSingleton KIND_14 = new TypedSingleton(14);
    public static final TypedSingleton NO_DECLARED_BRAND = new TypedSingleton(15);
    public static final TypedSingleton KIND_16 = new TypedSingleton(16);
    public static final TypedSingleton KIND_17 = new TypedSingleton(17);
    public static final TypedSingleton KIND_18 = new TypedSingleton(18);
    public static final TypedSingleton PASSTHROUGH_TRANSCODER = new TypedSingleton(19);
    public static final TypedSingleton KIND_20 = new TypedSingleton(20);

    public TypedSingleton(int kind) {
        this.kind = kind;
    }

    /**
     * Maps five metadata MIME types to their decoders. Any other type, including null, is reported
     * through Failures.illegalState.
     */
    public MediaDecoder createDecoder(FormatHolder format) {
        String mime = format.sampleMimeType;

        if (mime != null) {
            switch (mime) {
                case "application/vnd.dvb.ait":
                    return new EventDecoder(0);
                case "application/x-icy":
                    return new IcyMetadataDecoder();
                case "application/id3":
                    return new Id3MetadataDecoder(null);
                case "application/x-emsg":
                    return new EventDecoder(1);
                case "application/x-scte35":
                    return new Scte35MetadataDecoder();
                default:
                    break;
            }
        }

        Failures.illegalState(TextJoiner.join("Attempted to create decoder for unsupported MIME type: ", mime));
        return null;
    }

    /**
     * Accepts exactly the five MIME types createDecoder handles, so callers can check before
     * creating a decoder.
     */
    public boolean supportsMimeType(FormatHolder format) {
        String mime = format.sampleMimeType;
        return "application/id3".equals(mime) || "application/x-emsg".equals(mime) || "application/x-scte35".equals(mime) || "application/x-icy".equals(mime) || "application/vnd.dvb.ait".equals(mime);
    }

    @Override
    public DrmProvider createDefaultProvider(DataSourceConfig config) {
        // Returns the same shared provider for every config.
        return MediaBuffer.INSTANCE;
    }

    @Override
    public void onTrackSelected(TrackHolder track) {
    }

    @Override
    public void releaseResource(TrackHolder track) {
        track.release();
    }

    @Override
    public boolean isConscryptSocket(SSLSocket socket) {
        // Matches on the class-name prefix only, without loading any class.
        return StringUtil.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public SslSocketAdapter getSocketAdapter(SSLSocket socket) throws NoSuchMethodException {
        Class cl = socket.getClass();

        Class type = cl;
        // Walks up the superclass chain to the first class whose simple name is OpenSSLSocketImpl;
        // the adapter is built for that ancestor, not for the socket's own class. Reaching the top
        // without a match throws AssertionError.
        while (!type.getSimpleName().equals("OpenSSLSocketImpl")) {
            type = type.getSuperclass();
            if (type == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + cl);
            }
        }

        return new OpenSslSocketAdapter(type);
    }

    @Override
    public CachedResource compressBitmap(CachedResource resource, EncodeOptions options) {
        // Kind 19 returns the resource untouched. Every other kind re-encodes the bitmap as JPEG
        // at quality 100 and recycles the original, so the input resource must not be used
        // afterwards.
        switch (this.kind) {
            case 19:
                break;
            default:
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                ((Bitmap) resource.get()).compress(Bitmap.CompressFormat.JPEG, 100, stream);
                resource.recycle();
                resource = new ByteArrayBitmap(stream.toByteArray());
        }

        return resource;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                return "NoDeclaredBrand";
            default:
                return super.toString();
        }
    }

    @Override
    public long getAdjustedTime(long time) {
        // Identity mapping: the time is returned unchanged.
        return time;
    }

    @Override
    public void onDataSent(MenuModel menu, boolean closing) {
    }

    public static TypedSingleton getInstance(Context context) {
        if (instance == null) {
            synchronized (TypedSingleton.class) {
                appContext = context.getApplicationContext();
                instance = new TypedSingleton(0);
            }
        }
        // The helper block re-checks inside the lock, so the worker thread, handler and helper are
        // created once.
        if (helper == null) {
            synchronized (TypedSingleton.class) {
                if (helper != null) {
                    return instance;
                }
                appContext = context.getApplicationContext();
                sqlThread = new HandlerThread("SqlWorkThread");
                // The thread is started first, because getLooper only returns a looper for a
                // started thread.
                sqlThread.start();
                sqlHandler = new SqlHandler(sqlThread.getLooper());
                Context ctx = appContext;
                SqlHelper sqlHelper = new SqlHelper();
                sqlHelper.context = ctx;
                helper = sqlHelper;
                // Identifier support is read once, when the helper is first created.
                checkIdentifierSupport();
            }
        }
        return instance;
    }

    public static void requestDeviceInfo(int type) {
        // Sends message 11 carrying the type, plus an appid entry for types 1 and 2. Calling wait
        // while holding lock releases it, so another thread can notify it during the wait.
        synchronized (lock) {
            SqlHandler sqlHandler = TypedSingleton.sqlHandler;
            Message message = sqlHandler.obtainMessage();
            message.what = 11;
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            if (type == 1 || type == 2) {
                String app_id = null;
                bundle.putString("appid", app_id);
            }
            message.setData(bundle);
            sqlHandler.sendMessage(message);
            long start = SystemClock.uptimeMillis();
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A return after less than 2 s counts as a reply, and the case for the type then
            // clears pendingAppId; type 0 first moves it into cachedAppId. A wait that runs the
            // full 2 s leaves both fields unchanged.
            if (SystemClock.uptimeMillis() - start < 2000L) {
                switch (type) {
                    case 4:
                        pendingAppId = null;
                        break;
                    case 0:
                        cachedAppId = pendingAppId;
                        pendingAppId = null;
                        break;
                    case 1:
                        String app_id = null;
                        if (pendingAppId != app_id) {
                            pendingAppId = null;
                        }
                        break;
                    case 2:
                        if (pendingAppId != null) {
                            pendingAppId = null;
                        }
                        pendingAppId = null;
                    default:
                }
            }
        }
    }

    /**
     * Check if device supports identifier.
     */
    public static void checkIdentifierSupport() {
        // Defaults to "0", so any failure to read the property leaves identifierSupported false.
        String value = "0";
        try {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method method = systemProperties.getMethod("get", String.class, String.class);
                // SystemProperties is a hidden platform class reached through reflection; a
                // missing key returns the "unknown" default.
                value = (String) method.invoke(systemProperties, "persist.sys.identifierid.supported", "unknown");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
        }
        // Only the exact value "1" counts as supported.
        identifierSupported = "1".equals(value);
    }

    @Override
    public boolean canHandle(MenuModel menu) {
        // Always declines, for every kind.
        return false;
    }

    @Override
    public Object transform(Object value) {
        switch (this.kind) {
            // Kind 2 copies the whole body into memory and returns a new in-memory body with the
            // same content type and length. The close is in finally, so the original body is
            // closed even if reading fails.
            case 2:
                ResponseBodyHolder body = (ResponseBodyHolder) value;

                try {
                    Buffer2 buffer = new Buffer2();
                    body.source().readAll(buffer);
                    value = ResponseBodyHolder.create(body.contentType(), body.contentLength(), buffer);
                } finally {
                    body.close();
                }
                break;
            // Kinds 3 and 4 only cast the value and return it as it is.
            case 3:
                value = (ResponseCompat) value;
                break;
            case 4:
                value = (ResponseBodyHolder) value;
                break;
            // Kind 5 closes the body and returns UnitValue.INSTANCE; any other kind closes it and
            // returns null.
            case 5:
                ((ResponseBodyHolder) value).close();
                value = UnitValue.INSTANCE;
                break;
            default:
                ((ResponseBodyHolder) value).close();
                value = null;
        }

        return value;
    }
}
