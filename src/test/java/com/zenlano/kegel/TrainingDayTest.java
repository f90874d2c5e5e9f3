/*
 * Exercises the female training plan end to end in Robolectric: the Home plan card, the prepare
 * screen, the timed V130TrainingActivity session, the completion journal (CompletionOutbox) and
 * its upload to the backend replacement. womanWithPlan stores gender 2 and a finished assessment
 * in MMKV before every test, so Home shows the plan card; tests that need an account sign in
 * first. Sessions are driven by advancing the main looper's clock and tapping set buttons in
 * trainToEnd. Results are checked in three places: the activity's status text, the on-device
 * journal and progress preferences, and the records the backend server holds, which are read under
 * the server's lock. Upload failures are simulated by adding the upload route to the server's
 * failing set.
 */
package com.zenlano.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.MembershipEntryActivity;
import com.zenlano.kegel.ui.activity.RecordActivity;
import com.zenlano.kegel.ui.activity.V130TrainingActivity;
import com.zenlano.kegel.ui.activity.V130TrainingPrepareActivity;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.zenlano.kegel.ui.home.FemaleHomePlanView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CompletionOutbox;
import unnamed.FragmentHome2Binding;
import unnamed.KegelPlanner;
import unnamed.TrainingDay;
import unnamed.TrainingLayoutBinding;
import unnamed.TrainingPrefs;
import unnamed.TrainingPrepareBinding;

/** Today's plan day: Home's plan card, prepare, guided training, completion and its upload. */
@RunWith(RobolectricTestRunner.class)
public class TrainingDayTest extends BackendTest {
    /**
     * The method and path that a test adds to server.failing to make the completion upload fail.
     */
    static final String UPLOAD = "POST /api/training/completion";

    /**
     * Runs before each test; agreePrivacy also initializes MMKV, so the encodes that follow depend
     * on being called after it.
     */
    @Before
    public void womanWithPlan() {
        TestSupport.agreePrivacy();
        MMKV.defaultMMKV().encode("CACHE_SEX", 2);
        MMKV.defaultMMKV().encode("CACHE_ASSESS_COMPLETE", true);
    }

    /**
     * A new user's Home shows 0 days; the card's button leads through the prepare screen, titled
     * for day 1, into training, and the feedback tap comes while the upload is still outstanding.
     */
    @Test
    public void planCardDayTrainsThroughAndIsUploadedAndCounted() {
        BackendServer.User user = TestSupport.signIn("planday");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentHome2Binding home = home(main);
        assertEquals("0", home.tvDay.getText().toString());
        assertEquals("开始训练", home.femalePlan.actionButton.getText().toString());

        home.femalePlan.actionButton.performClick();
        V130TrainingPrepareActivity prepare = TestSupport.launch(V130TrainingPrepareActivity.class, TestSupport.nextStarted()).get();
        TrainingPrepareBinding prepared = (TrainingPrepareBinding) prepare.binding;
        assertEquals("第1天", prepared.title.getText().toString());
        prepared.start.performClick();
        V130TrainingActivity training = TestSupport.launch(V130TrainingActivity.class, TestSupport.nextStarted()).get();
        trainToEnd(training);
        ((TrainingLayoutBinding) training.binding).feedbackHard.performClick(); // while the upload runs

        // Waits until the server holds exactly one record, then matches it to the single journal
        // entry in scope "user_" + id by operation id, today's date and seconds.
        TestSupport.idleUntil(() -> recordsOf(user).size() == 1);
        V130CompletionJournalEntry entry = onlyEntry("user_" + user.id);
        BackendServer.TrainingRecord record = recordsOf(user).get(0);
        assertEquals(entry.operationId, record.operationId);
        assertEquals(LocalDate.now().toString(), record.day);
        assertEquals(entry.seconds, record.total_time);
        assertEquals("627cb9757a6d3118ac08b146", record.dayKey); // the plan day's practice
        // The entry is marked synced and the status text is updated only after the response is
        // handled; feedback given during the upload must still be stored on the entry afterwards.
        TestSupport.idleUntil(() -> entry(training).synced && "训练记录已同步".equals(status(training)));
        assertEquals("hard", entry(training).feedback);

        // pause/resume makes Home re-read progress: the day count becomes 1, the unit label
        // advances, and the minutes show total_time / 60 with integer division, e.g. 130 s shows
        // 2.
        main.pause().resume();
        assertEquals("1", home.tvDay.getText().toString());
        assertEquals("第1阶段 第2天", home.femalePlan.unitView.getText().toString());
        TestSupport.idleUntil(() -> String.valueOf(record.total_time / 60).contentEquals(home.tvTime.getText()));
    }

    @Test
    public void uploadEndingWhileHomeIsUpShowsTheNewTotalsOnHomeAndMine() {
        BackendServer.User user = TestSupport.signIn("late_upload");
        // One earlier 600 s record makes Home show 10 minutes before training starts.
        MineTabTest.trainedBefore(user, new String[] {"2026-03-01"}, new int[] {600});
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentHome2Binding home = home(main);
        TestSupport.idleUntil(() -> "10".contentEquals(home.tvTime.getText()));

        // Trains level 1 day 1 directly, without the card or the prepare screen, while Home stays
        // resumed.
        trainToEnd(Robolectric.buildActivity(V130TrainingActivity.class, trainingIntent(day(1, 1))).setup().get());
        TestSupport.idleUntil(() -> recordsOf(user).size() == 2);
        String minutes = String.valueOf((600 + recordsOf(user).get(1).total_time) / 60);
        // The new total must reach Home without a pause/resume: (600 + new seconds) / 60, e.g. 600
        // + 300 gives 15.
        TestSupport.idleUntil(() -> minutes.contentEquals(home.tvTime.getText()));
        main.get().findViewById(R.id.fl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Mine tab counts both records as 2 days.
        assertEquals("2", main.get().mineFragment.binding.tvDay.getText().toString());
    }

    @Test
    public void guestCompletionStaysOnTheDevice() {
        // allRecords counts the records of every account, because a guest has no account to look
        // up.
        int before = allRecords();
        V130TrainingActivity training = Robolectric.buildActivity(V130TrainingActivity.class, trainingIntent(day(1, 1))).setup().get();
        trainToEnd(training);

        shadowOf(Looper.getMainLooper()).idle();
        // With no sign-in, the journal scope is "guest", the entry stays unsynced, local progress
        // for gender 2 counts 1 day, and the server's record total is unchanged.
        assertEquals("本地训练记录已保存", status(training));
        assertFalse(onlyEntry("guest").synced);
        assertEquals(1, new TrainingPrefs(training).completedDays(2));
        assertEquals(before, allRecords());
    }

    @Test
    public void failedUploadKeepsTheEntryAndTappingTheStatusSendsItAgain() {
        BackendServer.User user = TestSupport.signIn("offline");
        // The try/finally removes the failing route even if an assertion fails, so later tests in
        // the class that share this server can still upload.
        TestSupport.server.failing.add(UPLOAD);
        V130TrainingActivity training;
        try {
            training = Robolectric.buildActivity(V130TrainingActivity.class, trainingIntent(day(1, 1))).setup().get();
            trainToEnd(training);
            // An empty pendingKeys set means the sync attempt has ended, here in failure, so the
            // unsynced state can be asserted.
            TestSupport.idleUntil(() -> MyApplication.instance.getAppContainer().completionSync.pendingKeys.isEmpty());
            assertFalse(onlyEntry("user_" + user.id).synced);
            assertEquals("记录已保存在本机，待同步 · 点击重试", status(training));
            assertEquals(0, recordsOf(user).size());
        } finally {
            TestSupport.server.failing.remove(UPLOAD);
        }

        ((TrainingLayoutBinding) training.binding).syncStatus.performClick();
        TestSupport.idleUntil(() -> "训练记录已同步".equals(status(training)));
        assertEquals(1, recordsOf(user).size());
        assertEquals(1, new TrainingPrefs(training).completedDays(2));
    }

    @Test
    public void skippingTheCoreWithNextDoesNotCountTheDay() {
        // Tapping next, or completeAction while next is hidden, reaches the completion panel
        // without letting timed steps run; the status text reports that the day was not counted,
        // nothing is journaled and progress stays 0.
        V130TrainingActivity training = Robolectric.buildActivity(V130TrainingActivity.class, trainingIntent(day(1, 1))).setup().get();
        TrainingLayoutBinding view = (TrainingLayoutBinding) training.binding;
        while (view.completionPanel.getVisibility() != View.VISIBLE) {
            (view.next.isShown() ? view.next : view.completeAction).performClick();
        }

        assertEquals("跳过了训练阶段，本次不推进计划等级", status(training));
        assertEquals(0, new CompletionOutbox(training).listEntries("guest").size());
        assertEquals(0, new TrainingPrefs(training).completedDays(2));
    }

    @Test
    public void lockedDayOpensTheMembershipPageInsteadOfTraining() {
        TestSupport.signIn("o_locked_day");
        // Five completed days make the next plan index 5, which maps to level 5 / 5 + 1 = 2 and
        // day 5 % 5 + 1 = 1, hence "F-L2D1" below; for this signed-in non-member that day is
        // locked.
        completedDays(5);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FemaleHomePlanView card = home(main).femalePlan;
        assertEquals("未解锁", card.labelView.getText().toString());
        assertEquals("开通会员解锁", card.actionButton.getText().toString());

        card.actionButton.performClick();
        Intent membership = TestSupport.nextStarted();
        assertEquals(MembershipEntryActivity.class.getName(), membership.getComponent().getClassName());
        // The membership entry wraps the prepare intent, which carries the locked TrainingDay.
        Intent content = membership.getParcelableExtra("membership_content");
        assertEquals("F-L2D1", ((TrainingDay) content.getSerializableExtra("v130_training_day")).id);

        // Opened without membership anyway (signed in is not enough), the prepare screen keeps the gate.
        V130TrainingPrepareActivity prepare = TestSupport.launch(V130TrainingPrepareActivity.class, content).get();
        assertTrue(prepare.isFinishing());
        assertEquals(MembershipEntryActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void leftSessionContinuesFromHomeWhereItStopped() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FemaleHomePlanView card = home(main).femalePlan;
        card.actionButton.performClick();
        V130TrainingPrepareActivity prepare = TestSupport.launch(V130TrainingPrepareActivity.class, TestSupport.nextStarted()).get();
        ((TrainingPrepareBinding) prepare.binding).start.performClick();
        ActivityController<V130TrainingActivity> first = TestSupport.launch(V130TrainingActivity.class, TestSupport.nextStarted());
        // Runs 12 s of the session; the test only compares state before and after, so the step
        // reached does not matter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        int step = first.get().step;
        int remaining = first.get().remaining;
        String title = ((TrainingLayoutBinding) first.get().binding).timerPanel.titleText.getText().toString();
        // Destroys the activity, so the reopened session must be rebuilt from stored state rather
        // than from the same instance.
        first.pause().stop().destroy();

        main.pause().resume();
        // After resume the card's button offers to continue the session instead of starting a new
        // one.
        assertEquals("继续训练", card.actionButton.getText().toString());
        card.actionButton.performClick();
        V130TrainingActivity resumed = TestSupport.launch(V130TrainingActivity.class, TestSupport.nextStarted()).get();
        TrainingLayoutBinding view = (TrainingLayoutBinding) resumed.binding;
        assertEquals(step, resumed.step);
        assertEquals(remaining, resumed.remaining);
        assertEquals(title, view.timerPanel.titleText.getText().toString());
        // The reopened session keeps the step and the remaining time and starts paused, with the
        // countdown text showing the player_pause string.
        assertEquals(resumed.getString(R.string.player_pause), view.timerPanel.countdownText.getText().toString());
    }

    /** A session left when this day had more steps (an earlier plan) opens at the day's last step. */
    @Test
    public void leftSessionBeyondTheDaysStepsOpensAtItsLastStep() {
        String key = TrainingPrefs.genderKey(2);
        // Each key combines a prefix with genderKey(2), so the gender-2 session finds it; commit
        // writes synchronously before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("v130_training_progress", Context.MODE_PRIVATE).edit()
                .putString("session_day_" + key, day(1, 1).id).putInt("session_schema_" + key, 2)
                .putInt("session_step_" + key, 12).commit();
        V130TrainingActivity training = Robolectric.buildActivity(V130TrainingActivity.class, trainingIntent(day(1, 1))).setup().get();
        // Step 12 lies beyond this day's steps, so the activity opens at steps.size() - 1.
        assertEquals(training.steps.size() - 1, training.step);
        assertEquals("完成今天的训练", ((TrainingLayoutBinding) training.binding).title.getText().toString());
    }

    @Test
    public void planCardAsksForTheAssessmentFirstAndShowsRecordsWhenThePlanIsDone() {
        MMKV.defaultMMKV().removeValueForKey("CACHE_ASSESS_COMPLETE");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FemaleHomePlanView card = home(main).femalePlan;
        // With the assessment flag removed, the card asks for the questionnaire first.
        assertEquals("生成我的计划", card.actionButton.getText().toString());
        card.actionButton.performClick();
        assertEquals(WomanQuestionnaireActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());

        MMKV.defaultMMKV().encode("CACHE_ASSESS_COMPLETE", true);
        // 50 days is ten levels of five days, the whole plan as the planner test below builds it,
        // so the card switches to the summary and opens RecordActivity.
        completedDays(50);
        main.pause().resume();
        assertEquals("查看总结", card.actionButton.getText().toString());
        card.actionButton.performClick();
        assertEquals(RecordActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void planRunsTenLevelsOfFiveDistinctDaysAndClampsBeyondThem() {
        Set<String> ids = new HashSet<>();
        for (int index = 0; index < 50; index++) {
            // Index i maps to level i / 5 + 1 and day i % 5 + 1, e.g. 7 gives level 2 day 3; every
            // day must have both exercise sets and auxiliary blocks.
            TrainingDay day = KegelPlanner.EMPTY.buildPlan(2, index / 5 + 1, index % 5 + 1, index);
            // Set.add returns false on a duplicate id, which fails with that id as the message.
            assertTrue(day.id, ids.add(day.id));
            assertFalse(day.id, day.exerciseSets.isEmpty() || day.auxiliaryBlocks.isEmpty());
            // Days 3 to 5 of a level end the core with one long hold.
            assertEquals(day.id, day.day >= 3 ? 2 : 1, day.exerciseSets.size());
        }
        // Values past the plan clamp to the last day, and gender 1 with zeros gives "M-L1D1", so
        // low values clamp up as well.
        assertEquals("F-L10D5", KegelPlanner.EMPTY.buildPlan(2, 11, 6, 50).id);
        assertEquals("M-L1D1", KegelPlanner.EMPTY.buildPlan(1, 0, 0, 0).id);
    }

    // ---- helpers of this class ----

    private static FragmentHome2Binding home(ActivityController<MainActivity> main) {
        // Idles first so that the fragment's posted work has run before its binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get().homeFragment.binding;
    }

    private static TrainingDay day(int level, int day) {
        // Always passes 0 as the fourth argument, whatever the level and day.
        return KegelPlanner.EMPTY.buildPlan(2, level, day, 0);
    }

    /** The intent the prepare screen's Start button sends. */
    private static Intent trainingIntent(TrainingDay day) {
        return new Intent(RuntimeEnvironment.getApplication(), V130TrainingActivity.class)
                .putExtra("v130_training_day", day).putExtra("v130_gender", 2);
    }

    /** The user has trained this many plan days before (what a completion stores). */
    private static void completedDays(int days) {
        // Writes the same preference file and genderKey(2) key that TrainingPrefs.completedDays(2)
        // reads in the tests above.
        RuntimeEnvironment.getApplication().getSharedPreferences("v130_training_progress", Context.MODE_PRIVATE)
                .edit().putInt(TrainingPrefs.genderKey(2), days).commit();
    }

    /** Follows the session as a user does: timed steps run out, each auxiliary set is ticked off. */
    private static void trainToEnd(V130TrainingActivity training) {
        TrainingLayoutBinding view = (TrainingLayoutBinding) training.binding;
        String completeSet = training.getString(R.string.v130_complete_set);
        // Runs at most 600 one-second looper steps (10 simulated minutes); each second it first
        // taps the complete-set button if it is shown with that label, then advances the clock,
        // and it stops once the completion panel is visible. The title assertion fails if 600 s
        // were not enough.
        for (int second = 0; second < 600 && view.completionPanel.getVisibility() != View.VISIBLE; second++) {
            if (view.completeAction.isShown() && completeSet.contentEquals(view.completeAction.getText())) {
                view.completeAction.performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("完成今天的训练", view.title.getText().toString());
    }

    private static String status(V130TrainingActivity training) {
        return ((TrainingLayoutBinding) training.binding).syncStatus.getText().toString();
    }

    private static V130CompletionJournalEntry entry(V130TrainingActivity training) {
        // Looks the entry up by the activity's sessionOwner and operationId, so it finds this
        // session's entry even when others exist.
        return new CompletionOutbox(training).findByOperationId(training.sessionOwner, training.operationId);
    }

    private static V130CompletionJournalEntry onlyEntry(String scope) {
        List<?> entries = new CompletionOutbox(RuntimeEnvironment.getApplication()).listEntries(scope);
        // Exactly one entry is required in the scope, so each test must start with an empty
        // journal.
        assertEquals(1, entries.size());
        return (V130CompletionJournalEntry) entries.get(0);
    }

    /** What the backend replacement holds for the user's training account. */
    private static List<BackendServer.TrainingRecord> recordsOf(BackendServer.User user) {
        BackendServer server = TestSupport.server;
        // Holds the server's lock, the same lock payLatestOrder takes, because the server may be
        // handling requests on other threads; returns a copy, or an empty list when the user has
        // no training account.
        synchronized (server) {
            for (BackendServer.TrainingAccount account : server.trainingAccounts.values()) {
                // userId is a boxed value, so it is checked for null before == compares it with
                // user.id, which unboxes it.
                if (account.userId != null && account.userId == user.id) {
                    return new ArrayList<>(server.trainingRecords.get(account.objectId));
                }
            }
            return new ArrayList<>();
        }
    }

    private static int allRecords() {
        // Sums the sizes of the record lists across every account, under the server's lock.
        synchronized (TestSupport.server) {
            return TestSupport.server.trainingRecords.values().stream().mapToInt(List::size).sum();
        }
    }
}
