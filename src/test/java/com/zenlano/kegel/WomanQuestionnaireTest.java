/*
 * Drives the female questionnaire activity under Robolectric, tapping options page by page and
 * checking the step code of the page shown, the timed overlays between sections and the hand-over
 * to the plan screen. The helpers find the current page in fl_container, click views on it, drag
 * the ruler widgets by whole ticks and read the activity's binding. completedToPlan feeds
 * planAfterWait, so one test can run from the last answer to the shown plan. Frames are paused
 * before each test, so overlays change only as TestSupport.idleFor moves time on; the recreation
 * test turns this off again. The plan screen is also started directly with hand-made extras to
 * check its clamping and the advice chosen by birth stage.
 */
package com.zenlano.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zenlano.kegel.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.ui.fragment.AboutPCFragment;
import com.zenlano.kegel.ui.fragment.woman.GainsFragment;
import com.zenlano.kegel.ui.activity.WomanGenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.ActivityGenerateSolutionBinding;
import unnamed.ActivityQuestionnaireBinding;
import unnamed.PostpartumAdviceDialog;

/** The female questionnaire, step by step, to the plan screen with its advice. */
@RunWith(RobolectricTestRunner.class)
public class WomanQuestionnaireTest {

    /** Frames only as the clock is moved on, so the timed overlays and the plan's wait can be watched. */
    @Before
    public void framesFollowTheClock() {
        // Because of this, a test can see the recovery goal's loading overlay still up after 1900
        // ms and gone 200 ms later.
        ShadowChoreographer.setPaused(true);
    }

    /** The questionnaire as the gender choice opens it (female confirmed). */
    static WomanQuestionnaireActivity open() {
        // setup() runs create, start, post-create, resume and visible, so the tests can read the
        // first page (1001) as soon as this returns; the intent carries no extras.
        return Robolectric.buildActivity(WomanQuestionnaireActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WomanQuestionnaireActivity.class)).setup().get();
    }

    /**
     * Every helper below goes through this lookup, so each one throws a NullPointerException when
     * no page is in fl_container.
     */
    static Fragment stepFragment(WomanQuestionnaireActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The step code of the page on screen (its fragment is tagged "questionnaire:woman:<code>"). */
    static int shownStep(WomanQuestionnaireActivity a) {
        String tag = stepFragment(a).getTag();
        // Example: the tag "questionnaire:woman:50021" gives 50021; a tag with no colon makes
        // lastIndexOf return -1, so the whole tag is parsed.
        return Integer.parseInt(tag.substring(tag.lastIndexOf(':') + 1));
    }

    static <T extends View> T onStep(WomanQuestionnaireActivity a, int id) {
        // The search covers only the current page, so ids that every page reuses, such as tv_next,
        // resolve to the page on screen; requireView throws if the page has no view yet.
        return stepFragment(a).requireView().findViewById(id);
    }

    /** Taps a view of the page on screen and lets two frames pass (a new page is then laid out). */
    static void tap(WomanQuestionnaireActivity a, int id) {
        // performClick runs the view's click listener as a tap would, but no touch events are
        // sent.
        onStep(a, id).performClick();
        TestSupport.idleFor(32);
    }

    static ActivityQuestionnaireBinding screen(WomanQuestionnaireActivity a) {
        // The cast assumes the activity's binding field holds the questionnaire layout's binding,
        // which is where the loading, advice, result and finish overlays and the section title are
        // read.
        return (ActivityQuestionnaireBinding) a.binding;
    }

    static PostpartumAdviceDialog adviceDialog(WomanQuestionnaireActivity a) {
        // The assertNull checks after each dialog button rely on this returning null once the
        // dismissal has been carried out.
        return (PostpartumAdviceDialog) a.getSupportFragmentManager().findFragmentByTag("postpartum_advice");
    }

    /**
     * Drags from the ruler's centre by ticks × tickSpacing pixels against the axis, up on the
     * vertical ruler and left on the horizontal one, so a positive count raises the value.
     * Example: 5 ticks take height from 165 to 170 cm, and -200 ticks push weight down to its 35
     * kg end.
     */
    static void dragRuler(View ruler, int ticks) {
        if (ruler instanceof VerticalRulerView2) {
            TestSupport.drag(ruler, ruler.getWidth() / 2f, ruler.getHeight() / 2f, 0, -ticks * ((VerticalRulerView2) ruler).tickSpacing);
        } else {
            TestSupport.drag(ruler, ruler.getWidth() / 2f, ruler.getHeight() / 2f, -ticks * ((HorizontalRulerView2) ruler).tickSpacing, 0);
        }
    }

    /** The questionnaire's hand-over: RESULT_OK, the completion flag and the plan screen's intent. */
    static Intent completedToPlan(WomanQuestionnaireActivity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(MMKV.defaultMMKV().decodeBool("CACHE_ASSESS_COMPLETE", false));
        // The started intent is returned so that callers can read its extras, such as
        // KEY_BIRTH_DAYS, and pass it to planAfterWait.
        return TestSupport.nextStarted();
    }

    static ActivityGenerateSolutionBinding planAfterWait(Intent toPlan) {
        WomanGenerateSolutionActivity plan = TestSupport.launch(WomanGenerateSolutionActivity.class, toPlan).get();
        ActivityGenerateSolutionBinding pb = (ActivityGenerateSolutionBinding) plan.binding;
        // Checks both sides of the wait: the loading cover is shown and the solution hidden at
        // launch, and the reverse holds once the clock has moved on by 3100 ms.
        assertEquals(View.VISIBLE, pb.clLoading.getVisibility());
        assertEquals(View.GONE, pb.solutionScroll.getVisibility());
        TestSupport.idleFor(3100);
        assertEquals(View.GONE, pb.clLoading.getVisibility());
        assertEquals(View.VISIBLE, pb.solutionScroll.getVisibility());
        return pb;
    }

    @Test
    public void postpartumAnswersLeadToPlanWithBirthStageAdvice() {
        WomanQuestionnaireActivity a = open();
        assertEquals(1001, shownStep(a));
        tap(a, R.id.tv_option_1); // goal: tightening
        assertEquals(1002, shownStep(a));
        tap(a, R.id.ll_option_0); // a mother: yes -> the postpartum advice
        // Accepting moves the flow on to the body-data section at 2001, behind the loading overlay
        // that the 2000 ms wait clears.
        adviceDialog(a).binding.btnAccept.performClick();
        TestSupport.idleFor(16);
        assertNull(adviceDialog(a));
        assertEquals(2001, shownStep(a));
        assertEquals(View.VISIBLE, screen(a).loadingContainer.getVisibility());
        TestSupport.idleFor(2000);
        assertEquals(View.GONE, screen(a).loadingContainer.getVisibility());
        assertEquals(a.getString(R.string.questionnaire_woman_body_data), text(screen(a).sectionTitle));

        // The age wheel moves the other way from the rulers: -5 adds five years. The defaults 25,
        // 165 and 50 are the plan values that the second test gets when nothing is changed.
        TestSupport.dragAgeWheel(onStep(a, R.id.age_picker), -5); // 25 -> 30
        tap(a, R.id.tv_next);
        dragRuler(onStep(a, R.id.ruler_view), 5); // 165 -> 170 cm
        tap(a, R.id.tv_next);
        dragRuler(onStep(a, R.id.ruler_view), 5); // 50 -> 55 kg
        tap(a, R.id.tv_next);
        // Step 2004 asks three questions. The third answer, tv_option_1, shows the cl_hint note
        // and is what later travels as KEY_BIRTH_DAYS 20062.
        assertEquals(2004, shownStep(a));
        tap(a, R.id.ll_option_0);
        tap(a, R.id.ll_option_0);
        tap(a, R.id.tv_option_1); // days since birth: the golden period
        assertEquals(View.VISIBLE, onStep(a, R.id.cl_hint).getVisibility());
        tap(a, R.id.tv_next);
        // On this path the health section opens at 3003, where the no-mother path opens it at
        // 3001; the section title is checked once the overlay's 2000 ms have passed.
        assertEquals(3003, shownStep(a));
        TestSupport.idleFor(2000);
        assertEquals(a.getString(R.string.questionnaire_woman_health), text(screen(a).sectionTitle));
        // Each of the three pages takes one option and then Next, which brings the flow to 3007.
        for (int option : new int[] {R.id.tv_option_1, R.id.tv_option_2, R.id.tv_option_1}) {
            tap(a, option);
            tap(a, R.id.tv_next);
        }
        assertEquals(3007, shownStep(a));
        // An advice overlay covers 3007 and is waited out before the option is tapped.
        assertEquals(View.VISIBLE, screen(a).adviceContainer.getVisibility());
        TestSupport.idleFor(2000);
        tap(a, R.id.ll_option_0);
        tap(a, R.id.tv_next);
        assertEquals(4002, shownStep(a));
        assertEquals(View.VISIBLE, screen(a).resultContainer.getVisibility());
        TestSupport.idleFor(2000);
        tap(a, R.id.ll_option_0);
        tap(a, R.id.ll_option_0);
        // Two answers on 4002 lead to 50021, shown with the finish overlay.
        assertEquals(50021, shownStep(a));
        assertEquals(View.VISIBLE, screen(a).finishContainer.getVisibility());
        TestSupport.idleFor(2000);
        tap(a, R.id.tv_next);
        assertEquals(5001, shownStep(a));
        // The poster follows the goal picked on the first page (tightening). Answering yes on 5001
        // and then on 50011 completes the questionnaire.
        assertEquals(a.getString(R.string.questionnaire_woman_poster_tight), text(onStep(a, R.id.tv_target)));
        tap(a, R.id.tv_yes);
        assertEquals(50011, shownStep(a));
        tap(a, R.id.tv_yes);

        Intent toPlan = completedToPlan(a);
        // The golden-period answer is sent as stage 20062, which the plan maps to the prime-time
        // advice, as the clamping table below also shows.
        assertEquals(20062, toPlan.getIntExtra("KEY_BIRTH_DAYS", 0));
        ActivityGenerateSolutionBinding pb = planAfterWait(toPlan);
        // The plan prints the 30, 170 and 55 entered above, with the suffixes 岁, cm and kg.
        assertEquals("30岁", text(pb.tvAge));
        assertEquals("170cm", text(pb.tvHeight));
        assertEquals("55kg", text(pb.tvWeight));
        assertEquals(View.VISIBLE, pb.adviceContainer.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.solution_advice_prime_time), text(pb.tvAdvice));
    }

    @Test
    public void recoveredAnswersLeadToPlanWithoutBirthStageAdvice() {
        WomanQuestionnaireActivity a = open();
        tap(a, R.id.tv_option_1);
        tap(a, R.id.tv_option_1); // a mother: no
        // Answering no goes to 1003 with the recovered title, with no advice dialog.
        assertEquals(1003, shownStep(a));
        assertEquals(a.getString(R.string.questionnaire_woman_recovered_title), text(onStep(a, R.id.tv_title)));
        tap(a, R.id.tv_next);
        TestSupport.idleFor(2000);
        // The counter only counts the three body-data pages; each Next keeps the default value.
        for (int step = 2001; step <= 2003; step++) {
            tap(a, R.id.tv_next);
        }
        assertEquals(3001, shownStep(a));
        TestSupport.idleFor(2000);
        // Here one option tap goes from 3001 straight to 4001 without a Next.
        tap(a, R.id.tv_option_2);
        assertEquals(4001, shownStep(a));
        assertEquals(View.VISIBLE, screen(a).adviceContainer.getVisibility());
        TestSupport.idleFor(1600); // this advice goes on by itself after 1.5 s
        assertEquals(View.GONE, screen(a).adviceContainer.getVisibility());
        tap(a, R.id.ll_option_0);
        // Two no answers end at 5002, where the postpartum path went through 5001 and 50011.
        tap(a, R.id.tv_no);
        tap(a, R.id.tv_no);
        assertEquals(5002, shownStep(a));
        tap(a, R.id.tv_next);

        ActivityGenerateSolutionBinding pb = planAfterWait(completedToPlan(a));
        assertEquals("25岁", text(pb.tvAge));
        assertEquals("165cm", text(pb.tvHeight));
        assertEquals("50kg", text(pb.tvWeight));
        // No birth stage was answered, so the plan shows no advice.
        assertEquals(View.GONE, pb.adviceContainer.getVisibility());
    }

    /** Leaving the app while an advice shows: back on screen, it still goes on by itself after 1.5 s. */
    @Test
    public void adviceLeftInTheBackgroundGoesOnAfterReturning() {
        ActivityController<WomanQuestionnaireActivity> controller = Robolectric.buildActivity(WomanQuestionnaireActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WomanQuestionnaireActivity.class)).setup();
        WomanQuestionnaireActivity a = controller.get();
        tap(a, R.id.tv_option_1);
        tap(a, R.id.tv_option_1); // a mother: no
        tap(a, R.id.tv_next);
        TestSupport.idleFor(2000);
        for (int step = 2001; step <= 2003; step++) {
            tap(a, R.id.tv_next);
        }
        TestSupport.idleFor(2000);
        tap(a, R.id.tv_option_2);
        assertEquals(View.VISIBLE, screen(a).adviceContainer.getVisibility());

        // The whole background-and-return cycle runs while the advice is up. The 1600 ms after
        // resume must still hide it, so the automatic advance has to last through pause and stop.
        controller.pause().stop().restart().resume();
        TestSupport.idleFor(1600);
        assertEquals(View.GONE, screen(a).adviceContainer.getVisibility());
    }

    /** The earlier pages keep what they were made with (gains: the advanced texts, PC guide: step 2) when recreated. */
    @Test
    public void earlierPagesKeepTheirContentWhenRecreated() {
        // Frames run freely here, because this test never moves the clock.
        ShadowChoreographer.setPaused(false);
        ActivityController<WomanQuestionnaireActivity> controller = Robolectric.buildActivity(WomanQuestionnaireActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WomanQuestionnaireActivity.class)).setup();
        // Both pages are built from constructor arguments only (true for gains, 2 for the PC
        // guide). The texts read after recreate show whether the restored pages kept those
        // arguments.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GainsFragment(true), "gains")
                .add(android.R.id.content, new AboutPCFragment(2), "guide").commitNow();

        // recreate replaces the activity, so the fragment manager has to be fetched again from
        // controller.get().
        controller.recreate();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        assertEquals("紧致盆底，愉悦性生活", text(((GainsFragment) fragments.findFragmentByTag("gains")).binding.tvContent1));
        assertEquals("其次，注意事项", text(((AboutPCFragment) fragments.findFragmentByTag("guide")).binding.tvTitle));
    }

    /**
     * The advice dialog: close keeps the question, decline leads to the word for the situation.
     * Back returns step by step and leaves from the first page; the recovery goal goes straight to
     * the body data behind a 2 s loading screen; the back arrow leaves.
     */
    @Test
    public void adviceChoicesBackStepsAndTheRecoveryGoal() {
        WomanQuestionnaireActivity a = open();
        tap(a, R.id.tv_option_2); // goal: shaping (not recovered)
        tap(a, R.id.ll_option_0);
        // Closing the dialog leaves the flow on 1002.
        adviceDialog(a).binding.btnClose.performClick();
        TestSupport.idleFor(16);
        assertNull(adviceDialog(a));
        assertEquals(1002, shownStep(a));
        tap(a, R.id.ll_option_0);
        adviceDialog(a).binding.btnDecline.performClick();
        TestSupport.idleFor(16);
        assertNull(adviceDialog(a));
        // The goal was shaping, so declining gives the not-recovered title on 1003.
        assertEquals(1003, shownStep(a));
        assertEquals(a.getString(R.string.questionnaire_woman_not_recovered_title), text(onStep(a, R.id.tv_title)));

        a.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idleFor(16);
        assertEquals(1002, shownStep(a));
        a.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idleFor(16);
        assertEquals(1001, shownStep(a));
        a.getOnBackPressedDispatcher().onBackPressed();
        // No wait is needed before this check, because the back press on 1001 marks the activity
        // finishing at once.
        assertTrue(a.isFinishing());

        WomanQuestionnaireActivity b = open();
        tap(b, R.id.ll_option_0); // goal: postpartum recovery
        assertEquals(2001, shownStep(b));
        // The 1900 ms and 200 ms waits fall on either side of the 2 s loading time.
        TestSupport.idleFor(1900);
        assertEquals(View.VISIBLE, screen(b).loadingContainer.getVisibility());
        TestSupport.idleFor(200);
        assertEquals(View.GONE, screen(b).loadingContainer.getVisibility());
        // This goal skipped the mother question, so back from 2001 returns straight to 1001 and
        // the overlay stays hidden.
        b.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idleFor(16);
        assertEquals(1001, shownStep(b));
        assertEquals(View.GONE, screen(b).loadingContainer.getVisibility());
        screen(b).ivBack.performClick();
        assertTrue(b.isFinishing());
        // The back arrow finishes the activity without starting any other screen, so nextStarted
        // gives null.
        assertNull(TestSupport.nextStarted());
    }

    /** Height 100-220 cm and weight 35-100 kg: a drag stops at the end; screen-reader steps move by one. */
    @Test
    public void rulersStopAtTheirEndsAndStepForScreenReaders() {
        WomanQuestionnaireActivity a = open();
        tap(a, R.id.ll_option_0);
        TestSupport.idleFor(2000);
        tap(a, R.id.tv_next);
        View height = onStep(a, R.id.ruler_view);
        // From 165, 200 ticks would give 365, so the drag stops at 220. At that end a forward
        // accessibility scroll fails, and a backward one steps to 219.
        dragRuler(height, 200);
        // The value is read from the view model's state, so the ruler must write into it while it
        // is being dragged.
        assertEquals(220, a.questionnaireViewModel.currentState().height);
        assertFalse(height.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
        assertTrue(height.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null));
        // One frame lets the accessibility step take effect before the state is read.
        TestSupport.idleFor(16);
        assertEquals(219, a.questionnaireViewModel.currentState().height);
        tap(a, R.id.tv_next);
        View weight = onStep(a, R.id.ruler_view);
        // From 50, -200 ticks would give -150, so the drag stops at 35, where a backward scroll
        // fails. Dragging +200 from 35 then stops at 100.
        dragRuler(weight, -200);
        assertEquals(35, a.questionnaireViewModel.currentState().weight);
        assertFalse(weight.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null));
        dragRuler(weight, 200);
        assertEquals(100, a.questionnaireViewModel.currentState().weight);
        assertTrue(weight.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null));
        TestSupport.idleFor(16);
        assertEquals(99, a.questionnaireViewModel.currentState().weight);
    }

    /** The plan screen clamps height, weight and age, and shows the advice of the birth stage. */
    @Test
    public void planClampsBodyDataAndPicksAdviceByBirthStage() {
        // Each row holds the birth-stage, height, weight and age extras, then the expected height,
        // weight and age texts and the advice string, where 0 means no advice. The values just
        // past each end (99/34/17 and 221/101/71) are clamped to 100-220 cm, 35-100 kg and 18-70.
        // The null row sends no extras and expects 165, 45 and 25.
        Object[][] cases = {
                {20061, 99, 34, 17, "100cm", "35kg", "18岁", R.string.solution_advice_childbed},
                {20062, 221, 101, 71, "220cm", "100kg", "70岁", R.string.solution_advice_prime_time},
                {20063, 100, 35, 18, "100cm", "35kg", "18岁", R.string.solution_advice_ideal_time},
                {20064, 220, 100, 70, "220cm", "100kg", "70岁", R.string.solution_advice_term_of_validity},
                {null, null, null, null, "165cm", "45kg", "25岁", 0},
        };
        for (Object[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WomanGenerateSolutionActivity.class);
            String[] keys = {"KEY_BIRTH_DAYS", "KEY_HEIGHT", "KEY_WEIGHT", "KEY_AGE"};
            for (int i = 0; i < keys.length; i++) {
                // Null cells are left out of the intent instead of being sent as 0.
                if (c[i] != null) {
                    intent.putExtra(keys[i], (Integer) c[i]);
                }
            }
            // No clock move happens before the checks, so the plan fills its texts while it is
            // being created, even though they are still behind the loading cover.
            WomanGenerateSolutionActivity plan = Robolectric.buildActivity(WomanGenerateSolutionActivity.class, intent).setup().get();
            ActivityGenerateSolutionBinding pb = (ActivityGenerateSolutionBinding) plan.binding;
            String label = "stage " + c[0];
            assertEquals(label, c[4], text(pb.tvHeight));
            assertEquals(label, c[5], text(pb.tvWeight));
            assertEquals(label, c[6], text(pb.tvAge));
            int advice = (Integer) c[7];
            // An advice id of 0 means the advice container must be gone; any other id means it
            // must be visible with that string.
            assertEquals(label, advice == 0 ? View.GONE : View.VISIBLE, pb.adviceContainer.getVisibility());
            if (advice != 0) {
                assertEquals(label, plan.getString(advice), text(pb.tvAdvice));
            }
            // Opening VIP finishes the plan screen in every row, and each row builds a new
            // activity.
            pb.tvOpenVip.performClick();
            assertTrue(plan.isFinishing());
        }
    }
}
