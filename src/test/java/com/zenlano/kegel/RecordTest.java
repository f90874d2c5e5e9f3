/*
 * Checks the training-record screen: the summary of uploaded records, the list for a picked
 * calendar day, and completions still waiting in the local outbox, for signed-in users and guests.
 * Each test seeds state first, either records on the test BackendServer through uploadedEarlier or
 * outbox entries through leftInOutbox. It then opens the screen and waits with idleUntil until the
 * summary and list reach the expected state. Requests are made to fail by adding the keys below to
 * the server's failing set, and they are removed again in a finally block so that later steps see
 * a working server.
 */
package com.zenlano.kegel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.RecordActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CompletionOutbox;
import unnamed.RecordBinding;

/** Training records and calendar: summary, the records of a picked day, completions not yet uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest extends BackendTest {
    /**
     * Keys made of method and path; adding one to the server's failing set makes that request
     * fail.
     */
    static final String UPLOAD = "POST /api/training/completion";
    static final String ALL_RECORDS = "GET /api/training/records";
    static final String DAY_RECORDS = "GET /api/training/records/day";

    @Before
    public void woman() {
        // Runs before each test: consent is stored and the cached sex is 2, the same value the
        // seeded accounts and outbox entries carry.
        TestSupport.agreePrivacy();
        MMKV.defaultMMKV().encode("CACHE_SEX", 2);
    }

    @Test
    public void summaryTotalsUploadedRecordsAndAPickedDayShowsItsOwn() throws Exception {
        BackendServer.User user = TestSupport.signIn("records");
        LocalDate today = LocalDate.now();
        LocalDate earlier = today.minusDays(2);
        // Three records on two days add up to 300 + 180 + 95 = 575 seconds, which the summary
        // shows as 2 days, 3 times and 9 minutes, so minutes are whole and rounded down.
        uploadedEarlier(user, earlier, 300);
        uploadedEarlier(user, earlier, 180);
        uploadedEarlier(user, today, 95);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> main.homeFragment.binding != null);
        main.homeFragment.binding.layoutRecord.performClick();
        RecordBinding view = (RecordBinding) TestSupport.launch(RecordActivity.class, TestSupport.nextStarted()).get().binding;
        // Waits until the summary is shown and the list holds today's single record, where 95
        // seconds reads as 01:35.
        TestSupport.idleUntil(() -> view.summaryContent.isShown() && rows(view).size() == 1);
        assertEquals("2天", view.tvDay.getText().toString());
        assertEquals("3次 · 9分钟", view.tvSum.getText().toString());
        assertEquals(List.of("盆底肌训练 01:35"), rows(view));

        // Picking the earlier day replaces the list with that day's two records, 300 and 180
        // seconds, in upload order.
        pickDay(view.calendarView, earlier);
        TestSupport.idleUntil(() -> rows(view).size() == 2);
        assertEquals(earlier + "的训练", view.dayHeading.getText().toString());
        assertEquals(List.of("盆底肌训练 05:00", "盆底肌训练 03:00"), rows(view));
    }

    @Test
    public void completionNotYetUploadedShowsAsWaitingAndIsSentOnReturn() {
        BackendServer.User user = TestSupport.signIn("waiting");
        ActivityController<RecordActivity> screen;
        RecordBinding view;
        // The upload fails while the screen first loads, so the entry stays in the outbox.
        TestSupport.server.failing.add(UPLOAD);
        try {
            leftInOutbox("user_" + user.id, 95);
            screen = Robolectric.buildActivity(RecordActivity.class).setup();
            view = (RecordBinding) screen.get().binding;
            // An empty pendingKeys means the sync attempt has ended, so the waiting marker is read
            // after the failed upload and not before it.
            TestSupport.idleUntil(() -> view.summaryContent.isShown()
                    && MyApplication.instance.getAppContainer().completionSync.pendingKeys.isEmpty());
            assertEquals(List.of("等级 1 · 第 1 天（待同步） 01:35"), rows(view));
        } finally {
            TestSupport.server.failing.remove(UPLOAD);
        }

        // Pausing and resuming with the server working again makes the screen retry the upload.
        // The marker disappears, and 95 seconds count as one time and 1 minute.
        screen.pause().resume();
        TestSupport.idleUntil(() -> rows(view).equals(List.of("等级 1 · 第 1 天 01:35"))
                && "1次 · 1分钟".contentEquals(view.tvSum.getText()));
    }

    @Test
    public void guestCompletionShowsAsLocalRecord() {
        // With no sign-in and an entry owned by guest, the completion is shown only from the
        // device, with the local-record marker.
        leftInOutbox("guest", 95);
        RecordBinding view = (RecordBinding) Robolectric.buildActivity(RecordActivity.class).setup().get().binding;
        TestSupport.idleUntil(() -> view.summaryContent.isShown());
        assertEquals(List.of("等级 1 · 第 1 天（本地记录） 01:35"), rows(view));
    }

    @Test
    public void failedLoadsShowTheErrorAndRetryLoadsThem() {
        BackendServer.User user = TestSupport.signIn("flaky");
        uploadedEarlier(user, LocalDate.now(), 60);
        RecordBinding view;
        TestSupport.server.failing.add(ALL_RECORDS);
        TestSupport.server.failing.add(DAY_RECORDS);
        try {
            view = (RecordBinding) Robolectric.buildActivity(RecordActivity.class).setup().get().binding;
            // With both record requests failing, each section shows its own message and retry
            // button.
            TestSupport.idleUntil(() -> view.summaryStateRetry.isShown() && view.dayStateRetry.isShown());
            assertEquals("统计加载失败", view.summaryStateMessage.getText().toString());
            assertEquals("记录加载失败", view.dayStateMessage.getText().toString());
        } finally {
            TestSupport.server.failing.remove(ALL_RECORDS);
            TestSupport.server.failing.remove(DAY_RECORDS);
        }

        // Each retry reloads only its own section, so both are clicked after the failures are
        // cleared, and both state containers end up hidden.
        view.summaryStateRetry.performClick();
        view.dayStateRetry.performClick();
        TestSupport.idleUntil(() -> view.summaryContent.isShown() && rows(view).size() == 1);
        assertEquals("1天", view.tvDay.getText().toString());
        assertEquals(View.GONE, view.summaryStateContainer.getVisibility());
        assertEquals(View.GONE, view.dayStateContainer.getVisibility());
    }

    // ---- helpers of this class ----

    /** The backend replacement holds a completion the user uploaded on an earlier day; returns it. */
    static BackendServer.TrainingRecord uploadedEarlier(BackendServer.User user, LocalDate day, int seconds) {
        BackendServer server = TestSupport.server;
        // The search and the two puts run while holding the server's lock, so any code
        // synchronizing on the same object sees them as one step.
        synchronized (server) {
            BackendServer.TrainingAccount account = null;
            for (BackendServer.TrainingAccount candidate : server.trainingAccounts.values()) {
                // userId is null-checked before it is compared with the int id, because unboxing a
                // null would throw; the last matching account wins.
                if (candidate.userId != null && candidate.userId == user.id) {
                    account = candidate;
                }
            }
            // A new account gets an empty record list under the same key, which keeps
            // trainingAccounts and trainingRecords keyed alike.
            if (account == null) {
                account = new BackendServer.TrainingAccount();
                account.objectId = "earlier" + user.id;
                account.userId = user.id;
                account.sex = 2;
                server.trainingAccounts.put(account.objectId, account);
                server.trainingRecords.put(account.objectId, new ArrayList<>());
            }
            BackendServer.TrainingRecord record = new BackendServer.TrainingRecord();
            // nanoTime gives each record distinct ids, so several records on the same day stay
            // separate.
            record.objectId = record.operationId = "earlier" + System.nanoTime();
            record.day = day.toString();
            record.title = "盆底肌训练";
            record.total_time = seconds;
            // Both timestamps are 08:00 UTC on the given day.
            record.createdAt = record.updatedAt = day + "T08:00:00.000Z";
            server.trainingRecords.get(account.objectId).add(record);
            return record;
        }
    }

    /** A plan day trained today whose completion is still in the outbox (as the training screen leaves it). */
    private static void leftInOutbox(String scope, int seconds) {
        V130CompletionJournalEntry entry = new V130CompletionJournalEntry();
        entry.owner = scope;
        entry.operationId = "left" + System.nanoTime();
        entry.gender = 2;
        entry.level = 1;
        entry.day = 1;
        entry.seconds = seconds;
        entry.completedAt = System.currentTimeMillis();
        // storageDay is today's date, which matches completedAt.
        entry.storageDay = LocalDate.now().toString();
        new CompletionOutbox(RuntimeEnvironment.getApplication()).save(entry);
    }

    /** Picks a day as a tap on the calendar does: the platform calls the listener the screen set on it. */
    private static void pickDay(CalendarView calendar, LocalDate day) throws Exception {
        // The listener the screen installed lives behind CalendarView's private mDelegate, so it
        // is reached by reflection and called directly.
        Field delegateField = CalendarView.class.getDeclaredField("mDelegate");
        delegateField.setAccessible(true);
        Object delegate = delegateField.get(calendar);
        // The field is looked up on the delegate's runtime class, and the month is passed
        // zero-based, as OnDateChangeListener expects.
        Field listenerField = delegate.getClass().getDeclaredField("mOnDateChangeListener");
        listenerField.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listenerField.get(delegate))
                .onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    /** The rows the day's record list shows: title and duration. */
    private static List<String> rows(RecordBinding view) {
        RecyclerView list = view.recyclerView;
        List<String> rows = new ArrayList<>();
        // A hidden list yields no rows, so idleUntil conditions on the row count also wait for the
        // list to be shown.
        if (!list.isShown()) {
            return rows;
        }
        // Measuring at 1080 wide and up to 4000 high, then laying out, makes the RecyclerView
        // create its row views without a real layout pass; rows below that height are not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_duration)).getText());
        }
        return rows;
    }
}
