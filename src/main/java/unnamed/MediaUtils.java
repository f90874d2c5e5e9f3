/*
 * Static helpers for media and JSON work. They load codec-specific buffers into a MediaFormat, set
 * integer keys only when a value is given, read a timestamp field from a fixed-layout packet,
 * spread hash codes, and merge or edit JSON objects. The abstract methods are left to subclasses,
 * which decide how node, listener and value updates on an AsyncValue are applied.
 */
package unnamed;

import android.content.Context;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaUtils {
    public static final Sentinel lock = new Sentinel(25);
    public static Context appContext;

    /**
     * Each array goes under a key built from its index and the csd- prefix, so list order decides
     * which buffer gets which key. ByteBuffer.wrap shares the array rather than copying it.
     */
    public static void setCsdBuffers(MediaFormat format, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            format.setByteBuffer(TextJoin.withPrefix(i, "csd-"), ByteBuffer.wrap(list.get(i)));
        }
    }

    /**
     * Returns -9223372036854775807L if any of these holds: fewer than 5 bytes remain, bit 23 of
     * the first four bytes is set, bits 8 to 20 differ from expectedPid, bit 5 is clear, the next
     * byte is below 7, fewer than 7 bytes then remain, or bit 4 of the following byte is clear.
     */
    public static long findFrameTimestamp(ByteCursor byteCursor, int position, int expectedPid) {
        byteCursor.setPosition(position);
        if (byteCursor.bytesLeft() >= 5) {
            int header = byteCursor.readInt();
            if ((8388608 & header) == 0 && ((2096896 & header) >> 8) == expectedPid && (32 & header) != 0
                    && byteCursor.readUnsignedByte() >= 7 && byteCursor.bytesLeft() >= 7
                    && (byteCursor.readUnsignedByte() & 16) == 16) {
                byte[] bytes = new byte[6];
                byteCursor.readBytes(0, bytes, 6);
                // Builds a 33-bit value from all 32 bits of the first four bytes plus the top bit
                // of the fifth. Bytes 01 00 00 00 80 give 33554432 + 1 = 33554433.
                return ((bytes[0] & 255L) << 25) | ((bytes[1] & 255L) << 17) | ((bytes[2] & 255L) << 9) | ((bytes[3] & 255L) << 1) | ((bytes[4] & 255L) >> 7);
            }
        }
        return -9223372036854775807L;
    }

    public static void setIntegerIfSet(MediaFormat mediaFormat, String key, int value) {
        // -1 marks an unset value and leaves the key absent from the format.
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    public static void assertEmpty(List<?> list) {
        Iterator<?> it = list.iterator();
        if (it.hasNext()) {
            throw EnumStrings.unexpectedElement(it);
        }
    }

    /**
     * Multiplies, rotates left by 15 and multiplies again, so input bits spread across the whole
     * word. An input of 0 maps to 0, which is where hashOf sends null.
     */
    public static int mixK1(int input) {
        return Integer.rotateLeft((int) (input * (-862048943)), 15) * 461845907;
    }

    public static int hashOf(Object obj) {
        return mixK1(obj == null ? 0 : obj.hashCode());
    }

    public static void putOrRemoveBoolean(JSONObject json, String key, Boolean value) throws JSONException {
        // A null value removes the key instead of storing a JSON null.
        if (value == null) {
            json.remove(key);
            return;
        }
        json.put(key, value.booleanValue());
    }

    /**
     * first is copied before second, so second wins on a shared key: {a:1,b:2} and {b:3} give
     * {a:1,b:3}. Null arguments are skipped. On a JSONException the error is logged and the keys
     * copied so far are returned.
     */
    public static JSONObject mergeJson(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{first, second}) {
                if (source != null) {
                    Iterator it = source.keys();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        merged.put(key, source.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.logError(e);
        }
        return merged;
    }

    public abstract boolean isSameNodePair(AsyncValue owner, WaiterNode expected, WaiterNode update);

    public abstract boolean isSameKeyPair(AsyncValue owner, ListenerNode expected, ListenerNode update);

    public abstract boolean isEqualPair(AsyncValue owner, Object expected, Object update);

    public abstract void onNodeReplaced(WaiterNode node, WaiterNode next);

    public abstract void onNodeOwnerChanged(WaiterNode node, Thread thread);
}
