package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility delegate of the app's pressable views; the kind picks the role a screen reader
 * announces: 15 (payment choices) a radio button, every other kind a button.
 */
public final class AnimSpec extends AccessibilityDelegateCompat {
    public final int kind;

    public AnimSpec(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(kind == 15 ? RadioButton.class.getName() : Button.class.getName());
    }
}
