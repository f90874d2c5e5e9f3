package com.zenlano.kegel;

import static com.zenlano.kegel.TestSupport.idleFor;
import static com.zenlano.kegel.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.databinding.FragmentStudyBinding;
import com.zenlano.kegel.databinding.FragmentTestingBinding;
import com.zenlano.kegel.ui.activity.AboutKegelActivity;
import com.zenlano.kegel.ui.activity.AboutPCActivity;
import com.zenlano.kegel.ui.activity.AssessmentActivity;
import com.zenlano.kegel.ui.activity.WomanGenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.zenlano.kegel.ui.fragment.AboutFragment;
import com.zenlano.kegel.ui.fragment.AboutPCFragment;
import com.zenlano.kegel.ui.fragment.KegelTestingFragment;
import com.zenlano.kegel.ui.fragment.MotionFragment;
import com.zenlano.kegel.ui.fragment.StudyFragment;
import com.zenlano.kegel.ui.fragment.woman.GainsFragment;
import com.zenlano.kegel.ui.fragment.woman.HelpedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.PosterFragment;
import unnamed.WeekFragment;

/**
 * The earlier generation's data-binding fragments (issue 17) in the screens that host them; those
 * no screen hosts (StudyFragment, AboutPCFragment) added to an information page of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyFragmentsTest {

    @After
    public void choreographerRuns() {
        ShadowChoreographer.setPaused(false);
    }

    // ---- StudyFragment with AboutFragment and MotionFragment ----

    @Test
    public void studySwitchesItsTwoPages() {
        MMKV.defaultMMKV().encode("CACHE_SEX", 2);
        StudyFragment study = new StudyFragment();
        add(Robolectric.buildActivity(AboutKegelActivity.class).setup().get(), study);
        FragmentStudyBinding b = study.binding;
        assertEquals(0, b.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, b.firstTabIndicator.getVisibility());

        b.secondTab.performClick();
        idleFor(0);
        assertEquals(1, b.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, b.firstTabIndicator.getVisibility());
        assertEquals(View.VISIBLE, b.secondTabIndicator.getVisibility());
        MotionFragment motion = (MotionFragment) study.pagerAdapter.getItem(1);
        assertEquals("怎样找到骨盆底肌", motion.binding.textView.getText().toString());
        motion.binding.firstRelativeLayout.performClick();
        assertEquals(AboutPCActivity.class.getName(), nextStarted().getComponent().getClassName());

        b.firstTab.performClick();
        idleFor(0);
        assertEquals(0, b.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, b.firstTabIndicator.getVisibility());
        AboutFragment about = (AboutFragment) study.pagerAdapter.getItem(0);
        assertEquals(View.VISIBLE, about.binding.sectionFour.getVisibility());
        about.binding.sectionOne.performClick();
        assertEquals(AboutKegelActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A swipe moves the tab highlight too; a stored CACHE_SEX of 1 gives both pages the man's content. */
    @Test
    public void studyPagesFollowSwipesAndTheMansContent() {
        MMKV.defaultMMKV().encode("CACHE_SEX", 1);
        StudyFragment study = new StudyFragment();
        add(Robolectric.buildActivity(AboutKegelActivity.class).setup().get(), study);
        study.binding.viewPager.setCurrentItem(1);
        idleFor(0);
        assertEquals(View.VISIBLE, study.binding.secondTabIndicator.getVisibility());
        assertEquals(View.INVISIBLE, study.binding.firstTabIndicator.getVisibility());
        assertEquals(View.GONE, ((AboutFragment) study.pagerAdapter.getItem(0)).binding.sectionFour.getVisibility());
        assertEquals("怎样找到PC肌", ((MotionFragment) study.pagerAdapter.getItem(1)).binding.textView.getText().toString());
    }

    @Test
    public void aboutPcFragmentShowsItsStep() {
        AboutPCFragment step = new AboutPCFragment(2);
        add(Robolectric.buildActivity(AboutPCActivity.class).setup().get(), step);
        assertEquals("其次，注意事项", step.binding.tvTitle.getText().toString());
        assertEquals("matters needing attention", step.binding.tvSubtitle.getText().toString());
        assertTrue(step.binding.tvContent.getText().toString().startsWith("当你想象中途停止排尿时"));
    }

    // ---- KegelTestingFragment in AssessmentActivity (its muscle test) ----

    @Test
    public void kegelTestRunsItsCycleOnTheClock() {
        AssessmentActivity host = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        KegelTestingFragment test = startTest(host);
        FragmentTestingBinding b = test.binding;
        idleFor(1000);
        assertEquals("2", b.firstTextView.getText().toString());
        idleFor(2000);
        assertShows(b, "6", "收紧");
        idleFor(6000);
        assertShows(b, "4", "放松");
        idleFor(4000);
        assertShows(b, "6", "收紧");
        // Three repetitions of 6 s tightening and 4 s relaxing: the test ends 33 s after it started.
        idleFor(19000);
        assertShows(b, "1", "放松");
        assertSame(test, host.getSupportFragmentManager().findFragmentByTag("testingFragment"));
        idleFor(1000);
        assertShows(b, "3", "准备");
        // The host takes the finished test away on its next frame.
        idleFor(100);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("testingFragment"));
    }

    /** Pause holds the clock; play runs a 3 s "准备" countdown and goes on with the interrupted phase. */
    @Test
    public void kegelTestPausesAndResumesWhereItStopped() {
        AssessmentActivity host = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        FragmentTestingBinding b = startTest(host).binding;
        idleFor(5000);
        assertShows(b, "4", "收紧");
        b.secondImageView.performClick();
        idleFor(10000);
        assertShows(b, "4", "收紧");

        b.secondImageView.performClick();
        assertShows(b, "3", "准备");
        idleFor(2000);
        assertShows(b, "1", "准备");
        idleFor(1000);
        assertShows(b, "4", "收紧");
        idleFor(4000);
        assertShows(b, "4", "放松");
    }

    /** The vibration switch stops the tightening buzz; the sound switch mutes and unmutes music. */
    @Test
    public void kegelTestSoundAndVibrationSwitches() {
        AssessmentActivity host = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        FragmentTestingBinding b = startTest(host).binding;
        Vibrator vibrator = (Vibrator) host.getSystemService(Context.VIBRATOR_SERVICE);
        idleFor(4000);
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
        b.thirdImageView.performClick();
        shadowOf(vibrator).reset();
        idleFor(1000);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        AudioManager audio = (AudioManager) host.getSystemService(Context.AUDIO_SERVICE);
        b.fourthImageView.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        b.fourthImageView.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    // ---- GainsFragment and HelpedFragment in WomanQuestionnaireActivity ----

    @Test
    public void gainsOptionMovesTheQuestionnaireOn() {
        WomanQuestionnaireActivity questionnaire = Robolectric.buildActivity(WomanQuestionnaireActivity.class).setup().get();
        idleFor(0);
        GainsFragment gains = new GainsFragment(true);
        show(questionnaire, gains);
        assertEquals("紧致盆底，愉悦性生活", gains.binding.tvContent1.getText().toString());
        assertEquals("产后修复，减少盆底肌损伤", gains.binding.tvContent3.getText().toString());

        gains.binding.clOption2.performClick();
        idleFor(0);
        assertEquals(questionnaire.getResources().getColor(R.color.main), gains.binding.tvContent2.getCurrentTextColor());
        assertEquals(2001, questionnaire.questionnaireViewModel.currentState().currentPage());
        assertTrue(current(questionnaire) instanceof WeekFragment);
    }

    /** "下一步" goes to the poster page, or straight to the solution when the poster has priority. */
    @Test
    public void helpedNextGoesToPosterOrSolution() {
        WomanQuestionnaireActivity questionnaire = Robolectric.buildActivity(WomanQuestionnaireActivity.class).setup().get();
        idleFor(0);
        HelpedFragment helped = new HelpedFragment();
        show(questionnaire, helped);
        assertEquals(3, helped.binding.banner.getRealCount());
        CharSequence desc = helped.binding.tvDesc.getText();
        ForegroundColorSpan span = ((Spanned) desc).getSpans(0, desc.length(), ForegroundColorSpan.class)[0];
        assertEquals("超过一百万名", desc.subSequence(((Spanned) desc).getSpanStart(span), ((Spanned) desc).getSpanEnd(span)).toString());

        helped.binding.btnNext.performClick();
        idleFor(0);
        assertEquals(5001, questionnaire.questionnaireViewModel.currentState().currentPage());
        assertTrue(current(questionnaire) instanceof PosterFragment);

        HelpedFragment again = new HelpedFragment();
        show(questionnaire, again);
        questionnaire.isPosterPriority = true;
        again.binding.btnNext.performClick();
        idleFor(0);
        assertTrue(questionnaire.isFinishing());
        assertEquals(WomanGenerateSolutionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- helpers of this class ----

    /** Adds a fragment that no screen of the build hosts to an activity of the app. */
    private static void add(FragmentActivity host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleFor(0);
    }

    /**
     * As the assessment's testing step adds it. The Choreographer is paused so that the breathing
     * circle's animation frames do not move the clock on beyond the seconds a test idles for.
     */
    private static KegelTestingFragment startTest(AssessmentActivity host) {
        ShadowChoreographer.setPaused(true);
        KegelTestingFragment test = new KegelTestingFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, test, "testingFragment").commitNow();
        return test;
    }

    /** In the questionnaire's page container, as its own pages are shown. */
    private static void show(WomanQuestionnaireActivity questionnaire, Fragment page) {
        questionnaire.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, page).commitNow();
        idleFor(0);
    }

    private static Fragment current(WomanQuestionnaireActivity questionnaire) {
        return questionnaire.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static void assertShows(FragmentTestingBinding b, String count, String cue) {
        assertEquals(count, b.firstTextView.getText().toString());
        assertEquals(cue, b.secondTextView.getText().toString());
    }
}
