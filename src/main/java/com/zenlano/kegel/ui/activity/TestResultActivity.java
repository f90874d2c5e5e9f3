/*
 * Shows the outcome of an assessment. A score passed in the launching intent is mapped to one of
 * three tiers, and that tier drives the result text, its color, the explanation, the highlighted
 * status chip and four milestone day labels. createBinding inflates the layout and checks each
 * required child before it builds TestResultBinding. initViews reads the score and the cached
 * gender into the tier field, and initData renders that tier and wires the three buttons. The MMKV
 * instance opened in initViews is reused by initData, so initViews must run first, and the
 * completion flag is written only after rendering gets through the milestone check.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;
import com.tencent.mmkv.MMKV;

import unnamed.AssessmentTier;
import unnamed.ActionParser;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.ErrorReporter;
import unnamed.Failures;
import unnamed.ResultActionListener;
import unnamed.TestResultBinding;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;

/**
 * Holds the tier built in initViews so that initData can render it; while tier is null, initData
 * draws nothing.
 */
public class TestResultActivity extends BaseActivity {
    public static final int ZERO_VALUE = 0;

    /**
     * Opened in initViews and used again in initData to write the completion flag, so it is null
     * until initViews has run.
     */
    public MMKV mmkv;
    /**
     * Set only when the intent carries a non-negative score; it stays null otherwise, and initData
     * checks for that null.
     */
    public AssessmentTier tier;

    @Override
    public final BindingRoot createBinding() {
        // Inflated without a parent and with attachToRoot false, so the returned view is the
        // layout's own root, which is later cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_test_result, null, false);
        // Each required child is looked up in turn; the first missing id is reported.
        int missingId = R.id.action_container;
        // Containers such as action_container, result_content, result_scroll, result_summary,
        // status_group and top_bar are only checked for presence; they are not passed into the
        // binding.
        if ((LinearLayout) ViewFinder.findChildViewById(R.id.action_container, view) != null) {
            missingId = R.id.iv_back;
            AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.iv_back, view);
            if (backButton != null) {
                missingId = R.id.milestone_1;
                TextView milestone1 = (TextView) ViewFinder.findChildViewById(R.id.milestone_1, view);
                if (milestone1 != null) {
                    missingId = R.id.milestone_2;
                    TextView milestone2 = (TextView) ViewFinder.findChildViewById(R.id.milestone_2, view);
                    if (milestone2 != null) {
                        missingId = R.id.milestone_3;
                        TextView milestone3 = (TextView) ViewFinder.findChildViewById(R.id.milestone_3, view);
                        if (milestone3 != null) {
                            missingId = R.id.milestone_4;
                            TextView milestone4 = (TextView) ViewFinder.findChildViewById(R.id.milestone_4, view);
                            if (milestone4 != null) {
                                missingId = R.id.problem_amount;
                                if ((TextView) ViewFinder.findChildViewById(R.id.problem_amount, view) != null) {
                                    missingId = R.id.problem_breathing;
                                    if ((TextView) ViewFinder.findChildViewById(R.id.problem_breathing, view) != null) {
                                        missingId = R.id.problem_effect;
                                        if ((TextView) ViewFinder.findChildViewById(R.id.problem_effect, view) != null) {
                                            missingId = R.id.problem_force;
                                            if ((TextView) ViewFinder.findChildViewById(R.id.problem_force, view) != null) {
                                                missingId = R.id.problem_method;
                                                if ((TextView) ViewFinder.findChildViewById(R.id.problem_method, view) != null) {
                                                    missingId = R.id.problems_heading;
                                                    TextView problemsHeading = (TextView) ViewFinder.findChildViewById(R.id.problems_heading, view);
                                                    if (problemsHeading != null) {
                                                        missingId = R.id.result_content;
                                                        if ((AdaptiveContentFrameLayout) ViewFinder.findChildViewById(R.id.result_content, view) != null) {
                                                            // The cast runs partway through the lookups, so the
                                                            // inflated root must be a ConstraintLayout or a
                                                            // ClassCastException is thrown here.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            missingId = R.id.result_scroll;
                                                            if ((NestedScrollView) ViewFinder.findChildViewById(R.id.result_scroll, view) != null) {
                                                                missingId = R.id.result_summary;
                                                                if ((LinearLayout) ViewFinder.findChildViewById(R.id.result_summary, view) != null) {
                                                                    missingId = R.id.status_good;
                                                                    TextView statusGood = (TextView) ViewFinder.findChildViewById(R.id.status_good, view);
                                                                    if (statusGood != null) {
                                                                        missingId = R.id.status_group;
                                                                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.status_group, view) != null) {
                                                                            missingId = R.id.status_needs_improvement;
                                                                            TextView statusNeedsImprovement = (TextView) ViewFinder.findChildViewById(R.id.status_needs_improvement, view);
                                                                            if (statusNeedsImprovement != null) {
                                                                                missingId = R.id.status_weak;
                                                                                TextView statusWeak = (TextView) ViewFinder.findChildViewById(R.id.status_weak, view);
                                                                                if (statusWeak != null) {
                                                                                    missingId = R.id.top_bar;
                                                                                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.top_bar, view) != null) {
                                                                                        missingId = R.id.training_heading;
                                                                                        TextView trainingHeading = (TextView) ViewFinder.findChildViewById(R.id.training_heading, view);
                                                                                        if (trainingHeading != null) {
                                                                                            missingId = R.id.tv_again;
                                                                                            AppCompatButton retryButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.tv_again, view);
                                                                                            if (retryButton != null) {
                                                                                                missingId = R.id.tv_explain;
                                                                                                TextView tvExplain = (TextView) ViewFinder.findChildViewById(R.id.tv_explain, view);
                                                                                                if (tvExplain != null) {
                                                                                                    missingId = R.id.tv_open_plan;
                                                                                                    AppCompatButton openPlanButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.tv_open_plan, view);
                                                                                                    if (openPlanButton != null) {
                                                                                                        missingId = R.id.tv_result;
                                                                                                        TextView tvResult = (TextView) ViewFinder.findChildViewById(R.id.tv_result, view);
                                                                                                        if (tvResult != null) {
                                                                                                            missingId = R.id.tv_result_heading;
                                                                                                            TextView tvResultHeading = (TextView) ViewFinder.findChildViewById(R.id.tv_result_heading, view);
                                                                                                            if (tvResultHeading != null) {
                                                                                                                missingId = R.id.tv_title;
                                                                                                                TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                                                                                                                if (tvTitle != null) {
                                                                                                                    // Only reached when every lookup succeeded; the root
                                                                                                                    // plus sixteen child views are passed in the order
                                                                                                                    // the TestResultBinding constructor expects.
                                                                                                                    return new TestResultBinding(root, backButton, milestone1, milestone2,
                                                                                                                            milestone3, milestone4, problemsHeading, statusGood,
                                                                                                                            statusNeedsImprovement, statusWeak, trainingHeading,
                                                                                                                            retryButton, tvExplain, openPlanButton, tvResult,
                                                                                                                            tvResultHeading, tvTitle);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup; getResourceName turns the numeric id into its full
        // resource name for the report, and the caller then gets null instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        mmkv = MMKV.defaultMMKV();
        Intent intent = getIntent();
        // The boxed Integer lets null stand for a missing intent or a missing extra. Because
        // hasExtra is checked first, the -1 default only matters if the extra cannot be read as an
        // int.
        Integer score = intent != null && getIntent().hasExtra("com.zenlano.kegel.extra.ASSESSMENT_SCORE")
                ? getIntent().getIntExtra("com.zenlano.kegel.extra.ASSESSMENT_SCORE", -1) : null;
        // Null or negative scores close the screen without setting tier, so initData later returns
        // at once.
        if (score == null || score < 0) {
            finish();
            return;
        }
        // A stored value of 1 picks the male explanation; any other value, including MMKV's
        // default of 0 when the key was never written, picks the female one.
        int gender = mmkv.decodeInt("CACHE_SEX");
        int explanation = gender == 1 ?
                R.string.assessment_result_explanation_male : R.string.assessment_result_explanation_female;
        // Below 60 gives level 1, 60 through 70 inclusive gives level 2, and anything above 70
        // gives level 3. For example, 59 needs improvement, 60 and 70 are both weak, and 71 is
        // good. Each tier bundles its level, label, color, the shared explanation and its own day
        // milestones.
        if (score < 60) {
            tier = new AssessmentTier(
                    1,
                    R.string.assessment_result_tier_needs_improvement,
                    R.color.assessment_result_needs_improvement,
                    explanation,
                    AssessmentTier.NEEDS_IMPROVEMENT_DAYS);
        } else if (score <= 70) {
            tier = new AssessmentTier(
                    2,
                    R.string.assessment_result_tier_weak,
                    R.color._00C3A8,
                    explanation,
                    AssessmentTier.WEAK_DAYS);
        } else {
            tier = new AssessmentTier(
                    3,
                    R.string.assessment_result_tier_good,
                    R.color.assessment_result_good,
                    explanation,
                    AssessmentTier.GOOD_DAYS);
        }
        if (tier == null) {
            finish();
        }
    }

    @Override
    public final void initData() {
        // No tier means initViews already called finish, so nothing is rendered or wired.
        if (tier == null) {
            return;
        }
        // The four section titles become accessibility headings, and the result text becomes a
        // live region so its tier label is announced when it is set.
        ViewAccessibility.setHeading(((TestResultBinding) binding).tvTitle, true);
        ViewAccessibility.setHeading(((TestResultBinding) binding).tvResultHeading, true);
        ViewAccessibility.setHeading(((TestResultBinding) binding).problemsHeading, true);
        ViewAccessibility.setHeading(((TestResultBinding) binding).trainingHeading, true);
        ViewAccessibility.setLiveRegion(((TestResultBinding) binding).tvResult, true);
        // The label is resolved once and used both as the visible text and inside the formatted
        // content description.
        String tierLabel = getString(tier.labelRes);
        ((TestResultBinding) binding).tvResult.setText(tierLabel);
        ((TestResultBinding) binding).tvResult.setTextColor(getColor(tier.colorRes));
        ((TestResultBinding) binding).tvResult.setContentDescription(getString(
                R.string.assessment_result_state_description,
                tierLabel));
        ((TestResultBinding) binding).tvExplain.setText(tier.explanationRes);
        // The array order (needs improvement, weak, good) matches the index order used to pick the
        // active chip below.
        TextView[] statusViews = new TextView[]{
                ((TestResultBinding) binding).statusNeedsImprovement,
                ((TestResultBinding) binding).statusWeak,
                ((TestResultBinding) binding).statusGood};
        // All three chips are reset to the inactive background and grey text first, so that only
        // the chip chosen next ends up selected.
        for (TextView statusView : statusViews) {
            statusView.setSelected(false);
            statusView.setBackgroundResource(R.drawable.assessment_result_status_inactive);
            statusView.setTextColor(getColor(R.color._767676));
        }
        // Tier index 0 is needs improvement, 1 is weak, anything else is good.
        int statusIndex = ActionParser.tierIndex(tier.level);
        // Any index other than 0 or 1 falls through to position 2, so an unexpected level still
        // lands inside the three-element array.
        TextView activeStatus = statusViews[statusIndex != 0 ? statusIndex != 1 ? 2 : 1 : 0];
        activeStatus.setSelected(true);
        // The same index is computed again to choose the matching active background; the chip's
        // text then takes the tier color.
        int backgroundIndex = ActionParser.tierIndex(tier.level);
        int activeStatusBackground = backgroundIndex != 0
                ? backgroundIndex != 1 ? R.drawable.assessment_result_status_good : R.drawable.assessment_result_status_weak
                : R.drawable.assessment_result_status_needs_improvement;
        activeStatus.setBackgroundResource(activeStatusBackground);
        activeStatus.setTextColor(getColor(tier.colorRes));

        // Works on a copy of the tier's milestone array, four day values, one for each label.
        int[] milestones = tier.milestones.clone();
        TextView[] milestoneViews = new TextView[]{
                ((TestResultBinding) binding).milestone1,
                ((TestResultBinding) binding).milestone2,
                ((TestResultBinding) binding).milestone3,
                ((TestResultBinding) binding).milestone4};
        // Exactly four milestones are required; with any other count, no labels, button listeners
        // or completion flag are set, and Failures.illegalState is called instead.
        if (milestones.length == 4) {
            for (int index = 0; index < 4; index++) {
                // Each label formats one day value, e.g. milestones[0] fills milestone1 and
                // milestones[3] fills milestone4.
                milestoneViews[index].setText(
                        getString(R.string.assessment_result_milestone_day, milestones[index]));
            }
            ((TestResultBinding) binding).backButton.setOnClickListener(new ResultActionListener(this, 0));
            ((TestResultBinding) binding).retryButton.setOnClickListener(new ResultActionListener(this, 1));
            ((TestResultBinding) binding).openPlanButton.setOnClickListener(new ResultActionListener(this, 2));
            // The listeners above receive this activity plus codes 0, 1 and 2 for back, retry and
            // open plan. Completion is stored only on this path, after the labels and listeners
            // are in place.
            mmkv.encode("CACHE_ASSESS_COMPLETE", true);
        } else {
            Failures.illegalState("Assessment milestone count must remain four");
        }
    }
}
