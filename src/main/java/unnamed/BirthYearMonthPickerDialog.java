/*
 * Bottom-anchored dialog for picking a birth year and month no later than the current month.
 * onCreate reads the current year and month and an earlier selection from the arguments and
 * normalizes that selection through BirthYearMonth.of; without a parsable selection it starts 25
 * years back. After recreation it restores the selection and the result-sent flag. onViewCreated
 * binds two NumberPickers (years from 1922, months from 1) and wires change, click and
 * accessibility handlers, and setSelectedYear narrows the month range in the current year.
 * onDestroyView drops view references, so helpers that may run without a view null-check them.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.zenlano.kegel.R;

public final class BirthYearMonthPickerDialog extends DialogFragment {
    /**
     * View references are set in onViewCreated and cleared in onDestroyView, so they are non-null
     * only while the view exists.
     */
    @Nullable public NumberPicker yearPicker;
    @Nullable public NumberPicker monthPicker;
    @Nullable public View yearControl;
    @Nullable public View monthControl;
    @Nullable public AppCompatButton cancelButton;
    @Nullable public AppCompatButton confirmButton;
    /**
     * Upper bound for the selection, read from the arguments as "current_year" and
     * "current_month".
     */
    public int currentYear;
    public int currentMonth;
    /**
     * The value shown in the pickers, saved and restored across recreation.
     */
    public int selectedYear;
    public int selectedMonth;
    /**
     * Once true, every control is disabled and the dialog can no longer be cancelled; it survives
     * recreation.
     */
    public boolean resultSent;

    public BirthYearMonthPickerDialog() {
    }

    /**
     * Needs the view to exist, since monthPicker is used without a null check. The month listener
     * is detached while the range and value change, so those updates do not feed back into it, and
     * a listener is attached again afterwards.
     */
    public final void setSelectedYear(int year) {
        this.selectedYear = year;
        int currentYear = this.currentYear;
        int maxMonth = this.currentMonth;
        BirthYearMonth.validate(currentYear, maxMonth);
        if (year < currentYear) {
            // Any earlier year allows all 12 months; only the current year stops at the current
            // month.
            maxMonth = 12;
        }
        monthPicker.setOnValueChangedListener(null);
        monthPicker.setMaxValue(maxMonth);
        // Example: with the current month 2024-05 and month 9 selected, choosing 2024 lowers the
        // month limit and the selection to 5.
        this.selectedMonth = Math.min(this.selectedMonth, maxMonth);
        monthPicker.setValue(this.selectedMonth);
        monthPicker.setWrapSelectorWheel(true);
        monthPicker.setOnValueChangedListener(new ValueChangedListener(this, 2));
        this.updateLabels();
    }

    public final void updateControlsEnabled() {
        // All controls follow resultSent, so once a result is sent the user cannot change or
        // dismiss the choice.
        boolean enabled = !this.resultSent;
        if (this.yearPicker != null) {
            this.yearPicker.setEnabled(enabled);
        }

        if (this.monthPicker != null) {
            this.monthPicker.setEnabled(enabled);
        }

        if (this.yearControl != null) {
            this.yearControl.setEnabled(enabled);
        }

        if (this.monthControl != null) {
            this.monthControl.setEnabled(enabled);
        }

        if (this.cancelButton != null) {
            this.cancelButton.setEnabled(enabled);
        }

        if (this.confirmButton != null) {
            this.confirmButton.setEnabled(enabled);
        }

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Tapping outside dismisses the dialog only while it is still editable.
            dialog.setCanceledOnTouchOutside(enabled);
        }

    }

    /**
     * Gives the year and month controls accessibility descriptions built from the selected values,
     * so they must be called again after each change.
     */
    public final void updateLabels() {
        int resId = R.string.birth_picker_year_value;
        ViewAccessibility.setDescription(this.yearControl, this.getString(resId, (Object)this.selectedYear));
        resId = R.string.birth_picker_month_value;
        ViewAccessibility.setDescription(this.monthControl, this.getString(resId, (Object)this.selectedMonth));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the dialog was shown without arguments.
        Bundle args = this.requireArguments();
        this.currentYear = args.getInt("current_year");
        this.currentMonth = args.getInt("current_month");
        String selection = args.getString("selection");
        int currentYear = this.currentYear;
        int currentMonth = this.currentMonth;
        BirthYearMonth.validate(currentYear, currentMonth);
        BirthYearMonth parsed = BirthYearMonth.parse(selection);
        BirthYearMonth initial;
        if (parsed != null) {
            initial = BirthYearMonth.of(parsed.year, parsed.month, currentYear, currentMonth);
        } else {
            // Without a valid selection, start 25 years before the current year
            initial = BirthYearMonth.of(currentYear - 25, currentMonth, currentYear, currentMonth);
        }

        // On a fresh start the normalized initial value is used; after recreation the saved values
        // pass through BirthYearMonth.of again, and missing keys fall back to the initial value.
        if (savedInstanceState == null) {
            this.selectedYear = initial.year;
            this.selectedMonth = initial.month;
        } else {
            int savedYear = savedInstanceState.getInt("selected_year", initial.year);
            int savedMonth = savedInstanceState.getInt("selected_month", initial.month);
            BirthYearMonth restored = BirthYearMonth.of(savedYear, savedMonth, this.currentYear, this.currentMonth);
            this.selectedYear = restored.year;
            this.selectedMonth = restored.month;
            this.resultSent = savedInstanceState.getBoolean("result_sent", false);
        }

        // Style 1 is DialogFragment.STYLE_NO_TITLE.
        this.setStyle(1, R.style.MyDialogStyle);
        // A restored dialog that already sent its result stays non-cancelable.
        this.setCancelable(!this.resultSent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_birth_year_month_picker, container, false);
    }

    @Override
    public void onDestroyView() {
        this.yearPicker = null;
        this.monthPicker = null;
        this.yearControl = null;
        this.monthControl = null;
        this.cancelButton = null;
        this.confirmButton = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("selected_year", this.selectedYear);
        outState.putInt("selected_month", this.selectedMonth);
        outState.putBoolean("result_sent", this.resultSent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window == null) {
            return;
        }

        float density = this.getResources().getDisplayMetrics().density;
        int screenWidthDp = this.getResources().getConfiguration().screenWidthDp;
        // A screenWidthDp of 0 means the configuration gave no width, so it is derived from the
        // pixel width and density instead.
        if (screenWidthDp == 0) {
            screenWidthDp = Math.round((float)this.getResources().getDisplayMetrics().widthPixels / density);
        }

        screenWidthDp -= 32;
        // Leaves a 32dp margin and caps at 420dp. Example: 360dp at density 2.0 gives 328dp, so
        // 656px; a 600dp screen gives 420dp.
        int widthDp = Math.min(420, Math.max(0, screenWidthDp));
        int widthPx = Math.round((float)widthDp * density);
        // A transparent background lets the layout draw its own shape.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // A height of -2 is WRAP_CONTENT.
        window.setLayout(widthPx, -2);
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.32F;
        window.setAttributes(attributes);
        // Reapplies the locked state when the dialog becomes visible again.
        this.updateControlsEnabled();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = (TextView)view.findViewById(R.id.tv_birth_picker_title);
        this.yearPicker = (NumberPicker)view.findViewById(R.id.birth_year_picker);
        this.monthPicker = (NumberPicker)view.findViewById(R.id.birth_month_picker);
        this.yearControl = view.findViewById(R.id.birth_year_control);
        this.monthControl = view.findViewById(R.id.birth_month_control);
        this.cancelButton = (AppCompatButton)view.findViewById(R.id.btn_birth_picker_cancel);
        this.confirmButton = (AppCompatButton)view.findViewById(R.id.btn_birth_picker_confirm);
        ViewAccessibility.setHeading((View)title, true);
        // Years run from 1922 to the current year.
        this.yearPicker.setMinValue(1922);
        this.yearPicker.setMaxValue(this.currentYear);
        this.yearPicker.setWrapSelectorWheel(true);
        this.yearPicker.setValue(this.selectedYear);
        this.yearPicker.setFormatter(new NumberFormatter(1));
        // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, so the picker's inner text field never
        // takes focus.
        this.yearPicker.setDescendantFocusability(393216);
        this.yearPicker.setFocusable(true);
        this.monthPicker.setMinValue(1);
        NumberPicker monthPicker = this.monthPicker;
        int selectedYear = this.selectedYear;
        int currentYear = this.currentYear;
        int maxMonth = this.currentMonth;
        BirthYearMonth.validate(currentYear, maxMonth);
        // Same month limit as in setSelectedYear, applied before any listener is attached.
        if (selectedYear < currentYear) {
            maxMonth = 12;
        }

        monthPicker.setMaxValue(maxMonth);
        this.monthPicker.setWrapSelectorWheel(true);
        this.monthPicker.setValue(this.selectedMonth);
        this.monthPicker.setFormatter(new NumberFormatter(0));
        this.monthPicker.setDescendantFocusability(393216);
        this.monthPicker.setFocusable(true);
        // Listeners are attached only after the initial values are set, so setting those values
        // triggers no callbacks.
        this.yearPicker.setOnValueChangedListener(new ValueChangedListener(this, 0));
        this.monthPicker.setOnValueChangedListener(new ValueChangedListener(this, 1));
        final View yearControl = this.yearControl;
        final NumberPicker yearPicker = this.yearPicker;
        yearControl.setContentDescription(this.getString(R.string.birth_picker_year_label));
        yearControl.setFocusable(true);
        ViewAccessibility.setAccessibilityFocusable(yearControl, true);
        // The wrapper view stands in for the picker in accessibility and gets a delegate tied to
        // the year picker.
        ViewAccessibility.setAccessibilityDelegate(yearControl, new NumberPickerAccessibilityDelegate(this, yearPicker, true, yearControl));
        final View monthControl = this.monthControl;
        final NumberPicker monthPickerForControl = this.monthPicker;
        monthControl.setContentDescription(this.getString(R.string.birth_picker_month_label));
        monthControl.setFocusable(true);
        ViewAccessibility.setAccessibilityFocusable(monthControl, true);
        ViewAccessibility.setAccessibilityDelegate(monthControl, new NumberPickerAccessibilityDelegate(this, monthPickerForControl, false, monthControl));
        this.cancelButton.setOnClickListener(new ClickListener(this, 0));
        this.confirmButton.setOnClickListener(new ClickListener(this, 1));
        // Applies a restored resultSent state to the freshly bound views.
        this.updateControlsEnabled();
        this.updateLabels();
    }
}
