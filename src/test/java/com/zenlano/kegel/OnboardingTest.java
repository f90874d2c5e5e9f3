/*
 * Drives the first-run onboarding screens under Robolectric. The gender choice stores its pick in
 * MMKV and starts a questionnaire for a result. The male questionnaire pages through questions, an
 * age wheel, rulers and a closing prompt, and on success starts the plan screen with the entered
 * age. The tests pass intents from one screen to the next by hand, feed results back with
 * receiveResult and move the main looper with TestSupport idling, since nothing runs between
 * screens on its own. The last test checks the plan screen's age clamping and stage bands row by
 * row.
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

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.ui.activity.GenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;
import com.zenlano.kegel.ui.activity.SexActivity;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.ActivityQuestionnaireManBinding;
import unnamed.GenerateSolutionBinding;
import unnamed.SexBinding;

/** The gender choice, the male questionnaire and the plan screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /** SexActivity as StartupActivity opens it on a first run. */
    static SexActivity openGenderChoice() {
        // setup() takes the activity through create, start and resume, so it is on screen with its
        // binding filled; the explicit intent carries no extras.
        return Robolectric.buildActivity(SexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SexActivity.class)).setup().get();
    }

    @Test
    public void maleChoiceGoesThroughQuestionnaireToPlanForEnteredAge() {
        SexActivity sex = openGenderChoice();
        SexBinding sb = (SexBinding) sex.binding;
        sb.tvMale.performClick();
        sb.tvConfirm.performClick();
        // Confirm stores two keys: the flag that a choice was made and the gender code, 1 for male
        // here and 2 for female in the next test.
        assertTrue(MMKV.defaultMMKV().decodeBool("CACHE_SEX_SELECT", false));
        assertEquals(1, MMKV.defaultMMKV().decodeInt("CACHE_SEX", 0));
        // The questionnaire is started for a result, so its intent is taken from the for-result
        // queue; it is reused below both to launch the questionnaire and to deliver its result
        // back.
        Intent toQuestionnaire = shadowOf(sex).getNextStartedActivityForResult().intent;
        TestSupport.nextStarted();

        ManQuestionnaireActivity man = TestSupport.launch(ManQuestionnaireActivity.class, toQuestionnaire).get();
        ActivityQuestionnaireManBinding b = (ActivityQuestionnaireManBinding) man.binding;
        // Choosing option 2 on page 0 moves the pager on by itself, without a yes or no button.
        man.findViewById(R.id.tv_option_2).performClick();
        // Idling lets the page change run before the pager index is read.
        TestSupport.idleFor(0);
        assertEquals(1, b.pager.getCurrentItem());
        // A drag of -20 raises the wheel 20 values from its default; the 45 reaches the plan
        // screen as 45岁, in the 39-59 mature band.
        TestSupport.dragAgeWheel(man.findViewById(R.id.age_picker), -20); // 25 -> 45
        // Pages 1 to 5 get yes, so pages 4 and 5 give the two yes answers; the two no below answer
        // pages 6 and 7.
        for (int page = 1; page < 6; page++) {
            b.yes.performClick();
            TestSupport.idleFor(0);
        }
        b.no.performClick(); // two "yes" of pages 4 to 7 are enough for "strong"
        b.no.performClick();
        TestSupport.idleFor(0);
        // No page follows page 7; the prompt overlay appears instead, with its text chosen from
        // the answers.
        assertEquals(View.VISIBLE, b.doYouWantIt.getVisibility());
        assertEquals(man.getString(R.string.questionnaire_man_prompt_strong), text(b.wantedText));
        // Yes on the prompt ends the questionnaire: it finishes with RESULT_OK, marks the
        // assessment complete and starts the plan screen.
        b.yes.performClick();
        TestSupport.idleFor(0);

        assertTrue(man.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(man).getResultCode());
        assertTrue(MMKV.defaultMMKV().decodeBool("CACHE_ASSESS_COMPLETE", false));
        Intent toPlan = TestSupport.nextStarted();
        // Delivering that OK result back makes the gender screen finish too; a cancelled result
        // keeps it open, as the next test shows.
        shadowOf(sex).receiveResult(toQuestionnaire, shadowOf(man).getResultCode(), shadowOf(man).getResultIntent());
        assertTrue(sex.isFinishing());

        // Frames only as the clock is moved on, so the timed "generating" wait can be watched.
        ShadowChoreographer.setPaused(true);
        GenerateSolutionActivity plan = TestSupport.launch(GenerateSolutionActivity.class, toPlan).get();
        GenerateSolutionBinding pb = (GenerateSolutionBinding) plan.binding;
        // Right after launch only the loading group shows.
        assertEquals(View.VISIBLE, pb.loadingGroup.getVisibility());
        assertEquals(View.GONE, pb.nslSolution.getVisibility());
        // At 1.5 s the plan is still hidden and the bar is partway, strictly between 0 and its
        // full 500.
        TestSupport.idleFor(1500);
        assertEquals(View.GONE, pb.nslSolution.getVisibility());
        assertTrue(pb.progressBar.getProgress() > 0 && pb.progressBar.getProgress() < 500);
        // After 3.1 s in all the wait is over: loading is hidden, the plan shows and the bar is
        // full at 500.
        TestSupport.idleFor(1600);
        assertEquals(View.GONE, pb.loadingGroup.getVisibility());
        assertEquals(View.VISIBLE, pb.nslSolution.getVisibility());
        assertEquals(500, pb.progressBar.getProgress());
        // The age comes from the plan intent that the questionnaire built from the wheel value.
        assertEquals("45岁", text(pb.tvAge));
        assertEquals(plan.getString(R.string.solution_male_age_mature), text(pb.tvAgeState));
        // tvOpen closes the plan screen.
        pb.tvOpen.performClick();
        assertTrue(plan.isFinishing());
    }

    /** Nothing happens before a gender is chosen; a cancelled questionnaire keeps the choice screen. */
    @Test
    public void genderChoiceNeedsAChoiceAndStaysWhenTheQuestionnaireIsLeft() {
        SexActivity sex = openGenderChoice();
        SexBinding sb = (SexBinding) sex.binding;
        // Confirm stays disabled until a gender is picked; a click on it then starts nothing and
        // stores nothing.
        assertFalse(sb.tvConfirm.isEnabled());
        sb.tvConfirm.performClick();
        assertNull(shadowOf(sex).getNextStartedActivityForResult());
        assertFalse(MMKV.defaultMMKV().decodeBool("CACHE_SEX_SELECT", false));

        // Selection is exclusive: picking female after male clears male, and any pick enables
        // confirm.
        sb.tvMale.performClick();
        sb.tvFemale.performClick();
        assertFalse(sb.tvMale.isSelected());
        assertTrue(sb.tvFemale.isSelected());
        assertTrue(sb.tvConfirm.isEnabled());
        sb.tvConfirm.performClick();
        assertEquals(2, MMKV.defaultMMKV().decodeInt("CACHE_SEX", 0));
        Intent toQuestionnaire = shadowOf(sex).getNextStartedActivityForResult().intent;
        // Female leads to the woman's questionnaire instead of the man's.
        assertEquals(WomanQuestionnaireActivity.class.getName(), toQuestionnaire.getComponent().getClassName());

        // A cancelled questionnaire leaves the gender screen open for another try.
        shadowOf(sex).receiveResult(toQuestionnaire, Activity.RESULT_CANCELED, null);
        assertFalse(sex.isFinishing());
        // The confirmed choice stays: confirming again opens the same questionnaire.
        sb.tvMale.performClick();
        assertTrue(sb.tvFemale.isSelected());
        sb.tvConfirm.performClick();
        assertEquals(WomanQuestionnaireActivity.class.getName(),
                shadowOf(sex).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Skip appears after the first page and records the page as skipped; the rulers set height and
     * weight; mostly "no" on pages 4 to 7 gives the "charm" classification; back steps return to
     * the questions and leave the screen from the first page.
     */
    @Test
    public void manQuestionnaireSkipRulersClassificationAndBack() {
        // Launched directly with no extras, so it starts at page 0.
        ManQuestionnaireActivity man = Robolectric.buildActivity(ManQuestionnaireActivity.class).setup().get();
        ActivityQuestionnaireManBinding b = (ActivityQuestionnaireManBinding) man.binding;
        // Skip is hidden on the first page and shows from page 1 on.
        assertEquals(View.GONE, b.skip.getVisibility());
        b.yes.performClick();
        TestSupport.idleFor(0);
        assertEquals(View.VISIBLE, b.skip.getVisibility());
        // Skipping page 1 moves to page 2 and stores -2 as that page's answer.
        b.skip.performClick();
        TestSupport.idleFor(0);
        assertEquals(2, b.pager.getCurrentItem());
        assertEquals(-2, man.viewModel.currentState().getAnswer(1));

        VerticalRulerView2 height = man.findViewById(R.id.ruler_view);
        // Dragging the vertical ruler up from its centre by ten tick spacings sets the height to
        // 180.
        TestSupport.drag(height, height.getWidth() / 2f, height.getHeight() / 2f, 0, -10 * height.tickSpacing);
        assertEquals(180, man.viewModel.currentState().height);
        b.yes.performClick();
        TestSupport.idleFor(0);
        // The weight page reuses the id ruler_view, so the same lookup now yields the horizontal
        // ruler; a drag five tick spacings to the left gives 70.
        View weight = man.findViewById(R.id.ruler_view);
        TestSupport.drag(weight, weight.getWidth() / 2f, weight.getHeight() / 2f,
                -5 * ((com.zenlano.kegel.widget.ruler.HorizontalRulerView2) weight).tickSpacing, 0);
        assertEquals(70, man.viewModel.currentState().weight);
        b.yes.performClick();
        TestSupport.idleFor(0);

        // Yes answers page 4 and the loop answers pages 5, 6 and 7 with no; one yes out of four
        // gives charm rather than strong.
        b.yes.performClick();
        for (int page = 5; page < 8; page++) {
            b.no.performClick();
        }
        TestSupport.idleFor(0);
        assertEquals(View.VISIBLE, b.doYouWantIt.getVisibility());
        assertEquals(man.getString(R.string.questionnaire_man_prompt_charm), text(b.wantedText));

        // System back first closes the prompt and returns to page 7 instead of leaving the screen.
        man.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idleFor(0);
        assertEquals(View.GONE, b.doYouWantIt.getVisibility());
        assertEquals(7, b.pager.getCurrentItem());
        // Seven back taps step from page 7 down to page 0 without closing the screen.
        for (int page = 7; page > 0; page--) {
            b.back.performClick();
        }
        TestSupport.idleFor(0);
        assertEquals(0, b.pager.getCurrentItem());
        assertFalse(man.isFinishing());
        // Back on page 0 closes the screen and starts nothing in its place.
        b.back.performClick();
        assertTrue(man.isFinishing());
        assertNull(TestSupport.nextStarted());
    }

    /**
     * The plan screen clamps the age to 18..70 and names its stage: 18-28, 29-38, 39-59, 60-70
     * (no age: 25); the age curve puts the clamped ends at the ends of its track.
     */
    @Test
    public void planStageByAgeBandsWithEdges() {
        // Each row holds the age extra (-1 for none), the age expected on screen and the expected
        // stage text; the rows sit on both sides of each band edge and just outside the clamp
        // range.
        int[][] ageToShownAndStage = {
                {-1, 25, R.string.solution_male_age_golden},
                {17, 18, R.string.solution_male_age_golden},
                {28, 28, R.string.solution_male_age_golden},
                {29, 29, R.string.solution_male_age_declining},
                {38, 38, R.string.solution_male_age_declining},
                {39, 39, R.string.solution_male_age_mature},
                {59, 59, R.string.solution_male_age_mature},
                {60, 60, R.string.solution_male_age_new_stage},
                {71, 70, R.string.solution_male_age_new_stage},
        };
        for (int[] c : ageToShownAndStage) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateSolutionActivity.class);
            // A negative entry leaves the extra out, which tests the default of 25.
            if (c[0] >= 0) {
                intent.putExtra("age", c[0]);
            }
            GenerateSolutionActivity plan = Robolectric.buildActivity(GenerateSolutionActivity.class, intent).setup().get();
            GenerateSolutionBinding pb = (GenerateSolutionBinding) plan.binding;
            // The input age is the assertion message, so a failing row names itself.
            assertEquals("age " + c[0], c[1] + "岁", text(pb.tvAge));
            assertEquals("age " + c[0], plan.getString(c[2]), text(pb.tvAgeState));
            // Only the two clamped rows check the curve, after 3 s of idling so the thumb has been
            // placed: 17 must sit at 0 and 71 at the far end, track width less thumb width, within
            // half a pixel.
            if (c[0] == 17 || c[0] == 71) {
                TestSupport.idleFor(3000);
                float end = pb.track.getWidth() - pb.thumb.getWidth();
                assertTrue(end > 0);
                assertEquals("age " + c[0], c[0] == 17 ? 0f : end, pb.thumb.getX(), 0.5f);
            }
        }
    }
}
