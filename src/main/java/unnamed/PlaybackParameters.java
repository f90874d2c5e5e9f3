/*
 * Immutable speed and pitch pair with value equality; speedKey also holds the speed in thousandths
 * as an integer.
 */
package unnamed;

import java.util.Locale;

/**
 * Parameters that apply to playback, including speed setting.
 * Instances are immutable.
 */
public final class PlaybackParameters {
    /**
     * Normal speed and pitch.
     */
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);

    public final float speed;
    public final float pitch;
    public final int speedKey;

    static {
        MediaUtils.toKeyString(0);
        MediaUtils.toKeyString(1);
    }

    public PlaybackParameters(float speed, float pitch) {
        // Zero, negative and NaN speeds or pitches fail these checks.
        Checks.checkArgument(speed > 0.0f);
        Checks.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Speed 1.5 gives 1500; speeds below 0.0005 round to 0.
        this.speedKey = Math.round(speed * 1000.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != PlaybackParameters.class) {
            return false;
        }
        PlaybackParameters playbackParameters = (PlaybackParameters) obj;
        // Compares the exact floats, not speedKey, so 1.0001 and 1.0002 differ even though both
        // keys are 1000.
        if (this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 × (527 + speed bits) + pitch bits, which matches equals because only
        // positive values pass construction.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[2];
        objArr[0] = Float.valueOf(this.speed);
        objArr[1] = Float.valueOf(this.pitch);
        String info = MediaUtils.INFO_STRING;
        // Locale.US keeps the decimal point, e.g. speed 1.5 prints as "speed=1.50".
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", objArr);
    }
}
