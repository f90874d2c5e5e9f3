package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Text line heights given in a TypedValue unit (androidx TextViewCompat takes pixels). */
public final class LineHeights {
    private LineHeights() {
    }

    /** Line height given in a TypedValue unit (2 = sp). */
    public static void setLineHeight(TextView view, int unit, float lineHeight) {
        TextViewCompat.setLineHeight(view, Math.round(
                TypedValue.applyDimension(unit, lineHeight, view.getResources().getDisplayMetrics())));
    }
}
