package unnamed;

import android.app.PictureInPictureUiState;
import android.media.LoudnessCodecController;

/**
 * Static wrappers only; it is never instantiated.
 */
public abstract class PipCompat {

    public static LoudnessCodecController create(int i, LoudnessListener loudnessListener) {
        return LoudnessCodecController.create(i, DirectExecutor.INSTANCE, loudnessListener);
    }

    public static void checkTransitioningToPip(PictureInPictureUiState uiState) {
        // The result is discarded.
        uiState.isTransitioningToPip();
    }
}
