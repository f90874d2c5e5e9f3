/*
 * Drives the scored self-assessment under Robolectric and checks the result screen. Most tests
 * open AssessmentActivity from an intent with a stored CACHE_SEX and step it through basic data,
 * aim, five question chapters, an information page and a timed muscle test. The tap helpers click
 * a view on the activity's binding and then idle the main looper, so each assertion that follows
 * sees the screen after its posted work has run. Timing tests move the looper clock with
 * TestSupport.idleFor and pause the Choreographer first, so countdowns advance only by the
 * milliseconds a test idles. The backend server started by BackendTest supplies the aim's
 * chapters, and one test stops it and restarts it on the same port.
 */
package com.zenlano.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.databinding.FragmentTestingBinding;
import com.zenlano.kegel.ui.activity.AssessmentActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.TestResultActivity;
import com.zenlano.kegel.ui.fragment.KegelTestingFragment;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityAssessmentBinding;
import unnamed.BirthYearMonthPickerDialog;
import unnamed.ExitConfirmDialog;
import unnamed.TestResultBinding;

/** The scored self-assessment (AssessmentActivity from its intent) and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest extends BackendTest {
    /**
     * Intent extra under which the assessment passes its score to TestResultActivity; the
     * result-screen tests build their intents with this key directly.
     */
    static final String SCORE = "com.zenlano.kegel.extra.ASSESSMENT_SCORE";

    /**
     * The sex is stored before the activity is built, so it is already in MMKV during setup.
     * Idling afterwards lets work posted during the lifecycle callbacks finish before the caller
     * asserts.
     */
    static AssessmentActivity open(int sex) {
        MMKV.defaultMMKV().encode("CACHE_SEX", sex);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessmentActivity.class);
        AssessmentActivity activity = Robolectric.buildActivity(AssessmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Casts the activity's binding field to the generated binding class so the helpers get typed
     * access to its views.
     */
    static ActivityAssessmentBinding screen(AssessmentActivity activity) {
        return (ActivityAssessmentBinding) activity.binding;
    }

    static String title(AssessmentActivity activity) {
        return screen(activity).titleText.getText().toString();
    }

    /** The option row that shows text (laid out first, as the screen would draw it). */
    static TextView option(AssessmentActivity activity, String text) {
        // A RecyclerView has no child rows until it is measured and laid out, so without these
        // calls getChildCount would be 0 and every lookup would fail. The exact 1080 by 1920 specs
        // give it a phone-sized area in which to bind rows.
        RecyclerView list = screen(activity).optionList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows that are attached as children are searched, and each is cast to TextView, so
        // the list's item views must be TextViews.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (text.equals(row.getText().toString())) {
                return row;
            }
        }
        // fail throws, so the return below is never reached; it is there only for the compiler.
        fail("no option " + text + " on " + title(activity));
        return null;
    }

    /**
     * Idling after the click lets the selection and any posted screen change take effect before
     * the next step.
     */
    static void tapOption(AssessmentActivity activity, String text) {
        option(activity, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapStart(AssessmentActivity activity) {
        screen(activity).startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapBack(AssessmentActivity activity) {
        screen(activity).backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The search starts at the dialog window's root view and works downward.
     */
    static Button dialogButton(Dialog dialog, String text) {
        return findButton((ViewGroup) dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search: a matching Button is returned before its later siblings are looked at,
     * and a ViewGroup is searched fully before the next sibling. Null means no Button under the
     * group has the text; contentEquals compares the CharSequence text with the String.
     */
    static Button findButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup) {
                Button found = findButton((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Basic data and aim done: the aim's chapters fetched from the backend replacement, first chapter shown. */
    static AssessmentActivity atFirstChapter(int sex, String aim) {
        // The first start tap goes from basic data to the aim page; the second, after the aim is
        // picked, asks for that aim's chapters.
        AssessmentActivity activity = open(sex);
        tapStart(activity);
        tapOption(activity, aim);
        tapStart(activity);
        // The chapter fetch finishes asynchronously, so the helper polls until the session state
        // reaches step 3, the step at which the first chapter shows.
        TestSupport.idleUntil(() -> activity.sessionManager.requireState().step == 3);
        return activity;
    }

    /**
     * Taps start through the given number of steps and once more into the muscle test. The
     * Choreographer is then paused so that the breathing circle's animation frames do not move the
     * clock on beyond the seconds a test idles for.
     */
    static KegelTestingFragment startMuscleTest(AssessmentActivity activity, int steps) {
        // The loop runs steps + 1 times. With 5, five taps pass the five chapters to the
        // information page, as backStepsThroughTheAssessmentKeepingAnswers shows, and the sixth
        // starts the muscle test.
        for (int i = 0; i <= steps; i++) {
            tapStart(activity);
        }
        ShadowChoreographer.setPaused(true);
        // The fragment is found by its tag, so the result is null if the test did not start.
        return (KegelTestingFragment) activity.getSupportFragmentManager().findFragmentByTag("testingFragment");
    }

    /**
     * firstTextView carries the countdown number and secondTextView the phase cue.
     */
    static void assertShows(FragmentTestingBinding b, String count, String cue) {
        assertEquals(count, b.firstTextView.getText().toString());
        assertEquals(cue, b.secondTextView.getText().toString());
    }

    @Test
    public void assessmentRunsFromItsIntentToTheScoredResult() {
        AssessmentActivity activity = open(1);
        ActivityAssessmentBinding b = screen(activity);
        // A fresh activity opens on the basic-data page.
        assertEquals("基本信息", title(activity));

        // basic data: birth year-month through the picker (one year back from its start), height and weight rulers
        b.basicInfo.dateText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BirthYearMonthPickerDialog picker = (BirthYearMonthPickerDialog)
                activity.getSupportFragmentManager().findFragmentByTag("assessment_birth_year_month");
        // ACTION_SCROLL_BACKWARD moves the year wheel back one step. The expected text is the
        // current year minus 26, so the picker opens on the current year minus 25. The month stays
        // the current one; Calendar.MONTH is zero-based, hence the + 1.
        picker.yearControl.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null);
        picker.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar now = Calendar.getInstance();
        assertEquals(String.format(Locale.ROOT, "%04d-%02d", now.get(Calendar.YEAR) - 26, now.get(Calendar.MONTH) + 1),
                b.basicInfo.dateText.getText().toString());
        // 250 lies beyond the height ruler's range. The assertion below expects "200", so the
        // value is clamped to that upper end, while the weight of 75.5 keeps its one decimal.
        Bundle height = new Bundle();
        height.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 250f);
        b.basicInfo.heightRuler.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, height);
        Bundle weight = new Bundle();
        weight.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 75.5f);
        b.basicInfo.weightRuler.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, weight);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("200", b.basicInfo.heightText.getText().toString());
        assertEquals("75.5", b.basicInfo.weightText.getText().toString());

        // aim: start stays disabled until one is picked
        tapStart(activity);
        assertEquals("你的训练目标", title(activity));
        // With no aim picked the start button is disabled, so the tap above could not move past
        // the aim page.
        assertFalse(b.startButton.isEnabled());
        tapOption(activity, "增强耐力");
        assertTrue(b.startButton.isEnabled());
        tapStart(activity);
        TestSupport.idleUntil(() -> activity.sessionManager.requireState().step == 3);

        // five chapters: the four common ones, then the aim's; answers worth 16, 10, 5, 0, 16
        assertEquals("咳嗽、打喷嚏或大笑时，会不会有漏尿？", title(activity));
        String[] answers = {"从不", "大多可以", "经常", "停不住", "10秒以上"};
        // Each chapter takes one option and one start tap; after the fifth, the information page
        // follows.
        for (String answer : answers) {
            tapOption(activity, answer);
            tapStart(activity);
        }
        // With sex 1 the information page is "认识PC肌" with pcInfo visible; with sex 2,
        // leavingTheMuscleTestReturnsToThePcInfo gets "认识盆底肌".
        assertEquals("认识PC肌", title(activity));
        assertEquals(View.VISIBLE, b.pcInfo.root.getVisibility());

        // muscle test: 3 s countdown and 3 x (6 s tighten + 4 s relax) on the main looper's clock
        FragmentTestingBinding test = startMuscleTest(activity, 0).binding;
        // Trace on the looper clock: at 1 s the 3 s countdown reads "2", at 3 s the first 6 s
        // tighten begins, at 9 s relax shows 4, and at 13 s the second tighten shows 6.
        TestSupport.idleFor(1000);
        assertEquals("2", test.firstTextView.getText().toString());
        TestSupport.idleFor(2000);
        assertShows(test, "6", "收紧");
        TestSupport.idleFor(6000);
        assertShows(test, "4", "放松");
        TestSupport.idleFor(4000);
        assertShows(test, "6", "收紧");
        // the test ends 33 s after it started
        TestSupport.idleFor(19000);
        assertShows(test, "1", "放松");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("testingFragment"));
        // At 33 s the test has ended, and the fragment shows "3" and "准备" until the assessment
        // removes it.
        TestSupport.idleFor(1000);
        assertShows(test, "3", "准备");
        // the assessment takes the finished test away on its next frame
        TestSupport.idleFor(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("testingFragment"));
        assertEquals("你的感受", title(activity));

        tapOption(activity, "轻松完成");
        tapStart(activity);
        // The last start tap finishes the assessment and starts the result screen with the score
        // under SCORE.
        assertTrue(activity.isFinishing());
        Intent result = TestSupport.nextStarted();
        // 67 lies in the 60 to 70 band that scoreBandsAndTheirMilestones expects to read "较弱" with
        // "第45天" as the fourth milestone, which the checks below match.
        assertEquals(67, result.getIntExtra(SCORE, -1));

        TestResultActivity resultScreen = TestSupport.launch(TestResultActivity.class, result).get();
        TestResultBinding rb = (TestResultBinding) resultScreen.binding;
        assertEquals("较弱", rb.tvResult.getText().toString());
        assertTrue(rb.statusWeak.isSelected());
        assertEquals("第45天", rb.milestone4.getText().toString());
        assertTrue(MMKV.defaultMMKV().decodeBool("CACHE_ASSESS_COMPLETE", false));
    }

    /** Pause holds the clock; play runs a 3 s "准备" countdown and goes on with the interrupted phase. */
    @Test
    public void kegelTestPausesAndResumesWhereItStopped() {
        // At 5 s the test is 2 s into the first 6 s tighten, so 4 remains.
        FragmentTestingBinding b = startMuscleTest(atFirstChapter(1, "增强耐力"), 5).binding;
        TestSupport.idleFor(5000);
        assertShows(b, "4", "收紧");
        // secondImageView toggles pause. Ten idle seconds change nothing because the countdown is
        // held.
        b.secondImageView.performClick();
        TestSupport.idleFor(10000);
        assertShows(b, "4", "收紧");

        // A second press shows a fresh 3 s "准备" count at once, without idling. It reads "1" after
        // 2 s, and after the third second it returns to the interrupted tighten with its 4
        // remaining seconds; relax begins, at 4, once those run out.
        b.secondImageView.performClick();
        assertShows(b, "3", "准备");
        TestSupport.idleFor(2000);
        assertShows(b, "1", "准备");
        TestSupport.idleFor(1000);
        assertShows(b, "4", "收紧");
        TestSupport.idleFor(4000);
        assertShows(b, "4", "放松");
    }

    /** The vibration switch stops the tightening buzz; the sound switch mutes and unmutes music. */
    @Test
    public void kegelTestSoundAndVibrationSwitches() {
        AssessmentActivity activity = atFirstChapter(2, "日常保健");
        FragmentTestingBinding b = startMuscleTest(activity, 5).binding;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // At 4 s, one second into the first tighten, the shadow Vibrator has recorded a 30 ms
        // buzz.
        TestSupport.idleFor(4000);
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
        // thirdImageView turns vibration off. The shadow is then reset so the next reading counts
        // only what comes after the switch, and one more second records nothing.
        b.thirdImageView.performClick();
        shadowOf(vibrator).reset();
        TestSupport.idleFor(1000);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Each click on fourthImageView flips the STREAM_MUSIC mute state read back from
        // AudioManager.
        b.fourthImageView.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        b.fourthImageView.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void scoreBandsAndTheirMilestones() {
        // Each row holds a score, the expected result text, the first milestone and the fourth
        // milestone. The pairs 59/60 and 70/71 sit on both sides of the band edges, so 60 to 70
        // inclusive reads "较弱", below reads "待提高" and above reads "良好".
        Object[][] bands = {
                {59, "待提高", "第7天", "第60天"},
                {60, "较弱", "第7天", "第45天"},
                {70, "较弱", "第7天", "第45天"},
                {71, "良好", "第3天", "第28天"},
        };
        for (Object[] band : bands) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResultActivity.class)
                    .putExtra(SCORE, (int) band[0]);
            TestResultBinding rb = (TestResultBinding) Robolectric.buildActivity(TestResultActivity.class, intent)
                    .setup().get().binding;
            String at = "score " + band[0];
            assertEquals(at, band[1], rb.tvResult.getText().toString());
            assertEquals(at, band[2], rb.milestone1.getText().toString());
            assertEquals(at, band[3], rb.milestone4.getText().toString());
            // Exactly one of the three status chips must be selected, and that chip's own text
            // must match the band text.
            TextView[] chips = {rb.statusNeedsImprovement, rb.statusWeak, rb.statusGood};
            int selected = 0;
            for (TextView chip : chips) {
                if (chip.isSelected()) {
                    selected++;
                    assertEquals(at, band[1], chip.getText().toString());
                }
            }
            assertEquals(at, 1, selected);
        }
    }

    @Test
    public void resultWithoutUsableScoreClosesAndRecordsNothing() {
        // Both cases, with no SCORE extra at all and with an explicit -1, make the result screen
        // finish during setup.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), TestResultActivity.class);
        assertTrue(Robolectric.buildActivity(TestResultActivity.class, none).setup().get().isFinishing());
        Intent negative = new Intent(none).putExtra(SCORE, -1);
        assertTrue(Robolectric.buildActivity(TestResultActivity.class, negative).setup().get().isFinishing());
        // Neither run stores the completion flag.
        assertFalse(MMKV.defaultMMKV().decodeBool("CACHE_ASSESS_COMPLETE", false));
    }

    @Test
    public void resultButtonsRetakeOpenThePlanOrGoBack() {
        // The same intent with score 80 builds a fresh result screen for each of the three
        // buttons.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResultActivity.class).putExtra(SCORE, 80);
        TestResultActivity retake = Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
        ((TestResultBinding) retake.binding).retryButton.performClick();
        // Retry starts AssessmentActivity and finishes the result screen.
        assertEquals(AssessmentActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertTrue(retake.isFinishing());

        TestResultActivity plan = Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
        ((TestResultBinding) plan.binding).openPlanButton.performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertTrue(plan.isFinishing());

        TestResultActivity back = Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
        ((TestResultBinding) back.binding).backButton.performClick();
        // Back starts nothing and only finishes the screen.
        assertNull(TestSupport.nextStarted());
        assertTrue(back.isFinishing());
    }

    @Test
    public void questionFetchFailureOffersReloadThatLoadsTheChapters() throws Exception {
        AssessmentActivity activity = open(2);
        tapStart(activity);
        tapOption(activity, "日常保健");
        // The port is kept so the server can come back at the same address after the failed fetch.
        int port = TestSupport.server.port();
        TestSupport.server.stop();
        // The finally block restarts the server even if an assertion fails, so the reload below
        // and the rest of the class still have a backend.
        try {
            tapStart(activity);
            // Polls until the start button reads "重新加载". The page stays on the aim with the button
            // enabled and a failure toast.
            TestSupport.idleUntil(() -> "重新加载".equals(screen(activity).startButton.getText().toString()));
            assertTrue(screen(activity).startButton.isEnabled());
            assertEquals("你的训练目标", title(activity));
            assertEquals("题目加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            TestSupport.server = BackendServer.start(port);
        }
        // With the server back, the same button retries the fetch and the aim's five chapters
        // load.
        tapStart(activity);
        TestSupport.idleUntil(() -> activity.sessionManager.requireState().step == 3);
        assertEquals("咳嗽、打喷嚏或大笑时，会不会有漏尿？", title(activity));
        assertEquals(5, activity.sessionManager.requireState().chapters.size());
    }

    @Test
    public void backStepsThroughTheAssessmentKeepingAnswers() {
        AssessmentActivity activity = atFirstChapter(1, "改善控制力");
        tapOption(activity, "偶尔");
        tapStart(activity);
        // The answered first chapter leads to the second.
        assertEquals("有尿意时，能否憋住直到到达厕所？", title(activity));

        // Going back keeps the chosen answer on the first chapter and the chosen aim on the aim
        // page.
        tapBack(activity);
        assertEquals("咳嗽、打喷嚏或大笑时，会不会有漏尿？", title(activity));
        assertTrue(option(activity, "偶尔").isSelected());
        tapBack(activity);
        assertEquals("你的训练目标", title(activity));
        assertTrue(option(activity, "改善控制力").isSelected());

        // the same aim again: its chapters are already loaded, so the first chapter follows at once with its answer
        screen(activity).startButton.performClick();
        assertEquals("咳嗽、打喷嚏或大笑时，会不会有漏尿？", title(activity));
        assertTrue(option(activity, "偶尔").isSelected());

        // Five taps from the first chapter reach the information page.
        for (int i = 0; i < 5; i++) {
            tapStart(activity);
        }
        assertEquals("认识PC肌", title(activity));
        tapBack(activity);
        assertEquals("收缩盆底肌时，能否准确控制收紧和放松？", title(activity));

        // Six back taps from the fifth chapter pass chapters four to one and the aim page, and
        // land on basic data.
        tapBack(activity);
        tapBack(activity);
        tapBack(activity);
        tapBack(activity);
        tapBack(activity);
        tapBack(activity);
        assertEquals("基本信息", title(activity));
    }

    @Test
    public void leavingTheMuscleTestReturnsToThePcInfo() {
        AssessmentActivity activity = atFirstChapter(2, "改善控制力");
        for (int i = 0; i < 5; i++) {
            tapStart(activity);
        }
        assertEquals("认识盆底肌", title(activity));
        tapStart(activity);
        // Ten seconds into the test, firstImageView opens a dialog whose "退出" button leaves the
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        KegelTestingFragment test = (KegelTestingFragment)
                activity.getSupportFragmentManager().findFragmentByTag("testingFragment");
        test.binding.firstImageView.performClick();
        dialogButton(ShadowDialog.getLatestDialog(), "退出").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Leaving removes the fragment and returns to the information page without starting
        // another activity.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("testingFragment"));
        assertEquals("认识盆底肌", title(activity));
        assertEquals(View.VISIBLE, screen(activity).pcInfo.root.getVisibility());
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void exitDialogCancelStaysAndConfirmGoesToMain() {
        AssessmentActivity activity = open(1);
        // On the first page, back opens the exit confirmation instead of leaving.
        tapBack(activity);
        ExitConfirmDialog dialog = (ExitConfirmDialog)
                activity.getSupportFragmentManager().findFragmentByTag("assessment_exit_confirmation");
        // Cancel keeps the activity open and starts nothing.
        dialog.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(TestSupport.nextStarted());

        tapBack(activity);
        // The second back shows a new dialog, so it is looked up again by its tag.
        dialog = (ExitConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("assessment_exit_confirmation");
        dialog.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
