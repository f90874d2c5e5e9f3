/*
 * Runs a multi-page questionnaire whose pages are integer codes. selectOption and advanceStep take
 * the CountdownController's current QuestionnaireState, copy it into a QuestionnaireStateBuilder,
 * record the answer, choose the next page through QuestionnaireReducer.moveTo and push the result
 * back with update. The observed state, stored in lastState, decides which fragment fills
 * fl_container (tagged by page code, so an existing one is reused) and whether the postpartum
 * advice dialog is shown. onResumeFragments replays lastState after returning to the foreground.
 * onStart, onStop and onDestroy post and remove the same auto-advance runnable, which runs only
 * for page kinds 3 and 4.
 */
package com.zenlano.kegel.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.widget.LineLoadingView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import unnamed.ActivityQuestionnaireBinding;
import unnamed.ActivityTask;
import unnamed.AutoAdvanceRunnable;
import unnamed.AvatarAdapter;
import unnamed.BaseActivity;
import unnamed.ClickRouter;
import unnamed.CountdownController;
import unnamed.ErrorReporter;
import unnamed.HeightFragment;
import unnamed.BindingRoot;
import unnamed.LongStepFragment;
import unnamed.PosterFragment;
import unnamed.PostpartumAdviceDialog;
import unnamed.ProgressHelper;
import unnamed.QuestionnaireAdviceListener;
import unnamed.QuestionnaireOptionFragment;
import unnamed.QuestionnairePages;
import unnamed.QuestionnaireReducer;
import unnamed.QuestionnaireState;
import unnamed.RecoveredFragment;
import unnamed.QuestionnaireStateBuilder;
import unnamed.TextJoiner;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import unnamed.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WeekFragment;
import unnamed.WeightFragment;

/**
 * 女性问卷页：根据问卷状态切换页面 Fragment 与产后建议弹窗
 */
public class WomanQuestionnaireActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * This is the source of every QuestionnaireState read and written here; it comes from the
     * ViewModelProvider in initViews.
     */
    public CountdownController questionnaireViewModel;
    public AvatarAdapter avatarAdapter;
    public MMKV kvStore;
    /**
     * Null until a state has been stored; onResumeFragments, onStart and isStepVisible all do
     * nothing or return false while it is null.
     */
    public QuestionnaireState lastState;
    public int currentStep = 1;

    /**
     * Each callback is created once per activity, because removing a posted callback needs the
     * identical instance that was posted.
     */
    public final AutoAdvanceRunnable autoAdvanceRunnable = new AutoAdvanceRunnable(1, this);
    public final ActivityTask advanceCallback = new ActivityTask(this, 0);

    @Override
    public final BindingRoot createBinding() {
        // As in the generate-solution screen, id tracks the last id looked up, so the error
        // message names the first view that is missing.
        View view = getLayoutInflater().inflate(R.layout.activity_questionnaire_woman, null, false);
        int id = R.id.cl_designed_for_you;
        FrameLayout clDesignedForYou = (FrameLayout) ViewFinder.findChildViewById(R.id.cl_designed_for_you, view);
        if (clDesignedForYou != null) {
            id = R.id.cl_good;
            FrameLayout clGood = (FrameLayout) ViewFinder.findChildViewById(R.id.cl_good, view);
            if (clGood != null) {
                id = R.id.fl_container;
                FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_container, view);
                if (flContainer != null) {
                    id = R.id.good_title;
                    AppCompatTextView goodTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.good_title, view);
                    if (goodTitle != null) {
                        id = R.id.guide_loading;
                        LineLoadingView guideLoading = (LineLoadingView) ViewFinder.findChildViewById(R.id.guide_loading, view);
                        if (guideLoading != null) {
                            id = R.id.iv_back;
                            AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.iv_back, view);
                            if (ivBack != null) {
                                id = R.id.ll_guide;
                                FrameLayout llGuide = (FrameLayout) ViewFinder.findChildViewById(R.id.ll_guide, view);
                                if (llGuide != null) {
                                    id = R.id.ll_not_worry;
                                    FrameLayout llNotWorry = (FrameLayout) ViewFinder.findChildViewById(R.id.ll_not_worry, view);
                                    if (llNotWorry != null) {
                                        id = R.id.not_worry_title;
                                        TextView notWorryTitle = (TextView) ViewFinder.findChildViewById(R.id.not_worry_title, view);
                                        if (notWorryTitle != null) {
                                            id = R.id.progress_bar;
                                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progress_bar, view);
                                            if (progressBar != null) {
                                                id = R.id.rv_avatar;
                                                RecyclerView rvAvatar = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_avatar, view);
                                                if (rvAvatar != null) {
                                                    id = R.id.text_1;
                                                    TextView text1 = (TextView) ViewFinder.findChildViewById(R.id.text_1, view);
                                                    if (text1 != null) {
                                                        id = R.id.text_2;
                                                        // text_2 and text_4 are only required to exist; they
                                                        // are not passed to the binding.
                                                        if ((TextView) ViewFinder.findChildViewById(R.id.text_2, view) != null) {
                                                            id = R.id.text_3;
                                                            TextView text3 = (TextView) ViewFinder.findChildViewById(R.id.text_3, view);
                                                            if (text3 != null) {
                                                                id = R.id.text_4;
                                                                if ((TextView) ViewFinder.findChildViewById(R.id.text_4, view) != null) {
                                                                    id = R.id.tv_step;
                                                                    TextView tvStep = (TextView) ViewFinder.findChildViewById(R.id.tv_step,
                                                                            view);
                                                                    if (tvStep != null) {
                                                                        id = R.id.tv_stop_title;
                                                                        TextView tvStopTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_stop_title,
                                                                                view);
                                                                        if (tvStopTitle != null) {
                                                                            // Fifteen views go into the binding; text_2 and
                                                                            // text_4 are left out.
                                                                            return new ActivityQuestionnaireBinding((ConstraintLayout) view,
                                                                                    clDesignedForYou, clGood, flContainer, goodTitle,
                                                                                    guideLoading, ivBack, llGuide, llNotWorry,
                                                                                    notWorryTitle, progressBar, rvAvatar, text1, text3,
                                                                                    tvStep, tvStopTitle);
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
        // Reached when any lookup failed, with id naming the missing view.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        // MMKV must already be initialized by the app before defaultMMKV is called.
        kvStore = MMKV.defaultMMKV();
        final ViewModelFactory defaultFactory = new ViewModelFactory(this, getIntent().getExtras(), 1);
        questionnaireViewModel = new ViewModelProvider(this, defaultFactory).get(CountdownController.class);
        // Every call to initViews starts the session with a fresh random UUID.
        questionnaireViewModel.startSession(2, UUID.randomUUID().toString());
    }

    @Override
    public final void initData() {
        ActivityQuestionnaireBinding viewBinding = (ActivityQuestionnaireBinding) binding;
        // The result listener is tied to this activity's lifecycle, so results under that key are
        // delivered to QuestionnaireAdviceListener only while the activity is started.
        getSupportFragmentManager().setFragmentResultListener("postpartum_advice_result",
                this, new QuestionnaireAdviceListener(this));
        addBackCallback(new ActivityTask(this, 1));

        viewBinding.ivBack.setOnClickListener(new ClickRouter(21, this));
        // The back button gets its click route first, then ProgressHelper is applied to the same
        // view.
        ProgressHelper.applyTo(viewBinding.ivBack);

        // 将各段标题标记为无障碍标题
        ViewAccessibility.setAccessibilityHeading(viewBinding.text1, true);
        ViewAccessibility.setAccessibilityHeading(viewBinding.finishText, true);
        ViewAccessibility.setAccessibilityHeading(viewBinding.adviceText, true);
        ViewAccessibility.setAccessibilityHeading(viewBinding.resultText, true);
        ViewAccessibility.setAccessibilityHeading(viewBinding.sectionTitle, true);

        // 头像列表
        List<Integer> polychromeList = new ArrayList<>();
        // Four avatar drawables, in display order.
        polychromeList.add(R.drawable.icon_avatar_1);
        polychromeList.add(R.drawable.icon_avatar_2);
        polychromeList.add(R.drawable.icon_avatar_3);
        polychromeList.add(R.drawable.icon_avatar_4);
        // The adapter is first given an empty list and refreshed. Its items are then replaced by
        // an unmodifiable copy, so later changes to polychromeList cannot reach it.
        avatarAdapter = new AvatarAdapter(AvatarAdapter.DIFF_CALLBACK);
        avatarAdapter.items = Collections.emptyList();
        avatarAdapter.refresh();
        List<Integer> items = Collections.unmodifiableList(new ArrayList<>(polychromeList));
        avatarAdapter.items = items;
        avatarAdapter.submitItems(items);

        // The adapter is attached after its items are submitted. avatarAdapter being non-null is
        // what onStart and isStepVisible take as proof that initData has run.
        viewBinding.rvAvatar.setAdapter(avatarAdapter);

        // 订阅问卷状态变化
        questionnaireViewModel.state.observe(this, new QuestionnaireAdviceListener(this)::accept2);
    }

    @Override
    public final void onDestroy() {
        // Pending callbacks are removed so neither runs against a destroyed activity; the loading
        // animation is stopped before the views go away.
        removeCallbacks2(advanceCallback);
        removeCallbacks2(autoAdvanceRunnable);
        ((ActivityQuestionnaireBinding) binding).lineLoading.stopAnimation();
        super.onDestroy();
    }

    @Override
    public final void onResumeFragments() {
        // Fragments are resumed at this point, so lastState is replayed: the page fragment first,
        // then the advice dialog.
        super.onResumeFragments();
        // 回到前台后按最近的状态恢复页面
        if (lastState != null) {
            showStepFragment(lastState);
            updatePostpartumAdvice(lastState);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Any earlier post is removed first, so at most one auto-advance is ever pending.
        removeCallbacks2(autoAdvanceRunnable);
        if (avatarAdapter != null && lastState != null && (lastState.pageKind == 3 || lastState.pageKind == 4)) {
            // The page auto-advances 1.5 s after it becomes visible; this applies only to pageKind
            // 3 or 4. The lifecycle is not yet STARTED inside onStart, so it is not checked here.
            postDelayed2(autoAdvanceRunnable, 1500L);
        }
    }

    @Override
    public final void onStop() {
        // The pending auto-advance is cancelled so it cannot fire while the activity is not
        // visible.
        removeCallbacks2(autoAdvanceRunnable);
        super.onStop();
    }

    /**
     * 记录当前页的选项并计算下一页
     */
    public final void selectOption(final int page, final int option) {
        CountdownController viewModel = this.questionnaireViewModel;
        QuestionnaireState state = viewModel.currentState();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // requirePageKind is checked against the current state before any answer is considered.
        QuestionnaireReducer.requirePageKind(state, 2);
        // An answer counts only for the page currently shown and an option in [0,
        // optionCount(page)). For example, option 5 on a four-option page is ignored, and update
        // then receives the unchanged state.
        if (state.currentPage() == page && option >= 0 && option < QuestionnairePages.optionCount(page)) {
            // The builder starts as a copy of the current state, and answers are keyed by page
            // code, so answering a page again overwrites its earlier answer.
            QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(state);
            builder.answers.put(page, option);
            switch (page) {
                case 3001:
                    // This flag is read again at page 50011, where it sends the flow on to 5002
                    // instead of finishing.
                    builder.hasContinuation = true;
                    state = QuestionnaireReducer.moveTo(builder, 4001, 4, elapsedRealtime);
                    break;
                case 5001:
                    state = QuestionnaireReducer.moveTo(builder, 50011, 1, elapsedRealtime);
                    break;
                case 50011:
                    if (builder.hasContinuation) {
                        state = QuestionnaireReducer.moveTo(builder, 5002, 1, elapsedRealtime);
                    } else {
                        builder.finished = true;
                        state = new QuestionnaireState(builder);
                    }
                    break;
                case 1001:
                    // Option 0 gives 10011, 1 gives 10012, 2 gives 10013, and any other option
                    // gives 10014. showStepFragment later hands this code to PosterFragment.
                    builder.situationCode = option != 0 ? option != 1 ? option != 2 ? 10014 : 10013 : 10012 : 10011;
                    builder.recovered = option == 1;
                    // Option 0 skips pages 1002 and 1003 and sets extraQuestions, so page 2003
                    // later continues to 2004 instead of 3001.
                    if (option == 0) {
                        builder.extraQuestions = true;
                        state = QuestionnaireReducer.moveTo(builder, 2001, 2, elapsedRealtime);
                        break;
                    }
                    state = QuestionnaireReducer.moveTo(builder, 1002, 1, elapsedRealtime);
                    break;
                case 1002:
                    // Option 0 keeps the page and only raises showPostpartumAdvice, which makes
                    // updatePostpartumAdvice show the dialog.
                    if (option == 0) {
                        builder.showPostpartumAdvice = true;
                        state = new QuestionnaireState(builder);
                        break;
                    }
                    state = QuestionnaireReducer.moveTo(builder, 1003, 1, elapsedRealtime);
                    break;
                case 1003:
                    // Clearing extraQuestions makes page 2003 continue to 3001 rather than 2004.
                    builder.extraQuestions = false;
                    state = QuestionnaireReducer.moveTo(builder, 2001, 2, elapsedRealtime);
                    break;
                case 2004:
                    state = QuestionnaireReducer.moveTo(builder, 2005, 1, elapsedRealtime);
                    break;
                case 2005:
                    state = QuestionnaireReducer.moveTo(builder, 2006, 1, elapsedRealtime);
                    break;
                case 2006:
                    // Option 0 gives 20061, 1 gives 20062, 2 gives 20063, and any other option
                    // gives 20064. The page does not change here.
                    builder.birthStage = option != 0 ? option != 1 ? option != 2 ? 20064 : 20063 : 20062 : 20061;
                    state = new QuestionnaireState(builder);
                    break;
                case 4001:
                    state = QuestionnaireReducer.moveTo(builder, 5001, 1, elapsedRealtime);
                    break;
                case 4002:
                    // Only option 2 takes the detour through 4003; every other option goes
                    // straight to 4004.
                    state = QuestionnaireReducer.moveTo(builder, option == 2 ? 4003 : 4004, 1, elapsedRealtime);
                    break;
                case 4003:
                    state = QuestionnaireReducer.moveTo(builder, 4004, 1, elapsedRealtime);
                    break;
                case 4004:
                    state = QuestionnaireReducer.moveTo(builder, 50021, 6, elapsedRealtime);
                    break;
                default:
                    // Pages without a listed route keep their page and only record the answer.
                    state = new QuestionnaireState(builder);
                    break;
            }
        }
        // update is called on every path, including a rejected answer, in which case the state is
        // the one read at the start.
        viewModel.update(state);
    }

    public final void advanceStep() {
        CountdownController viewModel = this.questionnaireViewModel;
        QuestionnaireState state = viewModel.currentState();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        QuestionnaireReducer.requirePageKind(state, 2);
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(state);
        // Only pages 2001–2003 advance here without an option; on any other page the state is
        // pushed back unchanged.
        switch (state.currentPage()) {
            case 2001:
                state = QuestionnaireReducer.moveTo(builder, 2002, 1, elapsedRealtime);
                break;
            case 2002:
                state = QuestionnaireReducer.moveTo(builder, 2003, 1, elapsedRealtime);
                break;
            case 2003: {
                boolean extraQuestions = state.extraQuestions;
                // When extraQuestions is set, the flow goes to 2004 with kind 1; otherwise it goes
                // to 3001 with kind 2.
                state = QuestionnaireReducer.moveTo(builder, extraQuestions ? 2004 : 3001, extraQuestions ? 1 : 2, elapsedRealtime);
                break;
            }
            default:
                break;
        }
        viewModel.update(state);
    }

    // ---- the earlier generation's questionnaire pages (ui/fragment/woman GainsFragment and
    // HelpedFragment) ----

    /** HelpedFragment's choice: true goes straight on to the solution instead of page 5001. */
    public boolean isPosterPriority;

    /** Moves the questionnaire on to the given page, as the earlier pages ask for it. */
    public final void nextPage(int page) {
        nextPage(page, true);
    }

    /** The same; the earlier pages' second argument (animate) does not change the move. */
    public final void nextPage(int page, boolean animate) {
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(questionnaireViewModel.currentState());
        // The move goes straight to the given page with kind 1, with no answer recorded and no
        // check on the current page.
        questionnaireViewModel.update(QuestionnaireReducer.moveTo(builder, page, 1, SystemClock.elapsedRealtime()));
    }

    /** Finishes the questionnaire, which leads on to generating the solution. */
    public final void startGenerateSolution() {
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(questionnaireViewModel.currentState());
        // Only the finished flag changes; the current page and the answers are kept.
        builder.finished = true;
        questionnaireViewModel.update(new QuestionnaireState(builder));
    }

    /**
     * 头像列表已装载、状态已就绪且页面至少处于 STARTED 时，当前页是否需要自动前进
     */
    public final boolean isStepVisible() {
        if (avatarAdapter == null || lastState == null) {
            return false;
        }
        // getLifecycle is cast to LifecycleRegistry. Any state below STARTED, such as CREATED or
        // DESTROYED, returns false, unlike onStart, which cannot pass this test.
        if (((LifecycleRegistry) getLifecycle()).getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
            return false;
        }
        return lastState.pageKind == 3 || lastState.pageKind == 4;
    }

    public final void showStepFragment(final QuestionnaireState state) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Committing after the state is saved would throw IllegalStateException, so the call
        // returns; onResumeFragments shows the page again later.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        // The tag is built from the page code, so the same page always maps to the same tag.
        final String stepTag = TextJoiner.prefixed(state.currentPage(), "questionnaire:woman:");
        boolean isAlreadyVisible = false;
        List<Fragment> list = fragmentManager.getFragments();
        Fragment baseFragment = null;
        // The loop keeps the last visible fragment. If it already carries this page's tag,
        // repeated emissions of the same page do not replace it.
        for (Fragment candidate : list) {
            if (candidate.isVisible()) {
                baseFragment = candidate;
            }
        }
        if (baseFragment != null && stepTag.equals(baseFragment.getTag())) {
            isAlreadyVisible = true;
        }
        if (isAlreadyVisible) {
            return;
        }
        // A fragment already known under this tag is reused instead of being rebuilt, which keeps
        // its own state.
        Fragment fragment = fragmentManager.findFragmentByTag(stepTag);
        if (fragment == null) {
            final int stepType = state.currentPage();
            final int situationCode = state.situationCode;
            switch (stepType) {
                case 1003:
                    fragment = new RecoveredFragment();
                    Bundle recoveredArgs = new Bundle();
                    recoveredArgs.putBoolean("questionnaire.recovered", state.recovered);
                    fragment.setArguments(recoveredArgs);
                    break;
                case 2001:
                    fragment = new WeekFragment();
                    break;
                case 2002:
                    fragment = new HeightFragment();
                    break;
                case 2003:
                    fragment = new WeightFragment();
                    break;
                case 5001:
                    // Both poster pages pass the situation code from page 1001, a variant of 0 or
                    // 1, and the page code itself.
                    fragment = PosterFragment.newInstance(situationCode, 0, stepType);
                    break;
                case 50011:
                    fragment = PosterFragment.newInstance(situationCode, 1, stepType);
                    break;
                case 5002:
                case 50021:
                    // Pages 5002 and 50021 share one fragment type, but their tags still differ.
                    fragment = new LongStepFragment();
                    break;
                default:
                    // Any other page code falls back to the generic option fragment, which
                    // receives the code under "questionnaire.page".
                    fragment = new QuestionnaireOptionFragment();
                    Bundle args = new Bundle();
                    args.putInt("questionnaire.page", stepType);
                    fragment.setArguments(args);
            }
        }
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever is in fl_container. commit runs asynchronously, so the new
        // fragment is not in place when this method returns.
        transaction.replace(R.id.fl_container, fragment, stepTag);
        transaction.commit();
    }

    public final void updatePostpartumAdvice(final QuestionnaireState state) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The dialog is found by its fixed tag. Because showNow commits synchronously, a second
        // call made right after sees it and does not show a duplicate.
        Fragment existingDialog = fragmentManager.findFragmentByTag("postpartum_advice");
        if (state.showPostpartumAdvice) {
            // The dialog is shown only when none exists and the state is not saved; if skipped,
            // onResumeFragments retries with lastState.
            if (existingDialog == null && !fragmentManager.isStateSaved()) {
                new PostpartumAdviceDialog().showNow(fragmentManager, "postpartum_advice");
            }
        } else {
            // Clearing the flag dismisses only a dialog of the expected type; a missing dialog
            // means there is nothing to do.
            if (existingDialog instanceof PostpartumAdviceDialog) {
                final PostpartumAdviceDialog dialog = (PostpartumAdviceDialog) existingDialog;
                dialog.dismiss();
            }
        }
    }
}
