/*
 * Static wrappers for platform calls: one creates a LoudnessCodecController whose listener runs
 * through a direct executor, the other queries a picture-in-picture UI state.
 */
package unnamed;

import android.app.PictureInPictureUiState;
import android.media.LoudnessCodecController;
import com.google.common.util.concurrent.MoreExecutors;

public abstract class PipCompat {

    public static LoudnessCodecController create(int i, LoudnessCodecController.OnLoudnessCodecUpdateListener loudnessListener) {
        return LoudnessCodecController.create(i, MoreExecutors.directExecutor(), loudnessListener);
    }

    public static void checkTransitioningToPip(PictureInPictureUiState uiState) {
        uiState.isTransitioningToPip();
    }
}
