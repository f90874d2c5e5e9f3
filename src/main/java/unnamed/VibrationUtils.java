/*
 * Builds one-shot vibration effects of a given length at the device's default strength; the length
 * must be positive.
 */
package unnamed;

import android.os.VibrationEffect;

/** Vibration effects (API 26 and up). */
public final class VibrationUtils {
    private VibrationUtils() {
    }

    public static VibrationEffect oneShotEffect(long millis) {
        return VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
