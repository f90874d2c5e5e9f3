/*
 * Checks the Practice tab of MainActivity against the test backend that BackendTest provides: the
 * levels loaded for the stored gender, the practices of the selected level with their completion
 * counts, and what a tap leads to. openPracticeTab starts the app, switches to the tab and waits
 * for the asynchronous load. The tap helpers idle the main looper so that navigation lands before
 * nextStarted reads it. Locked levels are tried as a signed-out user, a signed-in non-member and a
 * member, and the home screen's level list is shown to open the tab at the tapped level.
 */
package com.zenlano.kegel;

import static com.zenlano.kegel.TestSupport.idleUntil;
import static com.zenlano.kegel.TestSupport.launch;
import static com.zenlano.kegel.TestSupport.makeMember;
import static com.zenlano.kegel.TestSupport.nextStarted;
import static com.zenlano.kegel.TestSupport.row;
import static com.zenlano.kegel.TestSupport.signIn;
import static com.zenlano.kegel.TestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.MembershipEntryActivity;
import com.zenlano.kegel.ui.activity.V130TrainingPrepareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PracticeFragment;
import unnamed.TrainingDay;

/** The Practice tab: levels per gender, the practices of the selected level, starting one. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTabTest extends BackendTest {
    /** The first level of each gender in the backend replacement's practice data. */
    private static final String MALE_LEVEL_1 = "629f11a6133fee7578d611f4";
    private static final String FEMALE_LEVEL_1 = "629eefc7ad125f4a7bd224da";
    /**
     * The names of the first level's practices in list order; position 5, the last entry, is the
     * one the no-plan-day test taps.
     */
    private static final List<String> LEVEL_1_PRACTICES =
            Arrays.asList("第一天", "第二天", "第三天", "第四天", "第五天", "放松呼吸");

    /** The Practice tab of a started app, once its first level's practices are shown. */
    static PracticeFragment openPracticeTab(int gender) {
        // startMain is given the gender the tab is to load for; clicking fl_practice switches to
        // the Practice tab.
        MainActivity main = startMain(gender).get();
        main.findViewById(R.id.fl_practice).performClick();
        PracticeFragment practice = (PracticeFragment) main.practiceFragment;
        // Levels and practices arrive from the backend after the tab opens, so the fragment is
        // returned only once its practice adapter exists and has rows.
        idleUntil(() -> practice.practiceAdapter != null && practice.practiceAdapter.getItemCount() > 0);
        return practice;
    }

    /**
     * Reads the names from the bound rows on screen rather than from the adapter data, so the
     * check covers the displayed text.
     */
    private static List<String> practiceNames(PracticeFragment practice) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < practice.practiceAdapter.getItemCount(); i++) {
            names.add(((TextView) row(practice.binding.practiceList, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View levelRow(PracticeFragment practice, int position) {
        return row(practice.binding.levelList, position);
    }

    private static void tapLevel(PracticeFragment practice, int position) {
        levelRow(practice, position).performClick();
        // Runs the main-looper work the click posts, such as navigation and list updates, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapPractice(PracticeFragment practice, int position) {
        row(practice.binding.practiceList, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void levelsAndPracticesComeFromTheBackendForTheStoredGender() {
        // 1 is male and 2 is female, the same codes the gender screen stores.
        for (int gender : new int[] {1, 2}) {
            PracticeFragment practice = openPracticeTab(gender);

            // Ten levels are loaded for each gender.
            assertEquals(10, practice.adapter.getItemCount());
            assertEquals(gender == 1 ? MALE_LEVEL_1 : FEMALE_LEVEL_1, practice.levelBeans.get(0).getServerData().getId());
            // The row 0 label joins the formatted level number and the level title with two
            // spaces; its indicator marks the row as selected.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.practice_level_format, 1) + "  唤醒",
                    ((TextView) levelRow(practice, 0).findViewById(R.id.tv_level)).getText().toString());
            assertEquals(View.VISIBLE, levelRow(practice, 0).findViewById(R.id.iv_indicator).getVisibility());
            assertEquals(LEVEL_1_PRACTICES, practiceNames(practice));
            // a fresh backend: no level, and so none of its practices, has a completion
            for (LCPracticeLevelBean level : practice.levelBeans) {
                assertEquals(0, level.getServerData().getTotalRecordsCount());
            }
            // The rows show the zero count as well.
            for (int i = 0; i < LEVEL_1_PRACTICES.size(); i++) {
                assertEquals("0人已完成", TestSupport.text(row(practice.binding.practiceList, i).findViewById(R.id.tv_count)));
            }
        }
    }

    @Test
    public void tappedPracticeOpensItsPrepareScreen() {
        PracticeFragment practice = openPracticeTab(2);

        tapPractice(practice, 0);

        Intent prepare = nextStarted();
        // The intent carries the gender and a one-based TrainingDay, level 1 day 1 here, and the
        // prepare screen accepts it and stays open.
        assertEquals(2, prepare.getIntExtra("v130_gender", 0));
        TrainingDay day = (TrainingDay) prepare.getSerializableExtra("v130_training_day");
        assertEquals(1, day.level);
        assertEquals(1, day.day);
        assertFalse(launch(V130TrainingPrepareActivity.class, prepare).get().isFinishing());
    }

    @Test
    public void practiceWithoutPlanDayShowsUnavailableAndOpensNothing() {
        PracticeFragment practice = openPracticeTab(2);

        // Position 5 is the last level-1 practice; tapping it shows an unavailable toast and
        // starts nothing.
        tapPractice(practice, 5);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.training_content_unavailable),
                ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void lockedLevelSendsSignedOutUserToLoginAndKeepsTheSelection() {
        PracticeFragment practice = openPracticeTab(2);
        // Level 1 at position 0 is open to all users; position 1 carries the vip badge.
        assertEquals(View.VISIBLE, levelRow(practice, 1).findViewById(R.id.layout_vip).getVisibility());
        assertEquals(View.GONE, levelRow(practice, 0).findViewById(R.id.layout_vip).getVisibility());

        tapLevel(practice, 1);

        // While signed out, a tap on a locked level goes to login, and the selection stays on
        // position 0 with level 1's practices.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, practice.levelPosition);
        assertEquals(LEVEL_1_PRACTICES, practiceNames(practice));
    }

    @Test
    public void lockedLevelOffersMembershipToSignedInNonMember() {
        // Signed in but not a member, the same tap leads to the membership screen instead.
        signIn("o_practice_nonmember");
        PracticeFragment practice = openPracticeTab(2);

        tapLevel(practice, 1);

        assertEquals(MembershipEntryActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, practice.levelPosition);
    }

    @Test
    public void memberOpensAnyLevelAndStartsItsPractice() throws Exception {
        makeMember(signIn("o_practice_member"));
        PracticeFragment practice = openPracticeTab(2);
        // Membership is known only after start, so the test waits for the badge on position 2 to
        // go before tapping.
        idleUntil(() -> levelRow(practice, 2).findViewById(R.id.layout_vip).getVisibility() == View.GONE);

        tapLevel(practice, 2);
        // The switch is done when the list holds the new level's five practices and pendingLoad
        // names that level's id.
        idleUntil(() -> practice.practiceBeans.size() == 5
                && "629ef4efad125f4a7bd227d8".equals(practice.pendingLoad));
        assertEquals(View.VISIBLE, levelRow(practice, 2).findViewById(R.id.iv_indicator).getVisibility());
        assertEquals(Arrays.asList("第一天", "第二天", "第三天", "第四天", "第五天"), practiceNames(practice));

        tapPractice(practice, 0);
        TrainingDay day = (TrainingDay) nextStarted().getSerializableExtra("v130_training_day");
        // Position 2 is level 3: a TrainingDay level is one more than the zero-based row position.
        assertEquals(3, day.level);
        assertEquals(1, day.day);
    }

    @Test
    public void homeLevelOpensPracticeTabAtThatLevel() {
        MainActivity main = startMain(2).get();
        // Waits for the home screen's level list to hold all ten levels.
        idleUntil(() -> main.homeFragment.seniorAdapter.getItemCount() == 10);

        // Tapping home row 3 switches to the Practice tab, selects its bottom button and opens
        // level position 3 with its five practices.
        row(main.homeFragment.binding.rvSenior, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PracticeFragment practice = (PracticeFragment) main.practiceFragment;
        assertTrue(practice.isVisible());
        assertTrue(main.findViewById(R.id.fl_practice).isSelected());
        idleUntil(() -> practice.practiceAdapter.getItemCount() == 5);
        assertEquals(3, practice.levelPosition);
        assertEquals(View.VISIBLE, levelRow(practice, 3).findViewById(R.id.iv_indicator).getVisibility());

        // Its practices stay locked for a signed-out user: a tap asks to sign in.
        tapPractice(practice, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
