/*
 * Static helpers that turn off spatial audio on an AudioAttributes.Builder: one flags the content
 * as not spatialized, the other sets the never-spatialize behavior.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setNotSpatialized(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }

    public static void setNeverSpatialized(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
    }
}
