/*
 * Accessibility delegate for one wheel of a year/month picker dialog. It reports the wheel's min,
 * max and current value as range info and offers forward and backward scroll actions. Performing
 * one moves the value by one step, wrapping only when the wheel wraps, writes it back to the
 * dialog as the year or month, and fires a selection event.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.NumberPicker;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class NumberPickerAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final NumberPicker picker;
    /**
     * True for the year wheel, whose value goes through setSelectedYear; false for the month
     * wheel.
     */
    public final boolean useSetter;
    public final View view;
    public final BirthYearMonthPickerDialog owner;

    public NumberPickerAccessibilityDelegate(BirthYearMonthPickerDialog dialog, NumberPicker wheel, boolean isYear, View view) {
        this.picker = wheel;
        this.useSetter = isYear;
        this.view = view;
        this.owner = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The platform node is needed for setRangeInfo, where range type 0 is an integer range.
        AccessibilityNodeInfo nodeInfo = info.unwrap();
        super.onInitializeAccessibilityNodeInfo(host, info);
        NumberPicker picker = this.picker;
        int min = picker.getMinValue();
        int max = picker.getMaxValue();
        int val = picker.getValue();
        info.setClassName("android.widget.NumberPicker");
        info.setScrollable(max > min);
        nodeInfo.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(0, min, max, val));
        // Example: min 1, max 12 and value 12 on a non-wrapping wheel offers only the backward
        // action.
        if (max > min) {
            // 4096 scrolls forward, 8192 scrolls backward
            if (picker.getWrapSelectorWheel() || val < max) {
                info.addAction(4096);
            }
            if (picker.getWrapSelectorWheel() || val > min) {
                info.addAction(8192);
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        int step;
        if (action == 4096) {
            step = 1;
        } else {
            if (action != 8192) {
                return super.performAccessibilityAction(host, action, args);
            }
            step = -1;
        }
        NumberPicker picker = this.picker;
        int newValue = picker.getValue() + step;
        // Example: value 12 of 1–12 stepping forward becomes 1 when the wheel wraps. Without
        // wrapping the action returns false and nothing changes.
        if (newValue > picker.getMaxValue()) {
            if (!picker.getWrapSelectorWheel()) {
                return false;
            }
            newValue = picker.getMinValue();
        } else if (newValue < picker.getMinValue()) {
            if (!picker.getWrapSelectorWheel()) {
                return false;
            }
            newValue = picker.getMaxValue();
        }
        picker.setValue(newValue);
        boolean z = this.useSetter;
        BirthYearMonthPickerDialog dialog = this.owner;
        if (z) {
            dialog.setSelectedYear(newValue);
        } else {
            // The month path sets the field directly, so updateLabels must run to refresh the
            // labels.
            dialog.selectedMonth = newValue;
            dialog.updateLabels();
        }
        View view = this.view;
        // Event type 4 is a view-selected event.
        view.sendAccessibilityEvent(4);
        return true;
    }
}
