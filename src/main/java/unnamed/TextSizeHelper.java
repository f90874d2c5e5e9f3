package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

/** Sets a text size in pixels. */
public final class TextSizeHelper {
    private TextSizeHelper() {
    }

    public static void setTextSizePx(TextView view, int px) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
