/*
 * Walks the user through a questionnaire shown in a ViewPager2 whose pages change only from code,
 * with a CountdownController view model holding the questionnaire state. initViews obtains the
 * controller through ViewModelFactory and starts it with a random UUID. initData wires the four
 * buttons and the pager, observes the controller's state, and renders the current state once.
 * Clicks go to the controller (answer, applyState, canGoBack), and updateUi maps each state onto
 * the page, eight progress dots, a classification panel for stages above 0, and screen-reader
 * hints. Once a completed state is seen and the controller reports done, completion is stored in
 * MMKV and GenerateSolutionActivity is started with the age.
 */
package com.zenlano.kegel.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.tencent.mmkv.MMKV;

import java.util.UUID;
import java.util.WeakHashMap;

import unnamed.ActionDispatcher;
import unnamed.ActionQueue;
import unnamed.ActivityQuestionnaireManBinding;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.CountdownController;
import unnamed.DrawableFactory;
import unnamed.ErrorReporter;
import unnamed.PageChangeCallback;
import unnamed.ProgressHelper;
import unnamed.QuestionnaireAdapter;
import unnamed.QuestionnaireState;
import unnamed.QuestionnaireStateBuilder;
import unnamed.RunnableTask;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import unnamed.ViewModelFactory;

public class ManQuestionnaireActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page index on which the skip button stays hidden.
     */
    public static final int START_INDEX = 0;
    /**
     * Assigned in initViews and dereferenced throughout initData, onClick and updateUi, so
     * initViews has to run before initData.
     */
    public CountdownController viewModel;
    /**
     * Last classification stage announced to screen readers. It starts at -1 and is reset to 0
     * whenever the panel is hidden, so re-entering a stage announces it again: stages 2, 0, 2
     * announce twice, while 2, 2 announces once.
     */
    public int lastProgress = -1;
    /**
     * Kept as a field so onDestroy unregisters the same instance that initData registered.
     */
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback(4, this);

    /**
     * A new drawable is built on every call, so each indicator gets its own background object
     * rather than sharing one.
     */
    public static GradientDrawable activeDotBackground() {
        return DrawableFactory.createSolid(ViewFinder.dpToPx(MyApplication.instance, 1.0F), Color.parseColor("#FECA66"));
    }

    public static GradientDrawable inactiveDotBackground() {
        return DrawableFactory.createSolid(ViewFinder.dpToPx(MyApplication.instance, 1.0F), Color.parseColor("#767676"));
    }

    @Override
    public final BindingRoot createBinding() {
        // missingId holds the id of the lookup in progress, so a null result reports exactly that
        // view; for example, a layout lacking tv_skip reports R.id.tv_skip.
        View view = getLayoutInflater().inflate(R.layout.activity_questionnaire_man, null, false);
        int missingId = R.id.cl_do_you_want_it;
        ConstraintLayout doYouWantIt = (ConstraintLayout) ViewFinder.findView(R.id.cl_do_you_want_it, view);
        if (doYouWantIt != null) {
            missingId = R.id.iv_back;
            AppCompatImageButton back = (AppCompatImageButton) ViewFinder.findView(R.id.iv_back, view);
            if (back != null) {
                missingId = R.id.iv_indicator_0;
                View indicator0 = ViewFinder.findView(R.id.iv_indicator_0, view);
                if (indicator0 != null) {
                    missingId = R.id.iv_indicator_1;
                    View indicator1 = ViewFinder.findView(R.id.iv_indicator_1, view);
                    if (indicator1 != null) {
                        missingId = R.id.iv_indicator_2;
                        View indicator2 = ViewFinder.findView(R.id.iv_indicator_2, view);
                        if (indicator2 != null) {
                            missingId = R.id.iv_indicator_3;
                            View indicator3 = ViewFinder.findView(R.id.iv_indicator_3, view);
                            if (indicator3 != null) {
                                missingId = R.id.iv_indicator_4;
                                View indicator4 = ViewFinder.findView(R.id.iv_indicator_4, view);
                                if (indicator4 != null) {
                                    missingId = R.id.iv_indicator_5;
                                    View indicator5 = ViewFinder.findView(R.id.iv_indicator_5, view);
                                    if (indicator5 != null) {
                                        missingId = R.id.iv_indicator_6;
                                        View indicator6 = ViewFinder.findView(R.id.iv_indicator_6, view);
                                        if (indicator6 != null) {
                                            missingId = R.id.iv_indicator_7;
                                            View indicator7 = ViewFinder.findView(R.id.iv_indicator_7, view);
                                            if (indicator7 != null) {
                                                missingId = R.id.iv_wanted;
                                                ImageView wantedIcon = (ImageView) ViewFinder.findView(R.id.iv_wanted, view);
                                                if (wantedIcon != null) {
                                                    missingId = R.id.questionnaire_progress;
                                                    LinearLayout progress = (LinearLayout) ViewFinder.findView(R.id.questionnaire_progress, view);
                                                    if (progress != null) {
                                                        missingId = R.id.tv_no;
                                                        AppCompatTextView no = (AppCompatTextView) ViewFinder.findView(R.id.tv_no, view);
                                                        if (no != null) {
                                                            missingId = R.id.tv_skip;
                                                            TextView skip = (TextView) ViewFinder.findView(R.id.tv_skip, view);
                                                            if (skip != null) {
                                                                missingId = R.id.tv_wanted;
                                                                TextView wantedText = (TextView) ViewFinder.findView(R.id.tv_wanted, view);
                                                                if (wantedText != null) {
                                                                    missingId = R.id.tv_yes;
                                                                    AppCompatTextView yes = (AppCompatTextView) ViewFinder.findView(R.id.tv_yes, view);
                                                                    if (yes != null) {
                                                                        missingId = R.id.viewPager;
                                                                        ViewPager2 pager = (ViewPager2) ViewFinder.findView(R.id.viewPager, view);
                                                                        if (pager != null) {
                                                                            // The root is cast to ConstraintLayout, so the
                                                                            // layout's top-level view has to be one.
                                                                            return new ActivityQuestionnaireManBinding((ConstraintLayout) view,
                                                                                    doYouWantIt, back, indicator0, indicator1,
                                                                                    indicator2, indicator3, indicator4, indicator5,
                                                                                    indicator6, indicator7, wantedIcon, progress, no,
                                                                                    skip, wantedText, yes, pager);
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
        // Reached only when a lookup failed; null is returned in place of a binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        viewModel = new ViewModelProvider(
                this,
                new ViewModelFactory(this, getIntent().getExtras(), 1)
        ).get(CountdownController.class);
        viewModel.start(1, UUID.randomUUID().toString());
    }

    @Override
    public final void initData() {
        addBackCallback(new RunnableTask(23, this));
        ((ActivityQuestionnaireManBinding) binding).back.setOnClickListener(this);
        ((ActivityQuestionnaireManBinding) binding).skip.setOnClickListener(this);
        ((ActivityQuestionnaireManBinding) binding).yes.setOnClickListener(this);
        ((ActivityQuestionnaireManBinding) binding).no.setOnClickListener(this);
        // Press-scale feedback goes on the same four views that use this activity as their click
        // listener.
        ProgressHelper.setPressScale(((ActivityQuestionnaireManBinding) binding).back);
        ProgressHelper.setPressScale(((ActivityQuestionnaireManBinding) binding).skip);
        ProgressHelper.setPressScale(((ActivityQuestionnaireManBinding) binding).yes);
        ProgressHelper.setPressScale(((ActivityQuestionnaireManBinding) binding).no);
        ViewCompat.setAccessibilityHeading(((ActivityQuestionnaireManBinding) binding).wantedText, true);
        // The progress row becomes one screen-reader stop, whose contentDescription updateUi
        // rewrites for every state.
        ViewCompat.setScreenReaderFocusable(((ActivityQuestionnaireManBinding) binding).progress, true);
        ((ActivityQuestionnaireManBinding) binding).pager.setUserInputEnabled(false);
        ((ActivityQuestionnaireManBinding) binding).pager.setAdapter(new QuestionnaireAdapter(this));
        ((ActivityQuestionnaireManBinding) binding).pager.registerOnPageChangeCallback(pageChangeCallback);
        // The next line renders the current state immediately rather than waiting for the observer
        // to deliver one.
        viewModel.stateLiveData.observe(this, new ActionDispatcher(26, this));
        updateUi(viewModel.currentState());
    }

    @Override
    public void onClick(View view) {
        // Handles the four views registered in initData; clicks from any other id do nothing.
        int id = view.getId();
        if (id == R.id.iv_back) {
            // When canGoBack() returns true the activity stays open; only a false result finishes
            // it.
            if (viewModel.canGoBack()) return;
            finish();
        } else if (id == R.id.tv_skip) {
            CountdownController viewModel = this.viewModel;
            QuestionnaireState state = viewModel.currentState();
            ActionQueue.validate(state, 1);
            // Only stage 0 past the first page rewrites an answer. On page 0, or once stage is
            // above 0, the unchanged state is passed back to applyState.
            if (state.stage == 0 && state.currentPage() != 0) {
                // 跳过时把当前题的答案记为 -2
                QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(state);
                builder.answers.put(state.currentPage(), -2);
                state = ActionQueue.build(builder);
            }
            viewModel.applyState(state);
        } else if (id == R.id.tv_yes) {
            // Yes is sent as answer 0 and no as answer 1.
            viewModel.answer(0);
        } else if (id == R.id.tv_no) {
            viewModel.answer(1);
        }
    }

    @Override
    public final void onDestroy() {
        ((ActivityQuestionnaireManBinding) binding).pager.unregisterOnPageChangeCallback(pageChangeCallback);
        ((ActivityQuestionnaireManBinding) binding).pager.setAdapter(null);
        // The callback is unregistered and the adapter detached before super.onDestroy, while
        // binding is still usable, so the pager keeps no reference back to this activity through
        // either one.
        super.onDestroy();
    }

    public final void updateUi(QuestionnaireState state) {
        // A null state leaves the screen unchanged.
        if (state == null) return;
        int stage = state.stage;
        int currentPage = state.currentPage();
        // The pager moves only when its page differs from the state, and without animation, since
        // swiping is disabled. Indicators 1 to 7 turn active once currentPage reaches their
        // number: page 3 lights 1, 2 and 3 and leaves 4 to 7 inactive.
        if (((ActivityQuestionnaireManBinding) binding).pager.getCurrentItem() != currentPage) {
            ((ActivityQuestionnaireManBinding) binding).pager.setCurrentItem(currentPage, false);
        }
        ((ActivityQuestionnaireManBinding) binding).indicator1.setBackground(currentPage >= 1 ? activeDotBackground() : inactiveDotBackground());
        ((ActivityQuestionnaireManBinding) binding).indicator2.setBackground(currentPage >= 2 ? activeDotBackground() : inactiveDotBackground());
        ((ActivityQuestionnaireManBinding) binding).indicator3.setBackground(currentPage >= 3 ? activeDotBackground() : inactiveDotBackground());
        ((ActivityQuestionnaireManBinding) binding).indicator4.setBackground(currentPage >= 4 ? activeDotBackground() : inactiveDotBackground());
        ((ActivityQuestionnaireManBinding) binding).indicator5.setBackground(currentPage >= 5 ? activeDotBackground() : inactiveDotBackground());
        ((ActivityQuestionnaireManBinding) binding).indicator6.setBackground(currentPage >= 6 ? activeDotBackground() : inactiveDotBackground());
        ((ActivityQuestionnaireManBinding) binding).indicator7.setBackground(currentPage >= 7 ? activeDotBackground() : inactiveDotBackground());
        // Any stage above 0 swaps the progress row for the classification panel and hides skip;
        // skip also stays hidden on page 0. The progress description reads currentPage + 1 of 8,
        // capped at 8, so page 3 reads 4 of 8.
        boolean showClassification = stage > 0;
        ((ActivityQuestionnaireManBinding) binding).doYouWantIt.setVisibility(showClassification ? View.VISIBLE : View.GONE);
        ((ActivityQuestionnaireManBinding) binding).progress.setVisibility(showClassification ? View.GONE : View.VISIBLE);
        ((ActivityQuestionnaireManBinding) binding).back.setVisibility(View.VISIBLE);
        ((ActivityQuestionnaireManBinding) binding).skip.setVisibility(showClassification || currentPage <= START_INDEX ? View.GONE : View.VISIBLE);
        ((ActivityQuestionnaireManBinding) binding).progress.setContentDescription(getString(
                R.string.questionnaire_page_progress,
                Math.min(currentPage + 1, 8),
                8
        ));
        WeakHashMap viewMap = ViewAccessibility.viewMap;
        ((ActivityQuestionnaireManBinding) binding).pager.setImportantForAccessibility(showClassification
                ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        // While the panel is shown the pager's descendants are hidden from screen readers. Stage 2
        // picks the charm image and prompt, and any other positive stage picks the strong ones.
        if (showClassification) {
            boolean isCharm = stage == 2;
            ((ActivityQuestionnaireManBinding) binding).wantedIcon.setBackgroundResource(isCharm ? R.drawable.img_questionnaire_man_is_charm : R.drawable.img_questionnaire_man_is_strong);
            ((ActivityQuestionnaireManBinding) binding).wantedText.setText(isCharm ? R.string.questionnaire_man_prompt_charm : R.string.questionnaire_man_prompt_strong);
            if (lastProgress != stage) {
                lastProgress = stage;
                ((ActivityQuestionnaireManBinding) binding).wantedText.announceForAccessibility(((ActivityQuestionnaireManBinding) binding).wantedText.getText());
            }
        } else {
            lastProgress = 0;
        }
        // Both the state's completed flag and the controller's isDone() must hold. The result, the
        // CACHE_ASSESS_COMPLETE flag and the age extra are then set before finish() closes this
        // screen.
        if (state.completed && viewModel.isDone()) {
            setResult(RESULT_OK);
            MMKV.defaultMMKV().encode("CACHE_ASSESS_COMPLETE", true);
            Bundle bundle = new Bundle();
            bundle.putInt("age", state.age);
            startActivityWithExtras(GenerateSolutionActivity.class, bundle);
            finish();
        }
    }
}
