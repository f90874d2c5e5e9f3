/*
 * Drives the study screen of MainActivity in Robolectric against the backend replacement that
 * BackendTest runs. It checks the tutorial section cards, the category filter chips and the
 * membership gate on exercise actions. Each test opens the tab with openStudyTab, then reads the
 * fragment's adapter items and lays out RecyclerView rows through TestSupport.row. Clicks are
 * checked by consuming the next intent the application started and, where needed, building the
 * named activity from that intent with launch. The member test signs in and pays for a membership
 * before the tab opens, then waits for the adapter's hidePreview flag before reading rows.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlano.kegel.ui.activity.MembershipEntryActivity;
import com.zenlano.kegel.ui.activity.V130ActionDetailActivity;
import com.zenlano.kegel.ui.activity.V130TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import unnamed.ActionItem;
import unnamed.CourseFragment;
import unnamed.SectionItem;
import unnamed.TutorialBinding;
import unnamed.V130ActionDetailBinding;

/** The Study tab: the tutorial sections and the exercise action library. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest extends BackendTest {
    /**
     * Starts the app through StartupActivity with gender 2 stored, taps the study tab and returns
     * the fragment that MainActivity holds.
     */
    private static CourseFragment openStudyTab() {
        com.zenlano.kegel.ui.activity.MainActivity main = startMain(2).get();
        main.findViewById(R.id.fl_study).performClick();
        // Runs the work the tab click posted to the main looper before the fragment and its
        // adapter are read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.studyFragment;
    }

    /** The adapter position of the first action shown that is (or is not) free. */
    private static int firstAction(CourseFragment study, boolean free) {
        // Scans the items in order, so the lowest matching position wins; every item is cast to
        // ActionItem, so a list holding any other item type fails here with ClassCastException.
        for (int i = 0; i < study.adapter.items.size(); i++) {
            if (((ActionItem) study.adapter.items.get(i)).free == free) {
                return i;
            }
        }
        // Thrown so that a list with no matching action fails the test instead of returning an
        // unusable position.
        throw new AssertionError("no " + (free ? "free" : "member") + " action listed");
    }

    /**
     * Position is an adapter position, so it must come from the adapter's current, possibly
     * filtered, items, as firstAction returns.
     */
    private static ActionItem actionAt(CourseFragment study, int position) {
        return (ActionItem) study.adapter.items.get(position);
    }

    /**
     * Looks the id up under a laid-out row; a row without that id throws NullPointerException and
     * fails the test.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Expects exactly three section cards; each click must start an intent carrying a SectionItem
     * under "v130_tutorial" whose title equals the text of the card's second child (index 1).
     */
    @Test
    public void eachSectionOpensItsTutorialThatPagesToDone() {
        CourseFragment study = openStudyTab();
        assertEquals(3, study.binding.foundationGroup.getChildCount());

        for (int section = 0; section < 3; section++) {
            LinearLayout card = (LinearLayout) study.binding.foundationGroup.getChildAt(section);
            card.performClick();
            // nextStarted consumes the intent, so each pass of the loop sees only the intent its
            // own card started.
            Intent intent = nextStarted();
            SectionItem tutorial = (SectionItem) intent.getSerializableExtra("v130_tutorial");
            assertEquals(((TextView) card.getChildAt(1)).getText().toString(), tutorial.title);

            // Pages through every step: page p (0-based) shows the indicator formatted with p + 1
            // and count, e.g. arguments (1, 4) on the first page of a four-step tutorial, and only
            // the last page shows the finishing label on the button.
            V130TutorialActivity activity = launch(V130TutorialActivity.class, intent).get();
            TutorialBinding pages = (TutorialBinding) activity.binding;
            int count = tutorial.steps.size();
            for (int page = 0; page < count; page++) {
                assertEquals(tutorial.steps.get(page).title, pages.pageTitle.getText().toString());
                assertEquals(activity.getString(R.string.v130_page_indicator, page + 1, count),
                        pages.pageIndicator.getText().toString());
                assertEquals(page + 1 == count ? "完成" : "下一步", pages.next.getText().toString());
                assertFalse(activity.isFinishing());
                pages.next.performClick();
            }
            // The click on the last page finishes the activity instead of showing another page.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void tutorialPagesBackWithPrevious() {
        CourseFragment study = openStudyTab();
        study.binding.foundationGroup.getChildAt(0).performClick();
        V130TutorialActivity activity = launch(V130TutorialActivity.class, nextStarted()).get();
        TutorialBinding pages = (TutorialBinding) activity.binding;
        assertEquals("盆底肌在哪里", pages.pageTitle.getText().toString());
        // Checked as INVISIBLE, not GONE, so changing how the first page hides the button breaks
        // this assertion.
        assertEquals(View.INVISIBLE, pages.previous.getVisibility());

        pages.next.performClick();
        assertEquals("找到正确肌肉", pages.pageTitle.getText().toString());
        // Going back from page two must restore page one, including the hidden previous button,
        // without finishing the activity.
        pages.previous.performClick();

        assertEquals("盆底肌在哪里", pages.pageTitle.getText().toString());
        assertEquals(View.INVISIBLE, pages.previous.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void filterChipNarrowsTheActionList() {
        CourseFragment study = openStudyTab();
        int all = study.adapter.getItemCount();
        // The chip is found by its tag, which is also the prefix every filtered row's meta text
        // must start with.
        TextView daily = study.binding.filterGroup.findViewWithTag("日常控制");

        daily.performClick();
        // Lets the adapter apply the filter before its count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(daily.isSelected());
        assertTrue(study.adapter.getItemCount() > 0);
        // The filtered count must be non-zero and strictly below the unfiltered count.
        assertTrue(study.adapter.getItemCount() < all);
        for (int i = 0; i < study.adapter.getItemCount(); i++) {
            // row() lays the list out 20000 px tall, so view holders exist for positions beyond a
            // normal screen.
            assertTrue(text(row(study.binding.recyclerView, i), R.id.meta).startsWith("日常控制"));
        }

        // Selecting the chip tagged with the all-items label restores the original count and
        // deselects the first chip.
        study.binding.filterGroup.findViewWithTag("全部").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, study.adapter.getItemCount());
        assertFalse(daily.isSelected());
    }

    /** Without membership a free action opens its detail; the others lead to the membership entry. */
    @Test
    public void nonMemberOpensFreeActionsAndIsSentToMembershipForOthers() {
        CourseFragment study = openStudyTab();
        View free = row(study.binding.recyclerView, firstAction(study, true));
        assertEquals("免费", text(free, R.id.tag_text));
        assertFalse(free.findViewById(R.id.tv_lock).isShown());
        free.performClick();
        // For a non-member, the free action's detail screen stays open instead of finishing.
        assertFalse(launch(V130ActionDetailActivity.class, nextStarted()).get().isFinishing());

        int position = firstAction(study, false);
        ActionItem action = actionAt(study, position);
        View row = row(study.binding.recyclerView, position);
        // The locked row shows the unlock-preview hint, a visible mask and a shown lock label.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.action_unlock_preview), text(row, R.id.tv_hint));
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_mask).getVisibility());
        assertTrue(row.findViewById(R.id.tv_lock).isShown());

        row.performClick();

        Intent entry = nextStarted();
        // The click does not open the detail directly: the entry intent wraps the detail intent as
        // the Parcelable extra "membership_content", and that intent carries the same ActionItem
        // id.
        assertEquals(MembershipEntryActivity.class.getName(), entry.getComponent().getClassName());
        Intent content = entry.getParcelableExtra("membership_content");
        assertEquals(V130ActionDetailActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(action.id, ((ActionItem) content.getSerializableExtra("v130_action")).id);

        // The detail screen itself keeps the gate: opened directly, it hands over to the entry.
        V130ActionDetailActivity detail = launch(V130ActionDetailActivity.class, content).get();
        assertTrue(detail.isFinishing());
        assertEquals(MembershipEntryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void memberSeesAndOpensMemberActions() throws Exception {
        // Signs in a new user and pays for an annual order on the backend replacement before the
        // tab opens.
        makeMember(signIn("o_study_member"));
        CourseFragment study = openStudyTab();
        int position = firstAction(study, false);
        // The row is laid out only after hidePreview turns true, so it reflects member state;
        // idleUntil fails the test if that takes longer than 5 s.
        idleUntil(() -> study.adapter.hidePreview);
        View row = row(study.binding.recyclerView, position);
        assertEquals("会员", text(row, R.id.tag_text));
        assertEquals(View.GONE, row.findViewById(R.id.view_mask).getVisibility());

        row.performClick();

        // The member's detail screen stays open, and each text field is compared with the
        // adapter's ActionItem at the same position.
        V130ActionDetailActivity detail = launch(V130ActionDetailActivity.class, nextStarted()).get();
        assertFalse(detail.isFinishing());
        ActionItem action = actionAt(study, position);
        V130ActionDetailBinding shown = (V130ActionDetailBinding) detail.binding;
        assertEquals(action.title, shown.title.getText().toString());
        assertEquals(action.coreCue, shown.coreCue.getText().toString());
        assertEquals(action.breathing, shown.breathing.getText().toString());
        assertEquals(action.correctFeeling, shown.correctFeeling.getText().toString());
        assertEquals(action.mistakes, shown.mistakes.getText().toString());
        // The image is waited for instead of being asserted at once, because the drawable is set
        // by later main-looper work.
        idleUntil(() -> shown.actionImage.getDrawable() != null);
    }
}
