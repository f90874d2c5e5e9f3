/*
 * Handles a day picked on the record calendar. It makes that day the activity's selected day and
 * reloads the calendar position, heading, day records and data for it.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.CalendarView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.RecordActivity;

import java.util.Locale;
import java.util.TimeZone;

public final class RecordCalendarListener implements CalendarView.OnDateChangeListener {
    public final RecordActivity activity;

    public RecordCalendarListener(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        // CalendarView months start at zero, so month 0 is written as "01" in the yyyy-MM-dd key.
        String format = String.format(Locale.US, "%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth));
        // Picking the day that is already selected does nothing, so the records are not reloaded
        // for the same day.
        if (DateUtil.isValid(format) && !TextUtils.equals(this.activity.selectedDay, format)) {
            this.activity.selectedDay = format;
            ((RecordBinding) this.activity.binding).calendarView.setDate(DateUtil.parseOrDefault(format, TimeZone.getDefault(), ((RecordBinding) this.activity.binding).calendarView.getDate()), false, true);
            ((RecordBinding) this.activity.binding).headingView.setText(this.activity.getString(R.string.record_day_heading, this.activity.selectedDay));
            this.activity.updateDayRecords((UiState) ((CounterStore) this.activity.recordViewModel.state.counter).get());
            this.activity.refreshData();
        }
    }
}
