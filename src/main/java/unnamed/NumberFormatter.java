package unnamed;

import android.widget.NumberPicker;

/** Labels of the birth picker's wheels: kind 1 years ("1990年"), kind 0 months ("3月"). */
public final class NumberFormatter implements NumberPicker.Formatter {
    public final int kind;

    public NumberFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String format(int value) {
        return kind == 1 ? value + "年" : value + "月";
    }
}
