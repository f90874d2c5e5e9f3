package unnamed;

import android.widget.NumberPicker;

/**
 * A wheel of BirthYearMonthPickerDialog changed, by kind: 0 the year wheel, 1 and 2 the month
 * wheel (2 is the listener set again after the year changed the month range).
 */
public final class ValueChangedListener implements NumberPicker.OnValueChangeListener {
    public final BirthYearMonthPickerDialog dialog;
    public final int kind;

    public ValueChangedListener(BirthYearMonthPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        if (kind == 0) {
            dialog.setSelectedYear(newValue);
        } else {
            dialog.selectedMonth = newValue;
            dialog.updateLabels();
        }
    }
}
