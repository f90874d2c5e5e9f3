/*
 * Steps through the pages of one tutorial, one step per page, with texts and an illustration
 * chosen for the page and gender. onCreate resolves gender from the intent or the MMKV cache,
 * restores the saved page index and applies the theme before super.onCreate. initViews reads the
 * tutorial from the intent, and initData styles the views once and attaches the back, previous and
 * next listeners before rendering the current page. showPage renders whatever pageIndex holds: it
 * clamps the index, fills the texts, rebuilds the illustration frames and updates the controls.
 * pageIndex is shared state that onSaveInstanceState writes and onCreate restores.
 */
package com.zenlano.kegel.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.navigation.V130NavigationView;
import com.zenlano.kegel.ui.tutorial.TutorialContentScrollView;
import com.zenlano.kegel.ui.tutorial.TutorialIllustrationView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.DrawableFactory;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.IllustrationFrame;
import unnamed.SectionEntry;
import unnamed.SectionItem;
import unnamed.StringHelper;
import unnamed.TaskRunnable;
import unnamed.TutorialBinding;
import unnamed.TutorialClickListener;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;

public final class V130TutorialActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read from the v130_tutorial intent extra; initData closes the screen if it is null or has no
     * steps, which showPage relies on.
     */
    public SectionItem tutorial;
    public int gender;
    /**
     * Zero-based index of the page on screen; starts at 0 unless restored from saved state, and
     * showPage clamps it into range before use.
     */
    public int pageIndex;

    // Binds the layout's views; reports the first required view that is missing
    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_v130_tutorial, null, false);
        int id;
        // Each lookup stores its ID in id before checking, so a break leaves id naming the missing
        // view for the error message below.
        missingView:
        {
            id = R.id.back;
            V130NavigationView back = (V130NavigationView) ViewFinder.findChildViewById(id, view);
            if (back == null) {
                break missingView;
            }
            id = R.id.content_scroll;
            TutorialContentScrollView contentScroll = (TutorialContentScrollView) ViewFinder.findChildViewById(id, view);
            if (contentScroll == null) {
                break missingView;
            }
            id = R.id.group_title;
            TextView groupTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (groupTitle == null) {
                break missingView;
            }
            id = R.id.illustration;
            TutorialIllustrationView illustration = (TutorialIllustrationView) ViewFinder.findChildViewById(id, view);
            if (illustration == null) {
                break missingView;
            }
            id = R.id.next;
            TextView next = (TextView) ViewFinder.findChildViewById(id, view);
            if (next == null) {
                break missingView;
            }
            id = R.id.page_body;
            TextView pageBody = (TextView) ViewFinder.findChildViewById(id, view);
            if (pageBody == null) {
                break missingView;
            }
            id = R.id.page_indicator;
            TextView pageIndicator = (TextView) ViewFinder.findChildViewById(id, view);
            if (pageIndicator == null) {
                break missingView;
            }
            id = R.id.page_title;
            TextView pageTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (pageTitle == null) {
                break missingView;
            }
            id = R.id.previous;
            TextView previous = (TextView) ViewFinder.findChildViewById(id, view);
            if (previous == null) {
                break missingView;
            }
            id = R.id.root;
            LinearLayout root = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (root == null) {
                break missingView;
            }
            id = R.id.takeaway;
            TextView takeaway = (TextView) ViewFinder.findChildViewById(id, view);
            if (takeaway == null) {
                break missingView;
            }
            // The inflated view becomes the outer root of the binding, separate from the child
            // looked up as R.id.root; the binding keeps both.
            return new TutorialBinding((LinearLayout) view, back, contentScroll, groupTitle, illustration,
                    next, pageBody, pageIndicator, pageTitle, previous, root, takeaway);
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        tutorial = (SectionItem) getIntent().getSerializableExtra("v130_tutorial");
    }

    @Override
    public final void initData() {
        // An empty step list is treated like a missing tutorial, since showPage needs at least one
        // step to index.
        if (tutorial == null || tutorial.steps.isEmpty()) {
            finish();
            return;
        }
        TutorialBinding binding = (TutorialBinding) this.binding;
        int bg = Color.parseColor(gender == 1 ? "#0E0F11" : "#F8F9FB");
        int primary = Color.parseColor(gender == 1 ? "#F5F7FC" : "#353B55");
        int secondary = Color.parseColor(gender == 1 ? "#9196A3" : "#757D91");
        int accent = Color.parseColor(gender == 1 ? "#FFC252" : "#59D8C6");
        int card = Color.parseColor(gender == 1 ? "#1B1C1F" : "#FFFFFF");
        binding.root.setBackgroundColor(bg);
        if (gender == 1) {
            // Male layout places the illustration right below the page body
            binding.root.removeView(binding.illustration);
            // The view is detached first because a view cannot be added while it still has a
            // parent; the insert index is read after removal, so it points just past page_body in
            // the updated child list.
            binding.root.addView(binding.illustration, binding.root.indexOfChild(binding.pageBody) + 1);
        }
        binding.groupTitle.setTextColor(accent);
        binding.pageTitle.setTextColor(primary);
        binding.pageBody.setTextColor(primary);
        binding.takeaway.setTextColor(primary);
        // The takeaway box and the previous button sit on card-coloured rounded backgrounds, while
        // the next button uses the accent colour.
        binding.takeaway.setBackground(DrawableFactory.roundRect(ViewFinder.dp(this, 14.0F), card));
        binding.pageIndicator.setTextColor(secondary);
        binding.previous.setBackground(DrawableFactory.roundRect(ViewFinder.dp(this, 28.0F), card));
        binding.previous.setTextColor(primary);
        binding.next.setBackground(DrawableFactory.roundRect(ViewFinder.dp(this, 28.0F), accent));
        binding.next.setTextColor(gender == 1 ? Color.parseColor("#141414") : Color.WHITE);
        ViewAccessibility.setHeading(binding.pageTitle, true);
        // The three listeners differ only in the integer passed with the activity: 0 for the
        // navigation bar, 1 for previous and 2 for next.
        binding.back.configure(tutorial.title, gender, false, false, new TutorialClickListener(this, 0));
        DrawableUtils.applyWindowStyle(getWindow(), binding.rootView, gender);
        binding.rootView.setBackgroundColor(Color.parseColor(gender == 1 ? "#0E0F11" : "#F8F9FB"));
        binding.previous.setOnClickListener(new TutorialClickListener(this, 1));
        binding.next.setOnClickListener(new TutorialClickListener(this, 2));
        // Renders whatever pageIndex holds, which is 0 on a fresh start or the restored value
        // after recreation.
        showPage();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        gender = getIntent().getIntExtra("v130_gender", MMKV.defaultMMKV().decodeInt("CACHE_SEX")) == 1 ? 1 : 2;
        setTheme(gender == 1 ? R.style.SampleTheme_Male : R.style.SampleTheme_Female);
        if (savedInstanceState != null) {
            // Restored before super.onCreate; showPage clamps it later, so a stale value larger
            // than the step count still maps to a valid page.
            pageIndex = savedInstanceState.getInt("page", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("page", pageIndex);
        super.onSaveInstanceState(outState);
    }

    public final void showPage() {
        TutorialBinding binding = (TutorialBinding) this.binding;
        // Clamps to the range 0 to size - 1: with 5 steps an index of 7 becomes 4 and -1 becomes
        // 0. This needs a non-empty list, which initData ensures.
        pageIndex = Math.max(0, Math.min(tutorial.steps.size() - 1, pageIndex));
        SectionEntry step = tutorial.steps.get(pageIndex);
        binding.groupTitle.setText(getString(R.string.v130_action_meta, tutorial.code, tutorial.title));
        binding.pageTitle.setText(step.title);
        binding.pageBody.setText(step.body);

        // Pick the illustration frames for the current action, page and gender
        TutorialIllustrationView illustration = binding.illustration;
        String code = tutorial.code;
        ArrayList drawables = illustration.drawables;
        illustration.dark = gender == 1;
        int action;
        // Code 02 selects action 1, 03 selects action 2, and any other code, including null,
        // selects action 0.
        if ("02".equals(code)) {
            action = 1;
        } else if ("03".equals(code)) {
            action = 2;
        } else {
            action = 0;
        }
        // Frames are indexed 0 to 3, so later pages reuse the last frame: page index 6 uses frame
        // 3.
        int frameIndex = Math.max(0, Math.min(3, pageIndex));
        // Gender 1 with action 0 takes a predefined frame array from MALE_FRAMES; other gender-1
        // actions use one full-size frame from MALE_IMAGES, indexed by action - 1 because action 0
        // is already handled here.
        if (illustration.dark && action == 0) {
            illustration.frames = TutorialIllustrationView.MALE_FRAMES[frameIndex];
        } else if (illustration.dark) {
            illustration.frames = new IllustrationFrame[]{new IllustrationFrame(
                    TutorialIllustrationView.MALE_IMAGES[action - 1][frameIndex], 0.0F, 0.0F, 320.0F, 360.0F, 1.0F)};
        } else {
            // Inset applies to action 0 except on frame 2 and to action 1 except on frame 3, and
            // never to action 2. For example, action 1 on frame 3 gets 0, 0, 342, 258, while the
            // same action on frame 1 gets 12, 12, 318, 234.
            boolean inset = action == 0 && frameIndex != 2 || action == 1 && frameIndex != 3;
            illustration.frames = new IllustrationFrame[]{new IllustrationFrame(
                    TutorialIllustrationView.FEMALE_IMAGES[action][frameIndex],
                    inset ? 12.0F : 0.0F, inset ? 12.0F : 0.0F,
                    inset ? 318.0F : 342.0F, inset ? 234.0F : 258.0F, 1.0F)};
        }
        // The drawable list is rebuilt so it matches the frames just chosen; mutate gives each
        // drawable its own state instead of sharing it with other drawables loaded from the same
        // resource.
        drawables.clear();
        for (IllustrationFrame frame : illustration.frames) {
            drawables.add(DrawableUtils.getDrawable(illustration.getContext(), frame.drawableRes).mutate());
        }
        // The accessibility description joins the step title with a gender label and a fixed
        // suffix.
        illustration.setContentDescription(StringHelper.builder(step.title, "，")
                .append(illustration.dark ? "男性" : "女性")
                .append("教程示意图").toString());
        // requestLayout and invalidate make the view re-measure and redraw with the new frames.
        illustration.requestLayout();
        illustration.invalidate();

        // Posted to the scroll view's message queue, so the task runs after this method returns
        // rather than inside it.
        binding.contentScroll.post(new TaskRunnable(3, this));
        binding.takeaway.setText(getString(R.string.v130_takeaway, step.takeaway));
        // The indicator is one-based: pageIndex 0 of 5 steps shows as 1 of 5.
        binding.pageIndicator.setText(getString(R.string.v130_page_indicator, pageIndex + 1, tutorial.steps.size()));
        // INVISIBLE rather than GONE keeps the previous button's space in the layout on the first
        // page.
        binding.previous.setVisibility(pageIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        // The last page gets a different label from all others; with 5 steps that is pageIndex 4.
        binding.next.setText(pageIndex + 1 == tutorial.steps.size() ? "完成" : "下一步");
    }
}
