package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Text line heights (androidx TextViewCompat). */
public final class Preconditions {
    private Preconditions() {
    }

    public static void setLineHeight(TextView view, int px) {
        TextViewCompat.setLineHeight(view, px);
    }

    /** Line height given in a TypedValue unit (2 = sp). */
    public static void setTextSize(TextView view, int unit, float lineHeight) {
        TextViewCompat.setLineHeight(view, Math.round(
                TypedValue.applyDimension(unit, lineHeight, view.getResources().getDisplayMetrics())));
    }
}
