/*
 * Robolectric tests that drive the main screen after launch, opened through TestSupport.startMain
 * with a stored gender (1 gives the male theme, 2 the female one, as the theme test shows). They
 * check tab switching, the double-press exit, the gender-driven theme, the selected tab kept
 * across recreation, and the delayed membership offer tied to the package's first install time.
 * Clicks and timed waits post work to the paused main looper, so each step idles or advances that
 * looper before asserting. State shared between steps lives in MMKV (CACHE_SEX), the shadow
 * package info and the backend set up by BackendTest.
 */
package com.zenlano.kegel;

import static com.zenlano.kegel.TestSupport.idleUntil;
import static com.zenlano.kegel.TestSupport.nextStarted;
import static com.zenlano.kegel.TestSupport.row;
import static com.zenlano.kegel.TestSupport.startMain;
import static com.zenlano.kegel.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.MembershipEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.PracticeFragment;

/** The main screen: MainActivity reached from the launcher, its four tabs, back and theme. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTest {
    /**
     * Clicks a tab frame and then drains the main looper, so that work the click posts there, such
     * as fragment transactions, has run before the caller checks which tab is visible or selected.
     */
    private static void tap(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherWithConsentAndGenderLandsOnHomeWithItsLevels() {
        MainActivity main = startMain(2).get();
        // The senior level list fills asynchronously, so the test polls until its adapter holds 10
        // rows before reading the first row.
        idleUntil(() -> main.homeFragment.seniorAdapter.getItemCount() == 10);

        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.findViewById(R.id.fl_home).isSelected());
        TextView firstLevel = row(main.homeFragment.binding.rvSenior, 0)
                .findViewById(R.id.tv_level);
        // The expected label is the formatted level string for level 1, then two spaces and the
        // level's name.
        assertEquals(text(R.string.practice_level_format, 1) + "  唤醒", firstLevel.getText().toString());
    }

    @Test
    public void eachTabTapShowsThatTab() {
        MainActivity main = startMain(2).get();

        tap(main, R.id.fl_practice);
        PracticeFragment practice = (PracticeFragment) main.practiceFragment;
        assertTrue(practice.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertTrue(main.findViewById(R.id.fl_practice).isSelected());
        assertFalse(main.findViewById(R.id.fl_home).isSelected());
        // Waits for the practice list to reach six items, so its loading has finished before the
        // tab is hidden by the next switch.
        idleUntil(() -> practice.practiceAdapter.getItemCount() == 6);

        tap(main, R.id.fl_study);
        assertTrue(main.studyFragment.isVisible());
        assertFalse(practice.isVisible());
        // The Study tab builds three child views in its foundation group.
        assertEquals(3, main.studyFragment.binding.foundationGroup.getChildCount());

        tap(main, R.id.fl_mine);
        assertTrue(main.mineFragment.isVisible());
        assertFalse(main.studyFragment.isVisible());
        // With no one signed in, the name field shows the login action instead of a user name.
        assertEquals(text(R.string.mine_login_action), main.mineFragment.binding.tvUserName.getText().toString());

        tap(main, R.id.fl_home);
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.mineFragment.isVisible());
        assertTrue(main.findViewById(R.id.fl_home).isSelected());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        MainActivity main = startMain(2).get();

        // The first press only shows the exit hint toast; the activity keeps running.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(text(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());

        // A second press after more than 2 s only asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The toast record is cleared so that the following check proves a new hint was shown for
        // this press, not the earlier one.
        ShadowToast.reset();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(text(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());

        // Trace: the second press came at 2100 ms, and this one comes 1500 ms later, inside the 2
        // s window, so it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void themeFollowsStoredGenderAndChangesWhenTheGenderDoes() {
        ActivityController<MainActivity> controller = startMain(1);
        MainActivity male = controller.get();
        // startMain(1) stores gender 1, so the activity is created with the male theme and the
        // home tab label takes that theme's color.
        assertEquals(R.style.SampleTheme_Male, (int) shadowOf(male).callGetThemeResId());
        assertEquals(Color.parseColor("#FECA66"), ((TextView) male.findViewById(R.id.tv_home)).getCurrentTextColor());

        // The gender is changed elsewhere (the questionnaire) and the user comes back.
        MMKV.defaultMMKV().encode("CACHE_SEX", 2);
        // Pausing and resuming makes the activity read the stored gender again; the test expects
        // the controller to hand back a different instance afterwards, so the resume recreates the
        // activity with the new theme.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity female = controller.get();
        assertTrue(female != male);
        assertEquals(R.style.SampleTheme_Female, (int) shadowOf(female).callGetThemeResId());
        assertEquals(Color.parseColor("#59D8C6"), ((TextView) female.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void selectedTabSurvivesRecreation() {
        ActivityController<MainActivity> controller = startMain(2);
        tap(controller.get(), R.id.fl_mine);

        // recreate saves instance state, destroys the activity and builds a new one from that
        // state, which is how the chosen tab is expected to survive.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = controller.get();
        // Index 3 is the Mine tab selected before recreation.
        assertEquals(3, main.currentTabIndex);
        assertTrue(main.mineFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertTrue(main.findViewById(R.id.fl_mine).isSelected());
        assertFalse(main.findViewById(R.id.fl_home).isSelected());
    }

    @Test
    public void membershipOfferComes800msAfterStartOnlyOnTheFifthDayAfterInstall() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24L * 60 * 60 * 1000;

        // Installed four days and one minute ago: even after 1000 ms, which is longer than the
        // offer delay, nothing is started.
        info.firstInstallTime = System.currentTimeMillis() - 4 * day - 60_000;
        startMain(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(nextStarted());

        // Installed five days and one minute ago: nothing starts at once, and only after 800 ms of
        // looper time is the membership entry launched.
        info.firstInstallTime = System.currentTimeMillis() - 5 * day - 60_000;
        startMain(2);
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent offer = nextStarted();
        assertEquals(MembershipEntryActivity.class.getName(), offer.getComponent().getClassName());
    }
}
