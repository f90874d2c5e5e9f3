package unnamed;

import androidx.media3.common.util.Util;

/** media3 {@link Util} members under the names the video screen uses. */
public final class ArrayUtils {
    public static final String DEVICE_INFO = Util.DEVICE_DEBUG_INFO;

    private ArrayUtils() {
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
