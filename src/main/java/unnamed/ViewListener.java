package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.zenlano.kegel.ui.activity.TrainingActivity;

/**
 * What a screen reader says for a group of the training screen, by kind: 0 the phase (the guide
 * and the seconds left), 1 the progress (time trained of the total).
 */
public final class ViewListener extends AccessibilityDelegateCompat {
    public final int kind;
    public final TrainingActivity activity;

    public ViewListener(int kind, TrainingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setContentDescription(kind == 0
                ? activity.guideText + " " + activity.remainingSeconds
                : activity.progressTimeText + " / " + activity.totalTimeText);
    }
}
