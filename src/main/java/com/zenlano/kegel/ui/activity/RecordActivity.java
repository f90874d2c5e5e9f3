/*
 * Shows the user's training records: a summary card of totals, a calendar for choosing a day, and
 * that day's record list. The list merges server records with completions still waiting in the
 * local outbox. onCreate fixes selectedDay from saved state or today before the base class runs
 * initViews and initData. initViews gets the PrepareViewModel; initData wires the list, calendar
 * and observers for the summary request, day request, login state and sync version. onResume
 * relaunches both requests. updateDayRecords and updateSummaryCard accept a request state only
 * when its payload carries the same account key as buildCacheKey, which keeps one account's cached
 * data off another account's screen. Both reduce their inputs to a display state through
 * GenericTypes.resolveDisplayState and show it with applyStateViews.
 */
package com.zenlano.kegel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ActionParser;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.CompletionOutbox;
import unnamed.DateUtil;
import unnamed.DayPayload;
import unnamed.ErrorReporter;
import unnamed.GenericTypes;
import unnamed.ModelFactory;
import unnamed.ObservableValue;
import unnamed.PrepareViewModel;
import unnamed.RecordBinding;
import unnamed.RecordCalendarListener;
import unnamed.RecordClickListener;
import unnamed.RecordHolder;
import unnamed.RecordObserver;
import unnamed.RefreshTask;
import unnamed.SessionViewModel;
import unnamed.SocialAccount;
import unnamed.StepAdapter;
import unnamed.SummaryPayload;
import unnamed.TaskAdapter;
import unnamed.UiState;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import androidx.lifecycle.ViewModelProvider;

public class RecordActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Replaced by a new list on every updateDayRecords call and resubmitted to the adapter.
     */
    public ArrayList records = new ArrayList<>();
    public StepAdapter recordAdapter;
    public PrepareViewModel recordViewModel;
    /**
     * Day string in DateUtil's format; set in onCreate, saved under "selected_day", and compared
     * with payload days and outbox storage days.
     */
    public String selectedDay;
    public String pendingDay;
    /**
     * Becomes true once the summary values have been written and is never reset here; together
     * with the account check it keeps the card visible while later requests load or fail.
     */
    public boolean summaryShown;
    /**
     * Sync counter version read in initData before versionState is observed.
     */
    public long lastSyncVersion;

    /**
     * Shared by the day and summary sections. State 1 hides the state container and leaves the
     * message untouched. States 2 and 3 show the progress bar, and states 5 and 6 show the retry
     * button. The message is chosen by ActionParser.ordinalOf(state), not by state itself: results
     * 2 to 5 pick the updating, empty, failed and refresh-failed strings, and any other result
     * keeps loadingRes. For example, state 5 leaves the container visible, hides the progress bar,
     * shows retry, and sets whichever message its ordinal selects.
     */
    public static void applyStateViews(int state, LinearLayout contentView, ProgressBar progressBar,
                                       TextView messageView, AppCompatButton retryButton, int loadingRes,
                                       int updatingRes, int emptyRes, int failedRes, int refreshRes) {
        boolean hasContent = state == 1;
        contentView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(state == 2 || state == 3 ? View.VISIBLE : View.GONE);
        retryButton.setVisibility(state == 5 || state == 6 ? View.VISIBLE : View.GONE);
        if (hasContent) {
            return;
        }
        int messageRes = loadingRes;
        switch (ActionParser.ordinalOf(state)) {
            case 2:
                messageRes = updatingRes;
                break;
            case 3:
                messageRes = emptyRes;
                break;
            case 4:
                messageRes = failedRes;
                break;
            case 5:
                messageRes = refreshRes;
                break;
            default:
                break;
        }
        messageView.setText(messageRes);
    }

    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_record, null, false);
        // As in the other screens' bindings, missingId is moved forward before each lookup so the
        // failure message names the first absent view.
        int missingId = R.id.calendar_heading;
        TextView calendarHeading = (TextView) ViewFinder.findChildViewById(R.id.calendar_heading, view);
        if (calendarHeading != null) {
            missingId = R.id.calendarView;
            CalendarView calendarView = (CalendarView) ViewFinder.findChildViewById(R.id.calendarView, view);
            if (calendarView != null) {
                missingId = R.id.day_heading;
                TextView dayHeading = (TextView) ViewFinder.findChildViewById(R.id.day_heading, view);
                if (dayHeading != null) {
                    missingId = R.id.day_state_container;
                    LinearLayout dayStateContainer = (LinearLayout) ViewFinder.findChildViewById(
                            R.id.day_state_container, view);
                    if (dayStateContainer != null) {
                        missingId = R.id.day_state_message;
                        TextView dayStateMessage = (TextView) ViewFinder.findChildViewById(R.id.day_state_message, view);
                        if (dayStateMessage != null) {
                            missingId = R.id.day_state_progress;
                            ProgressBar dayStateProgress = (ProgressBar) ViewFinder.findChildViewById(
                                    R.id.day_state_progress, view);
                            if (dayStateProgress != null) {
                                missingId = R.id.day_state_retry;
                                AppCompatButton dayStateRetry = (AppCompatButton) ViewFinder.findChildViewById(
                                        R.id.day_state_retry, view);
                                if (dayStateRetry != null) {
                                    missingId = R.id.iv_back;
                                    AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findChildViewById(
                                            R.id.iv_back, view);
                                    if (ivBack != null) {
                                        missingId = R.id.layout_calendar;
                                        FrameLayout layoutCalendar = (FrameLayout) ViewFinder.findChildViewById(
                                                R.id.layout_calendar, view);
                                        if (layoutCalendar != null) {
                                            missingId = R.id.record_scroll;
                                            // The scroll view, toolbar, records card and summary
                                            // card are only checked for presence and are not
                                            // passed to RecordBinding.
                                            if ((NestedScrollView) ViewFinder.findChildViewById(R.id.record_scroll, view) != null) {
                                                missingId = R.id.record_toolbar;
                                                if ((LinearLayout) ViewFinder.findChildViewById(R.id.record_toolbar, view) != null) {
                                                    missingId = R.id.records_card;
                                                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.records_card, view) != null) {
                                                        missingId = R.id.recyclerView;
                                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(
                                                                R.id.recyclerView, view);
                                                        if (recyclerView != null) {
                                                            missingId = R.id.summary_card;
                                                            if ((LinearLayout) ViewFinder.findChildViewById(R.id.summary_card, view) != null) {
                                                                missingId = R.id.summary_content;
                                                                LinearLayout summaryContent = (LinearLayout) ViewFinder.findChildViewById(
                                                                        R.id.summary_content, view);
                                                                if (summaryContent != null) {
                                                                    missingId = R.id.summary_heading;
                                                                    TextView summaryHeading = (TextView) ViewFinder.findChildViewById(
                                                                            R.id.summary_heading, view);
                                                                    if (summaryHeading != null) {
                                                                        missingId = R.id.summary_state_container;
                                                                        LinearLayout summaryStateContainer = (LinearLayout) ViewFinder.findChildViewById(
                                                                                R.id.summary_state_container, view);
                                                                        if (summaryStateContainer != null) {
                                                                            missingId = R.id.summary_state_message;
                                                                            TextView summaryStateMessage = (TextView) ViewFinder.findChildViewById(
                                                                                    R.id.summary_state_message, view);
                                                                            if (summaryStateMessage != null) {
                                                                                missingId = R.id.summary_state_progress;
                                                                                ProgressBar summaryStateProgress = (ProgressBar) ViewFinder.findChildViewById(
                                                                                        R.id.summary_state_progress, view);
                                                                                if (summaryStateProgress != null) {
                                                                                    missingId = R.id.summary_state_retry;
                                                                                    AppCompatButton summaryStateRetry = (AppCompatButton) ViewFinder.findChildViewById(
                                                                                            R.id.summary_state_retry, view);
                                                                                    if (summaryStateRetry != null) {
                                                                                        missingId = R.id.tv_day;
                                                                                        TextView tvDay = (TextView) ViewFinder.findChildViewById(
                                                                                                R.id.tv_day, view);
                                                                                        if (tvDay != null) {
                                                                                            missingId = R.id.tv_sum;
                                                                                            TextView tvSum = (TextView) ViewFinder.findChildViewById(
                                                                                                    R.id.tv_sum, view);
                                                                                            if (tvSum != null) {
                                                                                                missingId = R.id.tv_title;
                                                                                                TextView tvTitle = (TextView) ViewFinder.findChildViewById(
                                                                                                        R.id.tv_title, view);
                                                                                                if (tvTitle != null) {
                                                                                                    return new RecordBinding((ConstraintLayout) view,
                                                                                                            calendarHeading, calendarView, dayHeading,
                                                                                                            dayStateContainer, dayStateMessage,
                                                                                                            dayStateProgress, dayStateRetry, ivBack,
                                                                                                            layoutCalendar, recyclerView, summaryContent,
                                                                                                            summaryHeading, summaryStateContainer,
                                                                                                            summaryStateMessage, summaryStateProgress,
                                                                                                            summaryStateRetry, tvDay, tvSum, tvTitle);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; null is returned instead of a binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        // ViewModelProvider returns the same PrepareViewModel for this activity across
        // configuration changes, built the first time by the factory with the record repository.
        recordViewModel = new ViewModelProvider(this,
                new ModelFactory(5, MyApplication.instance.getAppContainer().recordRepository))
                .get(PrepareViewModel.class);
    }

    @Override
    public final void initData() {
        ViewAccessibility.setHeading(((RecordBinding) binding).tvTitle, true);
        ViewAccessibility.setHeading(((RecordBinding) binding).summaryHeading, true);
        ViewAccessibility.setHeading(((RecordBinding) binding).calendarHeading, true);
        ViewAccessibility.setHeading(((RecordBinding) binding).dayHeading, true);

        // The adapter first receives the still-empty records list; updateDayRecords replaces it
        // later.
        recordAdapter = new StepAdapter(StepAdapter.DIFF_CALLBACK, 2);
        recordAdapter.setup();
        recordAdapter.submitList(records);
        ((RecordBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecordBinding) binding).recyclerView.setAdapter(recordAdapter);

        // Turns selectedDay into milliseconds in the device time zone so the calendar opens on
        // that day, with the current time passed as the third argument.
        long selectedTime = DateUtil.parseDayMillis(
                selectedDay,
                TimeZone.getDefault(),
                System.currentTimeMillis());
        ((RecordBinding) binding).calendarView.setDate(selectedTime, false, true);
        ((RecordBinding) binding).dayHeading.setText(getString(R.string.record_day_heading, selectedDay));

        // Drawing both sections with a null state first gives them their initial loading look
        // before any observer fires; with null, the mode passed on is 0.
        updateSummaryCard(null);
        updateDayRecords(null);

        ((ObservableValue) recordViewModel.summaryRequest.state).observe(this, new RecordObserver(this, 0));
        ((ObservableValue) recordViewModel.dayRequest.state).observe(this, new RecordObserver(this, 1));
        viewModel().loginState.observe(this, new RecordObserver(this, 2));

        // The current counter value is stored before the versionState observer is registered.
        lastSyncVersion = ((AtomicLong) MyApplication.instance
                .getAppContainer()
                .syncCounter
                .version)
                .get();
        ((ObservableValue) MyApplication.instance
                .getAppContainer()
                .syncCounter
                .versionState)
                .observe(this, new RecordObserver(this, 3));

        ((RecordBinding) binding).ivBack.setOnClickListener(new RecordClickListener(this, 0));
        ((RecordBinding) binding).summaryStateRetry.setOnClickListener(new RecordClickListener(this, 1));
        ((RecordBinding) binding).dayStateRetry.setOnClickListener(new RecordClickListener(this, 2));
        ((RecordBinding) binding).calendarView.setOnDateChangeListener(new RecordCalendarListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // selectedDay is decided here, before super.onCreate, because initData reads it. A missing
        // or invalid saved day falls back to today in the device time zone.
        long now = System.currentTimeMillis();
        String savedDay = savedInstanceState == null
                ? null
                : savedInstanceState.getString("selected_day");
        selectedDay = DateUtil.isValidDay(savedDay)
                ? savedDay
                : DateUtil.formatDay(now, TimeZone.getDefault());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The session check runs on every resume, before any data is requested.
        MyApplication.instance.getAppContainer().sessionChecker.verify(this);
        PrepareViewModel currentViewModel = recordViewModel;
        // Both fields are null until initViews and initData have run, so refreshes start only
        // after setup is complete.
        if (currentViewModel != null && recordAdapter != null) {
            // The summary refresh is keyed to the current account, the same key updateSummaryCard
            // checks payloads against.
            String cacheKey = buildCacheKey();
            PrepareViewModel.launch(
                    currentViewModel.summaryRequest,
                    new RefreshTask(currentViewModel, cacheKey, 0),
                    new ErrorReporter(9));
            refreshData();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Restored by onCreate after passing DateUtil.isValidDay.
        outState.putString("selected_day", selectedDay);
        super.onSaveInstanceState(outState);
    }

    /**
     * The session view model of BaseActivity.
     */
    public final SessionViewModel viewModel() {
        // Returns the base class view model under this activity's own accessor.
        return getViewModel();
    }

    /**
     * Joins the account identity key and the user id with a colon. For example, identity key "k1"
     * and user id "u7" give "k1:u7". Payloads whose accountKey differs from this string are
     * ignored by both update methods.
     */
    public final String buildCacheKey() {
        SocialAccount account = viewModel().authStore.state.account;
        StringBuilder keyBuilder = new StringBuilder(account.identityKey());
        keyBuilder.append(':').append(viewModel().userId());
        return keyBuilder.toString();
    }

    /**
     * The list is redrawn from the last known day state first, so switching days clears or filters
     * stale rows at once, instead of leaving them up until the new request reports back.
     */
    public final void refreshData() {
        // 先用当前已有的数据刷新列表，再请求所选日期的记录。
        updateDayRecords((UiState) ((ObservableValue) recordViewModel.dayRequest.state).getValue());
        PrepareViewModel.launch(
                recordViewModel.dayRequest,
                new TaskAdapter(
                        recordViewModel,
                        selectedDay,
                        buildCacheKey(),
                        9),
                new ErrorReporter(10));
    }

    /**
     * Server records are used only when the payload's day equals selectedDay and its account key
     * equals buildCacheKey; otherwise the list starts empty. Unsynced outbox entries for the same
     * day are then placed in front, keeping outbox order, and the result is pushed to the adapter
     * and the state views.
     */
    public final void updateDayRecords(UiState uiState) {
        DayPayload payload = uiState == null
                ? null
                : (DayPayload) uiState.data;
        boolean sameDay = payload != null
                && TextUtils.equals(payload.day, selectedDay);
        String payloadKey = payload == null
                ? null
                : payload.accountKey;
        String cacheKey = buildCacheKey();
        boolean sameAccount = TextUtils.equals(payloadKey, cacheKey);

        records = sameDay && sameAccount
                ? new ArrayList<>(payload.records)
                : new ArrayList<>();
        // 把本地尚未同步的完成记录插到列表前面。
        CompletionOutbox outbox = new CompletionOutbox(this);
        String scope = CompletionOutbox.currentScope();
        String localDay = selectedDay;
        ArrayList<RecordHolder> localRecords = new ArrayList<>();
        ArrayList<V130CompletionJournalEntry> outboxEntries = outbox.loadEntries(scope);
        for (V130CompletionJournalEntry entry : outboxEntries) {
            // Synced entries are skipped, since they are expected among the server records, and
            // entries stored under another day are skipped as well.
            if (!entry.synced && localDay.equals(entry.storageDay)) {
                RecordHolder item = new RecordHolder();
                RecordHolder.ServerRecord serverData = item.new ServerRecord();
                // The "local:" prefix keeps outbox items apart from server object ids.
                serverData.setObjectId("local:" + entry.operationId);
                serverData.setDay(entry.storageDay);
                // Scopes starting with "user_" get a pending-sync label; any other scope is marked
                // as a local-only record.
                String scopeSuffix = scope.startsWith("user_") ? "（待同步）" : "（本地记录）";
                serverData.setTitle("等级 " + entry.level + " · 第 " + entry.day + " 天" + scopeSuffix);
                serverData.setTotalTime(entry.seconds);
                // Formats completedAt, taken as epoch milliseconds, as a UTC timestamp with
                // milliseconds and a literal trailing Z.
                SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
                serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                serverData.setCreatedAt(serverFormat.format(new Date(entry.completedAt)));
                item.setServerData(serverData);
                localRecords.add(item);
            }
        }
        // Inserting at index 0 puts local completions above all server records.
        records.addAll(0, localRecords);
        recordAdapter.submitList(records);
        boolean hasRecords = !records.isEmpty();
        boolean isEmpty = !hasRecords;
        int uiModeState;
        // records.isEmpty() is checked after the outbox merge, so a day with only local
        // completions does not take this branch.
        if (sameDay && sameAccount && records.isEmpty() && uiState != null) {
            uiModeState = 4;
            if (uiState.status != 4 || uiState.errorCode != 0) {
                uiModeState = uiState.status;
            }
        } else {
            // With no state at all the mode is 0.
            uiModeState = uiState == null
                    ? 0
                    : uiState.status;
        }
        // The flags passed are whether any row exists, whether a refresh is running, and whether
        // the state carries a non-zero error code.
        int state = GenericTypes.resolveDisplayState(
                uiModeState,
                hasRecords,
                uiState != null && uiState.refreshing,
                uiState != null && uiState.errorCode != 0);
        ((RecordBinding) binding).recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        applyStateViews(
                state,
                ((RecordBinding) binding).dayStateContainer,
                ((RecordBinding) binding).dayStateProgress,
                ((RecordBinding) binding).dayStateMessage,
                ((RecordBinding) binding).dayStateRetry,
                R.string.record_day_loading,
                R.string.record_day_refreshing,
                TextUtils.equals(
                        selectedDay,
                        DateUtil.formatDay(
                                System.currentTimeMillis(),
                                TimeZone.getDefault()))
                        ? R.string.record_day_empty_today
                        : R.string.record_day_empty_selected,
                R.string.record_day_failed,
                R.string.record_day_refresh_failed);
    }

    /**
     * Fills the summary card when the payload has totals and belongs to the current account. The
     * state views are then driven by whether a summary has been shown. The summary passes the
     * failed string in both the empty and failed slots, so it has no separate empty message.
     */
    public final void updateSummaryCard(UiState uiState) {
        SummaryPayload payload = uiState == null
                ? null
                : (SummaryPayload) uiState.data;
        // A payload counts only when the summary and its totals are both present.
        boolean hasCachedData = payload != null
                && payload.summary != null
                && payload.summary.getTotals() != null;
        // Status 3 with no refresh running and no error code; when there is also no cached data,
        // this is turned into an error flag so the retry state can appear.
        boolean firstLoadFailure = uiState != null
                && uiState.status == 3
                && !uiState.refreshing
                && uiState.errorCode == 0;
        String payloadKey = payload == null
                ? null
                : payload.accountKey;
        String cacheKey = buildCacheKey();
        boolean sameAccount = TextUtils.equals(payloadKey, cacheKey);
        if (hasCachedData && sameAccount) {
            // Negative totals are clamped to 0, and seconds become whole minutes by integer
            // division: 125 seconds shows as 2 minutes.
            int totalDays = Math.max(0, payload.summary.getTotals().getDays());
            int totalRecords = Math.max(0, payload.recordCount);
            long totalSeconds = Math.max(0L, payload.summary.getTotals().getSeconds());
            long displayMinutes = totalSeconds / 60L;
            ((RecordBinding) binding).tvDay.setText(getString(R.string.record_days_value, totalDays));
            ((RecordBinding) binding).tvSum.setText(
                    getString(R.string.record_summary_values, totalRecords, displayMinutes));
            ((RecordBinding) binding).summaryContent.setContentDescription(getString(
                    R.string.record_summary_accessibility,
                    totalDays,
                    totalRecords,
                    displayMinutes));
            summaryShown = true;
        }
        // A summary shown earlier stays visible only while the payload's account matches, so an
        // account switch hides it even though summaryShown stays true.
        boolean hasSummary = summaryShown
                && sameAccount;
        boolean pendingRetry = firstLoadFailure
                && !hasCachedData;
        int uiModeState = uiState == null
                ? 0
                : uiState.status;
        int state = GenericTypes.resolveDisplayState(
                uiModeState,
                hasSummary,
                uiState != null && uiState.refreshing,
                (uiState != null && uiState.errorCode != 0) || pendingRetry);
        ((RecordBinding) binding).summaryContent.setVisibility(hasSummary ? View.VISIBLE : View.GONE);
        // Both the empty and failed slots use record_summary_failed.
        applyStateViews(
                state,
                ((RecordBinding) binding).summaryStateContainer,
                ((RecordBinding) binding).summaryStateProgress,
                ((RecordBinding) binding).summaryStateMessage,
                ((RecordBinding) binding).summaryStateRetry,
                R.string.record_summary_loading,
                R.string.record_summary_refreshing,
                R.string.record_summary_failed,
                R.string.record_summary_failed,
                R.string.record_summary_refresh_failed);
    }
}
