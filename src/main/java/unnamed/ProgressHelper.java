package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility set-up shared by the questionnaire screens: buttons, option rows and the rulers.
 */
public final class ProgressHelper {
    /** Makes a screen reader announce a view as a button. */
    public static final AnimSpec DEFAULT_SPEC = new AnimSpec(0);

    private ProgressHelper() {
    }

    public static void setPressScale(View view) {
        ViewAccessibility.setPressFeedback(view, DEFAULT_SPEC);
    }

    public static void applyTo(View view) {
        ViewAccessibility.setPressFeedback(view, DEFAULT_SPEC);
    }

    public static void setupButton(View view) {
        ViewAccessibility.setPressFeedback(view, DEFAULT_SPEC);
    }

    public static void setupNextButton(View view) {
        ViewAccessibility.setPressFeedback(view, DEFAULT_SPEC);
    }

    public static void setPressEffect(View view) {
        ViewAccessibility.setPressFeedback(view, DEFAULT_SPEC);
    }

    public static void animateView(View view) {
        ViewAccessibility.setPressFeedback(view, DEFAULT_SPEC);
    }

    public static void setDescription(View view, String description) {
        view.setContentDescription(description);
    }

    /**
     * An option row is announced as selected or not.
     */
    public static void setOptionState(Context context, View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Makes a ruler an adjustable control for screen readers: it reads label and the title of the
     * selected item, and scroll forward / backward move the selection by one item. The item's
     * getCount() is the selected index and getCurrent() the number of items.
     */
    public static void setupAdjustable(View view, String label, final SeekableItem item) {
        view.setContentDescription(label);
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(SeekBar.class.getName());
                int selected = item.getCount();
                if (selected >= 0 && selected < item.getCurrent()) {
                    info.setStateDescription(item.getTitleAt(selected));
                }
                if (selected > 0) {
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                }
                if (selected < item.getCurrent() - 1) {
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                int selected = item.getCount();
                int next;
                if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
                    next = selected + 1;
                } else if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
                    next = selected - 1;
                } else {
                    return super.performAccessibilityAction(host, action, args);
                }
                if (next < 0 || next >= item.getCurrent()) {
                    return false;
                }
                item.setCurrent(next);
                ViewAccessibility.announce(host, item.getTitleAt(next));
                return true;
            }
        });
    }

    public static void setupRulerControl(View view, String label, SeekableItem item) {
        setupAdjustable(view, label, item);
    }
}
