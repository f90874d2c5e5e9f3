/*
 * Runs a timed plan-generation screen. createBinding inflates the layout and checks that each
 * required view exists. initViews clamps the age extra, derives a stage and obtains the view
 * model. initData fills the age texts, marks the headings and wires the open button and the state
 * observer. onResume asks the view model to refresh and passes its state to updateState, which
 * either reveals the finished content or keeps the loading group and animates the bar from the
 * view model's progress to 500 over the time left. progressAnimator is shared by updateState and
 * onDestroy, and both cancel and clear it.
 */
package com.zenlano.kegel.ui.activity;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.zenlano.kegel.R;

import unnamed.ActionDispatcher;
import unnamed.ActionParser;
import unnamed.AnimationEndListener;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.ClickRouter;
import unnamed.ErrorReporter;
import unnamed.GenerateSolutionBinding;
import unnamed.GenerateSolutionViewModel;
import unnamed.GenerateState;
import unnamed.RunnableTask;
import unnamed.ScrollUpdateListener;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import unnamed.ViewModelFactory;
import unnamed.ViewPosition;

public class GenerateSolutionActivity extends BaseActivity {
	public GenerateSolutionViewModel viewModel;
	/**
	 * Built in initViews from the clamped age and its stage. initData reads left as the displayed
	 * age and passes top to ActionParser.ordinal to choose the stage text.
	 */
	public ViewPosition solution;
	/**
	 * Holds the animator started by updateState. It is null when none is held, and updateState
	 * checks isRunning on it so that a second animation is never started over a running one.
	 */
	public ValueAnimator progressAnimator;

	/**
	 * Because it is assigned in the static block rather than at its declaration, this is not a
	 * compile-time constant, so other classes read it at run time instead of inlining 0.
	 */
	public static final int DEFAULT_STATE;

	static {
		DEFAULT_STATE = 0;
	}

	@Override
    public final BindingRoot createBinding() {
		// Inflated with no parent and without attaching. The root is later cast to
		// ConstraintLayout, so the layout's root must be of that type.
		View view = getLayoutInflater().inflate(R.layout.activity_generate_solution, null, false);
		// 逐个查找布局中的必需控件，缺失时记录对应的控件 ID 并报错。
		int id;
		// Each step assigns id before its lookup, so a break leaves id at the first view that was
		// not found. For example, if iv_age_mark is absent, the error names that resource and none
		// of the later lookups run.
		missingId: {
			id = R.id.achieve_heading;
			TextView achieveHeading = (TextView) ViewFinder.findChildView(id, view);
			if (achieveHeading == null) {
				break missingId;
			}
			id = R.id.action_container;
			FrameLayout actionContainer = (FrameLayout) ViewFinder.findChildView(id, view);
			if (actionContainer == null) {
				break missingId;
			}
			id = R.id.age_curve;
			FrameLayout ageCurve = (FrameLayout) ViewFinder.findChildView(id, view);
			if (ageCurve == null) {
				break missingId;
			}
			id = R.id.archive_heading;
			TextView archiveHeading = (TextView) ViewFinder.findChildView(id, view);
			if (archiveHeading == null) {
				break missingId;
			}
			id = R.id.frequency_heading;
			TextView frequencyHeading = (TextView) ViewFinder.findChildView(id, view);
			if (frequencyHeading == null) {
				break missingId;
			}
			id = R.id.iv_age_line;
			ImageView ivAgeLine = (ImageView) ViewFinder.findChildView(id, view);
			if (ivAgeLine == null) {
				break missingId;
			}
			id = R.id.iv_age_mark;
			ImageView ivAgeMark = (ImageView) ViewFinder.findChildView(id, view);
			if (ivAgeMark == null) {
				break missingId;
			}
			id = R.id.iv_age_mark_top;
			ImageView ivAgeMarkTop = (ImageView) ViewFinder.findChildView(id, view);
			if (ivAgeMarkTop == null) {
				break missingId;
			}
			id = R.id.loading_group;
			FrameLayout loadingGroup = (FrameLayout) ViewFinder.findChildView(id, view);
			if (loadingGroup == null) {
				break missingId;
			}
			id = R.id.nsl_solution;
			NestedScrollView nslSolution = (NestedScrollView) ViewFinder.findChildView(id, view);
			if (nslSolution == null) {
				break missingId;
			}
			id = R.id.progress_bar;
			ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(id, view);
			if (progressBar == null) {
				break missingId;
			}
			id = R.id.reviews_heading;
			TextView reviewsHeading = (TextView) ViewFinder.findChildView(id, view);
			if (reviewsHeading == null) {
				break missingId;
			}
			id = R.id.solution_heading;
			TextView solutionHeading = (TextView) ViewFinder.findChildView(id, view);
			if (solutionHeading == null) {
				break missingId;
			}
			id = R.id.targets_heading;
			TextView targetsHeading = (TextView) ViewFinder.findChildView(id, view);
			if (targetsHeading == null) {
				break missingId;
			}
			id = R.id.tv_age;
			TextView tvAge = (TextView) ViewFinder.findChildView(id, view);
			if (tvAge == null) {
				break missingId;
			}
			id = R.id.tv_age_state;
			TextView tvAgeState = (TextView) ViewFinder.findChildView(id, view);
			if (tvAgeState == null) {
				break missingId;
			}
			id = R.id.tv_generating;
			TextView tvGenerating = (TextView) ViewFinder.findChildView(id, view);
			if (tvGenerating == null) {
				break missingId;
			}
			id = R.id.tv_open;
			Button tvOpen = (Button) ViewFinder.findChildView(id, view);
			if (tvOpen == null) {
				break missingId;
			}
			// Arguments must keep GenerateSolutionBinding's constructor order. Swapping two views
			// of the same type would still compile but would bind the wrong widget.
			return new GenerateSolutionBinding((ConstraintLayout) view, achieveHeading, actionContainer, ageCurve,
					archiveHeading, frequencyHeading, ivAgeLine, ivAgeMark, ivAgeMarkTop, loadingGroup, nslSolution,
					progressBar, reviewsHeading, solutionHeading, targetsHeading, tvAge, tvAgeState, tvGenerating,
					tvOpen);
		}
		// Reached only through a break, so id holds the missing view's ID, and getResourceName
		// turns it into its package:type/name form for the message.
		ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
    }

    @Override
    public final void initViews() {
        // 读取传入的年龄并限制在 18 到 70 之间，再换算成对应的年龄阶段。
		int ag = getIntent().getIntExtra("age", 25);
		// The clamp runs before staging, so 12 becomes 18 and 81 becomes 70, and a missing extra
		// gives 25.
		ag = Math.max(18, Math.min(70, ag));

		int stage;
		// Bands are 18–28 → 1, 29–38 → 2, 39–59 → 3 and 60–70 → 4. For example, 45 fails the first
		// two tests and gets 3.
		if (ag <= 28) {
			stage = 1;
		} else if (ag <= 38) {
			stage = 2;
		} else if (ag <= 59) {
			stage = 3;
		} else {
			stage = 4;
		}
		solution = new ViewPosition(ag, stage);

		// 读取 ViewModel 负责保存的进行中状态，让年龄和进度在页面恢复后仍保持连续。
		ViewModelFactory viewModelFactory = new ViewModelFactory(this, getIntent().getExtras(), 2);
        // viewModel and solution are both read by initData and onResume, so this method has to run
        // before either of them.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(GenerateSolutionViewModel.class);
		viewModel.initialize();
    }

    @Override
    public final void initData() {
		// 为各级标题设置辅助访问标题，让读屏软件可以快速跳转到重点区域。
		ViewAccessibility.setHeading(((GenerateSolutionBinding) binding).tvGenerating, true);
		ViewAccessibility.setHeading(((GenerateSolutionBinding) binding).solutionHeading, true);
		ViewAccessibility.setHeading(((GenerateSolutionBinding) binding).achieveHeading, true);
		ViewAccessibility.setHeading(((GenerateSolutionBinding) binding).archiveHeading, true);
		ViewAccessibility.setHeading(((GenerateSolutionBinding) binding).targetsHeading, true);
		ViewAccessibility.setHeading(((GenerateSolutionBinding) binding).reviewsHeading, true);
		ViewAccessibility.setHeading(((GenerateSolutionBinding) binding).frequencyHeading, true);

		// 填充页面核心文本，把年龄和年龄阶段描述直接展示在状态卡片中。
		((GenerateSolutionBinding) binding).tvAge.setText(getString(R.string.solution_age_value, solution.left));
		// The stage goes through ActionParser.ordinal. Indexes 0, 1 and 2 get their own strings,
		// and any other index falls to the new-stage text.
		int stageIndex = ActionParser.ordinal(solution.top);
		int stageText;
		if (stageIndex == 0) {
			stageText = R.string.solution_male_age_golden;
		} else if (stageIndex == 1) {
			stageText = R.string.solution_male_age_declining;
		} else if (stageIndex == 2) {
			stageText = R.string.solution_male_age_mature;
		} else {
			stageText = R.string.solution_male_age_new_stage;
		}
		((GenerateSolutionBinding) binding).tvAgeState.setText(stageText);

		// 为年龄曲线补充读屏描述。
        ((GenerateSolutionBinding) binding).ageCurve.setContentDescription(getString(R.string.solution_male_curve_description, solution.left));

		((GenerateSolutionBinding) binding).tvOpen.setOnClickListener(new ClickRouter(5, this));

        // 观察方案生成状态的变化。
		viewModel.state.observe(this, new ActionDispatcher(22, this));
    }

    @Override
    public final void onDestroy() {
		// Cancelling stops progress updates from reaching this destroyed activity, and clearing
		// the field keeps any later updateState from seeing a stale animator.
		if (progressAnimator != null) {
			progressAnimator.cancel();
			progressAnimator = null;
		}
        super.onDestroy();
    }

    @Override
    public final void onResume() {
		super.onResume();
		// 在页面重新可见时启动或续接方案生成计时，并立即根据当前状态刷新进度展示。
		viewModel.refresh();
		// The state is fetched after refresh, so updateState works on whatever refresh produced.
		updateState(viewModel.getState());
    }

	/**
	 * 根据生成计时结果刷新进度条、完成提示并决定是否展示方案内容。
	 */
	public final void updateState(GenerateState state) {
		// A finished state cancels any animation and sets the bar to 500, the same end value the
		// animator targets below, so the bar reads full even when the animation was cut short.
		if (state.finished) {
			// 方案生成完成后取消进度动画，并把进度条直接推进到完成状态。
			if (progressAnimator != null) {
				// On a started animator, cancel also delivers cancel and end callbacks to the
				// listeners added below, so the end listener can run here before the field is
				// cleared.
				progressAnimator.cancel();
				progressAnimator = null;
			}
			((GenerateSolutionBinding) binding).progressBar.setProgress(500);
			// 展示生成完成后的方案信息区域，让用户可以继续查看完整内容或进入后续页面。
			((GenerateSolutionBinding) binding).loadingGroup.setVisibility(View.GONE);
			((GenerateSolutionBinding) binding).nslSolution.setVisibility(View.VISIBLE);
			((GenerateSolutionBinding) binding).actionContainer.setVisibility(View.VISIBLE);
			// 方案生成完成后把加载态从读屏中隐藏，完整内容恢复默认的可访问性。
			((GenerateSolutionBinding) binding).loadingGroup.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
			((GenerateSolutionBinding) binding).nslSolution.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
			((GenerateSolutionBinding) binding).actionContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
			((GenerateSolutionBinding) binding).ageCurve.post(new RunnableTask(20, this));
			((GenerateSolutionBinding) binding).solutionHeading.announceForAccessibility(getString(R.string.solution_ready_announcement));
			// Returning keeps the loading-state setup below from undoing the visibility and
			// accessibility changes just made.
			return;
		}
		// 方案尚未生成完成时保持加载状态，并继续驱动动画把进度走完。
		((GenerateSolutionBinding) binding).loadingGroup.setVisibility(View.VISIBLE);
		((GenerateSolutionBinding) binding).nslSolution.setVisibility(View.GONE);
		((GenerateSolutionBinding) binding).actionContainer.setVisibility(View.GONE);
		// 方案尚未生成完成时保留加载态提示，并临时隐藏完整内容避免误操作。
		((GenerateSolutionBinding) binding).loadingGroup.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		((GenerateSolutionBinding) binding).nslSolution.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		((GenerateSolutionBinding) binding).actionContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		// A running animator already covers the remaining time, so repeated onResume calls only
		// reapply visibility and leave the animation and bar untouched.
		if (progressAnimator != null && progressAnimator.isRunning()) {
			return;
		}
		int currentProgress = viewModel.getProgress();
		// The state is read again here instead of reusing the parameter. Its endTime is compared
		// with elapsedRealtime, so it must be on that same clock.
		GenerateState latestState = viewModel.getState();
		long now = SystemClock.elapsedRealtime();
		long remaining;
		if (latestState.finished) {
			remaining = 0L;
		} else {
			// Example: an endTime 4000 ms after now gives remaining 4000, and an endTime already
			// passed gives 0 through the max.
			remaining = Math.max(0L, latestState.endTime - now);
		}
		// 直接把当前进度写入进度条，让用户立刻看到恢复后的真实位置。
		((GenerateSolutionBinding) binding).progressBar.setProgress(currentProgress);
		// With no time left, the bar shows the current progress and refresh is called in place of
		// animating, so no animator is created.
		if (remaining == 0L) {
			viewModel.refresh();
			return;
		}
		// 开启进度条渐进动画，在剩余等待时间内把进度平滑推进到最终完成状态。
		progressAnimator = ValueAnimator.ofInt(currentProgress, 500);
		progressAnimator.addUpdateListener(new ScrollUpdateListener(this, 1));
		progressAnimator.addListener(new AnimationEndListener(this, 1));
		progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		progressAnimator.setDuration(remaining);
		progressAnimator.start();
	}
}
