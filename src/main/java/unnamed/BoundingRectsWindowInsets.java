/*
 * Insets implementation that answers bounding-rect queries by converting the type mask with
 * InsetsTypes.toPlatformType and asking the wrapped platform WindowInsets directly. Display cutout
 * setup is skipped.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class BoundingRectsWindowInsets extends PlatformInsetsImpl {

    public BoundingRectsWindowInsets(s82 insets, WindowInsets platform) {
        super(insets, platform);
    }

    @Override
    public void initDisplayCutout() {
        // Intentionally does nothing.
    }

    @Override
    public List<Rect> getBoundingRects(int type) {
        return platformInsets.getBoundingRects(InsetsTypes.toPlatformType(type));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int type) {
        return platformInsets.getBoundingRectsIgnoringVisibility(InsetsTypes.toPlatformType(type));
    }
}
