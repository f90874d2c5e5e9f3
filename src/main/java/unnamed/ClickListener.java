package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.Locale;

/**
 * The buttons of BirthYearMonthPickerDialog, by kind: 0 cancel, 1 confirm. Confirm sends the
 * choice once, as "yyyy-MM" under "year_month", to the result key
 * "assessment_birth_year_month_result".
 */
public final class ClickListener implements View.OnClickListener {
    public final BirthYearMonthPickerDialog dialog;
    public final int kind;

    public ClickListener(BirthYearMonthPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            if (dialog.resultSent) {
                return;
            }
            dialog.resultSent = true;
            dialog.updateControlsEnabled();
            Bundle result = new Bundle();
            result.putString("year_month", String.format(Locale.ROOT, "%04d-%02d", dialog.selectedYear,
                    dialog.selectedMonth));
            dialog.getParentFragmentManager().setFragmentResult("assessment_birth_year_month_result", result);
        }
        dialog.dismiss();
    }
}
