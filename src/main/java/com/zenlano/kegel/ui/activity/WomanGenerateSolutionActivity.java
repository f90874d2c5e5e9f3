/*
 * Shows a loading screen with an animated progress bar while GenerateSolutionViewModel works, then
 * swaps to the solution panel and its action button once the state reports finished. initViews
 * reads age, height, weight and a stage code from the launching Intent, clamps them into
 * SolutionParams and starts the view model. initData reads both viewModel and solutionParams, so
 * it must run after initViews. State changes are observed through a CallbackDispatcher, and
 * onResume calls updateProgress directly. Every visibility switch is paired with an
 * accessibility-importance switch, so a hidden panel is also skipped by screen readers.
 * progressAnimator is the one shared animator, cancelled when the state finishes or the activity
 * is destroyed.
 */
package com.zenlano.kegel.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.R;

import unnamed.ActionParser;
import unnamed.ActivityGenerateSolutionBinding;
import unnamed.AnimationEndListener;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher;
import unnamed.ClickRouter;
import unnamed.ErrorReporter;
import unnamed.GenerateSolutionViewModel;
import unnamed.GenerateState;
import unnamed.BindingRoot;
import unnamed.ScrollUpdateListener;
import unnamed.SolutionParams;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import unnamed.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

/**
 * 生成方案页：展示方案生成进度，生成完成后显示方案内容
 */
public class WomanGenerateSolutionActivity extends BaseActivity {

    /**
     * Marks "no advice text" in initData; Android resource ids are never 0, so this value cannot
     * collide with a real string id.
     */
    public static final int DEFAULT_INT = 0;

    public GenerateSolutionViewModel viewModel;
    public SolutionParams solutionParams;
    /**
     * Null when no animation exists; updateProgress returns early while one is running, so at most
     * one animator drives the bar.
     */
    public ValueAnimator progressAnimator;

    @Override
    public final BindingRoot createBinding() {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout, so
        // the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_generate_solution_woman, null, false);
        // id always holds the last id looked up, so when a lookup returns null and the nesting
        // falls through, the error below names exactly that view.
        int id = R.id.action_container;
        FrameLayout actionContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.action_container, view);
        if (actionContainer != null) {
            id = R.id.advice_container;
            LinearLayout adviceContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.advice_container, view);
            if (adviceContainer != null) {
                id = R.id.advice_heading;
                TextView adviceHeading = (TextView) ViewFinder.findChildViewById(R.id.advice_heading, view);
                if (adviceHeading != null) {
                    id = R.id.cl_loading;
                    LinearLayout clLoading = (LinearLayout) ViewFinder.findChildViewById(R.id.cl_loading, view);
                    if (clLoading != null) {
                        id = R.id.evaluation_heading;
                        TextView evaluationHeading = (TextView) ViewFinder.findChildViewById(R.id.evaluation_heading, view);
                        if (evaluationHeading != null) {
                            id = R.id.loading_heading;
                            TextView loadingHeading = (TextView) ViewFinder.findChildViewById(R.id.loading_heading, view);
                            if (loadingHeading != null) {
                                id = R.id.plan_heading;
                                TextView planHeading = (TextView) ViewFinder.findChildViewById(R.id.plan_heading, view);
                                if (planHeading != null) {
                                    id = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progress_bar, view);
                                    if (progressBar != null) {
                                        id = R.id.solution_heading;
                                        TextView solutionHeading = (TextView) ViewFinder.findChildViewById(R.id.solution_heading, view);
                                        if (solutionHeading != null) {
                                            id = R.id.solution_scroll;
                                            NestedScrollView solutionScroll = (NestedScrollView) ViewFinder.findChildViewById(R.id.solution_scroll,
                                                    view);
                                            if (solutionScroll != null) {
                                                id = R.id.tv_advice;
                                                TextView tvAdvice = (TextView) ViewFinder.findChildViewById(R.id.tv_advice, view);
                                                if (tvAdvice != null) {
                                                    id = R.id.tv_age;
                                                    TextView tvAge = (TextView) ViewFinder.findChildViewById(R.id.tv_age, view);
                                                    if (tvAge != null) {
                                                        id = R.id.tv_height;
                                                        TextView tvHeight = (TextView) ViewFinder.findChildViewById(R.id.tv_height, view);
                                                        if (tvHeight != null) {
                                                            id = R.id.tv_open_vip;
                                                            Button tvOpenVip = (Button) ViewFinder.findChildViewById(R.id.tv_open_vip, view);
                                                            if (tvOpenVip != null) {
                                                                id = R.id.tv_weight;
                                                                TextView tvWeight = (TextView) ViewFinder.findChildViewById(R.id.tv_weight, view);
                                                                if (tvWeight != null) {
                                                                    id = R.id.vitality_heading;
                                                                    TextView vitalityHeading = (TextView) ViewFinder.findChildViewById(R.id.vitality_heading,
                                                                            view);
                                                                    if (vitalityHeading != null) {
                                                                        // Reached only when all sixteen lookups found their
                                                                        // view.
                                                                        return new ActivityGenerateSolutionBinding((ConstraintLayout) view,
                                                                                actionContainer, adviceContainer, adviceHeading, clLoading,
                                                                                evaluationHeading, loadingHeading, planHeading, progressBar,
                                                                                solutionHeading, solutionScroll, tvAdvice, tvAge, tvHeight,
                                                                                tvOpenVip, tvWeight, vitalityHeading);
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
        // Reached when any lookup failed; id still holds the missing view's id, which
        // getResourceName turns into a readable name.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        final Intent intent = getIntent();

        // 读取入参
        int rawBirthDays = intent.getIntExtra("KEY_BIRTH_DAYS", 20060);
        // Defaults apply when the extra is absent: height 165, weight 45, and a stage code of
        // 20060, which the switch below maps to key 1.
        int rawHeight = intent.getIntExtra("KEY_HEIGHT", 165);
        int rawWeight = intent.getIntExtra("KEY_WEIGHT", 45);

        // 防御性钳位处理
        int finalAge = Math.max(18, Math.min(70, intent.getIntExtra("KEY_AGE", 25)));
        // Each value is forced into a range with max(low, min(high, x)): age 18–70 (default 25),
        // height 100–220, weight 35–100. For example, height 250 gives min(220, 250) = 220, and
        // weight 20 gives max(35, 20) = 35.
        int finalHeight = Math.max(100, Math.min(220, rawHeight));
        int finalWeight = Math.max(35, Math.min(100, rawWeight));

        int innerKey;
        // Codes 20061–20064 become keys 2–5; any other value, including the 20060 default, becomes
        // 1. These are the same codes that questionnaire page 2006 writes into birthStage.
        switch (rawBirthDays) {
            case 20061: innerKey = 2; break;
            case 20062: innerKey = 3; break;
            case 20063: innerKey = 4; break;
            case 20064: innerKey = 5; break;
            default: innerKey = 1; break;
        }

        // initData reads height, weight, age and stage back from this object, so it must be set
        // before initData runs.
        solutionParams = new SolutionParams(finalAge, finalHeight, finalWeight, innerKey);
        Bundle extras = getIntent().getExtras();
        // The provider scopes the view model to this activity, so a recreated activity gets the
        // same instance, and start is still called on every initViews.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(this, extras, 2)).get(GenerateSolutionViewModel.class);
        viewModel.start();
    }

    @Override
    public final void initData() {
        // binding holds what createBinding returned, so the cast matches.
        ActivityGenerateSolutionBinding viewBinding = (ActivityGenerateSolutionBinding) binding;
        // 将各段标题标记为无障碍标题
        ViewAccessibility.setAccessibilityHeading(viewBinding.loadingHeading, true);
        ViewAccessibility.setAccessibilityHeading(viewBinding.solutionHeading, true);
        ViewAccessibility.setAccessibilityHeading(viewBinding.vitalityHeading, true);
        ViewAccessibility.setAccessibilityHeading(viewBinding.evaluationHeading, true);
        ViewAccessibility.setAccessibilityHeading(viewBinding.adviceHeading, true);
        ViewAccessibility.setAccessibilityHeading(viewBinding.planHeading, true);

        // Each emission of viewModel.state goes to the dispatcher's accept2, with this activity as
        // lifecycle owner.
        viewModel.state.observe(this, new CallbackDispatcher(15, this)::accept2);

        // 渲染基础面板
        viewBinding.tvHeight.setText(getString(R.string.solution_height_value, solutionParams.height));
        // The format arguments are the clamped values, not the raw extras.
        viewBinding.tvWeight.setText(getString(R.string.solution_weight_value, solutionParams.weight));
        viewBinding.tvAge.setText(getString(R.string.solution_age_value, solutionParams.age));

        // 渲染产后建议
        int adviceResId = DEFAULT_INT;
        // Only stage indexes 1–4 pick an advice string; any other index leaves DEFAULT_INT, which
        // hides the whole advice block below.
        switch (ActionParser.stageIndex(solutionParams.stage)) {
            case 1: adviceResId = R.string.solution_advice_childbed; break;
            case 2: adviceResId = R.string.solution_advice_prime_time; break;
            case 3: adviceResId = R.string.solution_advice_ideal_time; break;
            case 4: adviceResId = R.string.solution_advice_term_of_validity; break;
        }
        // Visibility and accessibility are derived from the same test, so the advice block is
        // never hidden on screen yet still reachable by accessibility services.
        viewBinding.adviceContainer.setVisibility((adviceResId != DEFAULT_INT) ? View.VISIBLE : View.GONE);
        viewBinding.adviceContainer.setImportantForAccessibility((adviceResId != DEFAULT_INT)
                ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // Only a real resource id is passed to setText; with DEFAULT_INT the block is already
        // gone.
        if (adviceResId != DEFAULT_INT) viewBinding.tvAdvice.setText(adviceResId);

        // 绑定交互
        viewBinding.tvOpenVip.setOnClickListener(new ClickRouter(20, this));
    }

    @Override
    public final void onDestroy() {
        // The animator is cancelled so its listeners stop touching this activity's views, then
        // dropped so it can be collected.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The refresh comes before currentState is read, so time spent paused is reflected;
        // updateProgress then either completes the panel or restarts the animation from the
        // current progress.
        viewModel.refresh();
        updateProgress(viewModel.currentState()); // 同步视图渲染
    }

    /**
     * 更新视图进度条与面板状态
     */
    public final void updateProgress(GenerateState generateState) {
        ActivityGenerateSolutionBinding viewBinding = (ActivityGenerateSolutionBinding) binding;
        // Finished: any running animation is stopped so it cannot overwrite the full bar set next.
        if (generateState.finished) {
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
            // 500 is the same end value the animator runs to, so the bar appears complete.
            viewBinding.progressBar.setProgress(500);
            viewBinding.clLoading.setVisibility(View.GONE);
            viewBinding.solutionScroll.setVisibility(View.VISIBLE);
            viewBinding.actionContainer.setVisibility(View.VISIBLE);
            viewBinding.clLoading.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            viewBinding.solutionScroll.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            viewBinding.actionContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            // The announcement is made each time a finished state is applied, including on every
            // onResume after completion.
            viewBinding.solutionHeading.announceForAccessibility(getString(R.string.solution_ready_announcement));
        } else {
            viewBinding.clLoading.setVisibility(View.VISIBLE);
            viewBinding.solutionScroll.setVisibility(View.GONE);
            viewBinding.actionContainer.setVisibility(View.GONE);
            viewBinding.clLoading.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            viewBinding.solutionScroll.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            viewBinding.actionContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            // The views are updated first; the animation is left alone if it is already running,
            // so repeated unfinished states do not restart the bar from its current value.
            if (progressAnimator != null && progressAnimator.isRunning()) return;

            // The view model gives the starting progress and the end time, so a resumed screen
            // continues rather than starting from zero.
            int start = viewModel.currentProgress();
            GenerateState currentState = viewModel.currentState();
            long now = SystemClock.elapsedRealtime();
            long durationMs;
            // The state is read again, since it may already be finished even when the argument was
            // not; in that case the duration is 0.
            if (currentState.finished) {
                durationMs = 0L;
            } else {
                // This is the remaining time on the elapsedRealtime clock, never negative. For
                // example, endTime = now + 3000 gives a 3000 ms run from start to 500, and an
                // endTime already past gives 0.
                durationMs = Math.max(0L, currentState.endTime - now);
            }
            viewBinding.progressBar.setProgress(start);
            // With nothing left to animate, no animator is created; the view model is asked to
            // refresh instead.
            if (durationMs == 0) {
                viewModel.refresh();
                return;
            }
            progressAnimator = ValueAnimator.ofInt(start, 500);
            // The update listener and end listener are attached before start, so the first frame
            // and the completion both reach them.
            progressAnimator.addUpdateListener(new ScrollUpdateListener(this, 3));
            progressAnimator.addListener(new AnimationEndListener(this, 2));
            // The easing makes the bar move slowly at both ends of the run, whatever the duration.
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.setDuration(durationMs);
            progressAnimator.start();
        }
    }
}
