/*
 * Holds the record screen's views, found beforehand and kept as final fields, so the screen and
 * its listeners can reach each view directly. The calendar, day and summary cards each have a
 * heading. The day and summary cards each also have a state container with a message, a progress
 * bar and a retry button. getRoot returns the constraint layout.
 */
package unnamed;

import android.view.View;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_record. */
public final class RecordBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final TextView calendarHeading;
    public final CalendarView calendarView;
    public final TextView dayHeading;
    /** RecordCalendarListener's name for dayHeading. */
    public final TextView headingView;
    public final LinearLayout dayStateContainer;
    public final TextView dayStateMessage;
    public final ProgressBar dayStateProgress;
    public final AppCompatButton dayStateRetry;
    public final AppCompatImageButton ivBack;
    public final FrameLayout layoutCalendar;
    public final RecyclerView recyclerView;
    public final LinearLayout summaryContent;
    public final TextView summaryHeading;
    public final LinearLayout summaryStateContainer;
    public final TextView summaryStateMessage;
    public final ProgressBar summaryStateProgress;
    public final AppCompatButton summaryStateRetry;
    public final TextView tvDay;
    public final TextView tvSum;
    public final TextView tvTitle;

    /**
     * Takes twenty views and stores each one as given, with no null check, so a missing view only
     * shows up when its field is used; dayHeading is stored twice.
     */
    public RecordBinding(ConstraintLayout root, TextView calendarHeading, CalendarView calendarView, TextView dayHeading, LinearLayout dayStateContainer, TextView dayStateMessage, ProgressBar dayStateProgress, AppCompatButton dayStateRetry, AppCompatImageButton ivBack, FrameLayout layoutCalendar, RecyclerView recyclerView, LinearLayout summaryContent, TextView summaryHeading, LinearLayout summaryStateContainer, TextView summaryStateMessage, ProgressBar summaryStateProgress, AppCompatButton summaryStateRetry, TextView tvDay, TextView tvSum, TextView tvTitle) {
        this.root = root;
        this.calendarHeading = calendarHeading;
        this.calendarView = calendarView;
        this.dayHeading = dayHeading;
        // headingView is the same TextView object as dayHeading, not a second view, so setting
        // text through either name changes the one view on screen.
        this.headingView = dayHeading;
        this.dayStateContainer = dayStateContainer;
        this.dayStateMessage = dayStateMessage;
        this.dayStateProgress = dayStateProgress;
        this.dayStateRetry = dayStateRetry;
        this.ivBack = ivBack;
        this.layoutCalendar = layoutCalendar;
        this.recyclerView = recyclerView;
        this.summaryContent = summaryContent;
        this.summaryHeading = summaryHeading;
        this.summaryStateContainer = summaryStateContainer;
        this.summaryStateMessage = summaryStateMessage;
        this.summaryStateProgress = summaryStateProgress;
        this.summaryStateRetry = summaryStateRetry;
        this.tvDay = tvDay;
        this.tvSum = tvSum;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the constraint layout passed in as root, typed as a plain View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
