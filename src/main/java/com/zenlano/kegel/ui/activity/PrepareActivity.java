/*
 * Shows a pre-training screen for one practice. It reads the practice and an optional level from
 * the launching intent, converts the practice's steps into TrainingStep values, and decides
 * through canStart whether the screen can be used at all. createBinding looks up every required
 * view. initViews fills the practice, level, steps and canStart fields and gets the view model;
 * initData reads those fields and either closes the screen or fills the title, duration, metric,
 * notes and step list views, then registers observers and click listeners. updateState and
 * updateStats render the loading panel and practice statistics, and gate the start button on
 * canStart and a non-empty account id.
 */
package com.zenlano.kegel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.bean.LCPracticesBean;
import com.zenlano.kegel.bean.LCStepsBean;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;
import com.tencent.mmkv.MMKV;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityPrepareBinding;
import unnamed.AnimSpec;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.ClickListenerAdapter;
import unnamed.ErrorReporter;
import unnamed.MembershipState;
import unnamed.ModelFactory;
import unnamed.ObservableValue;
import unnamed.PrepareObserver;
import unnamed.PrepareStats;
import unnamed.PrepareViewModel;
import unnamed.RefreshTask;
import unnamed.SpacingItemDecoration;
import unnamed.StepAdapter;
import unnamed.StepItem;
import unnamed.ToastUtils;
import unnamed.TrainingStep;
import unnamed.UiState;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import androidx.lifecycle.ViewModelProvider;

public class PrepareActivity extends BaseActivity {

    /**
     * Shared by the start and retry buttons, which initData gives this press effect.
     */
    public static final AnimSpec PRESS_SPEC = new AnimSpec(10);

    /**
     * Default MMKV instance; onCreate reads the stored theme choice from it before the activity is
     * created.
     */
    public final MMKV store = MMKV.defaultMMKV();
    /**
     * Locale-aware formatter used by setMetric; initViews fixes it to exactly two fraction digits,
     * so a score of 3.5 shows as 3.50.
     */
    public final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public PrepareViewModel prepareViewModel;
    public LCPracticesBean practice;
    public LCPracticeLevelBean level;
    /**
     * Starts as an empty list so canStart's steps check and initData's step loop still work when
     * the intent carries no practice data; initViews replaces it only with an unmodifiable list of
     * converted steps.
     */
    public List steps = Collections.emptyList();
    public MembershipState pendingTask;
    /**
     * Computed once in initViews; initData closes the screen when it is false, and updateState
     * also requires it before enabling the start button.
     */
    public boolean canStart;

    /**
     * Joins the trimmed non-blank values with newlines, returning fallback when the list is null
     * or empty or keeps nothing. Example: [" a ", "", "  ", "b"] gives "a\nb", while [" "] gives
     * fallback.
     */
    public static String joinNonBlank(String fallback, List values) {
        if (values == null || values.isEmpty()) return fallback;
        StringBuilder builder = new StringBuilder();
        for (String value : (List<String>) values) {
            // The isEmpty check on the raw value catches null before trim is called on it.
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
                // A separator is added only after the first kept value, so the result has no
                // leading or trailing newline.
                if (builder.length() > 0) builder.append('\n');
                builder.append(value.trim());
            }
        }
        return builder.length() == 0 ? fallback : builder.toString();
    }

    @Override
    public final BindingRoot createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.activity_prepare, null, false);
        // id always holds the id of the lookup in progress, so after a break it names the first
        // view that was not found.
        int id = R.id.iv_back;
        // each lookup records its id so a missing view can be reported
        missing:
        {
            AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findChildViewById(id, view);
            if (ivBack == null) break missing;
            id = R.id.layout_1;
            LinearLayout layout1 = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (layout1 == null) break missing;
            id = R.id.layout_2;
            LinearLayout layout2 = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (layout2 == null) break missing;
            id = R.id.layout_3;
            LinearLayout layout3 = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (layout3 == null) break missing;
            id = R.id.layout_4;
            LinearLayout layout4 = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (layout4 == null) break missing;
            id = R.id.layout_progress_state;
            LinearLayout layoutProgressState = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (layoutProgressState == null) break missing;
            id = R.id.metrics_title;
            TextView metricsTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (metricsTitle == null) break missing;
            id = R.id.prepare_background;
            // Some views are only checked for presence and are not passed to the binding.
            if ((ImageView) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.prepare_content;
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.prepare_content_frame;
            if ((AdaptiveContentFrameLayout) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.prepare_scroll;
            if ((NestedScrollView) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.progress_loading;
            ProgressBar progressLoading = (ProgressBar) ViewFinder.findChildViewById(id, view);
            if (progressLoading == null) break missing;
            id = R.id.progress_message;
            TextView progressMessage = (TextView) ViewFinder.findChildViewById(id, view);
            if (progressMessage == null) break missing;
            id = R.id.progress_retry;
            AppCompatTextView progressRetry = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
            if (progressRetry == null) break missing;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (recyclerView == null) break missing;
            id = R.id.start_container;
            FrameLayout startContainer = (FrameLayout) ViewFinder.findChildViewById(id, view);
            if (startContainer == null) break missing;
            id = R.id.stat_completed;
            LinearLayout statCompleted = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (statCompleted == null) break missing;
            id = R.id.stat_days;
            LinearLayout statDays = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (statDays == null) break missing;
            id = R.id.stat_duration;
            LinearLayout statDuration = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (statDuration == null) break missing;
            id = R.id.text_4;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.text_5;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.text_6;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.text_7;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.toolbar;
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.training_information;
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.training_summary;
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) break missing;
            id = R.id.tv_coordination;
            TextView tvCoordination = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvCoordination == null) break missing;
            id = R.id.tv_day;
            TextView tvDay = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvDay == null) break missing;
            id = R.id.tv_details;
            TextView tvDetails = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvDetails == null) break missing;
            id = R.id.tv_dz;
            TextView tvDz = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvDz == null) break missing;
            id = R.id.tv_endurance;
            TextView tvEndurance = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvEndurance == null) break missing;
            id = R.id.tv_explosive;
            TextView tvExplosive = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvExplosive == null) break missing;
            id = R.id.tv_level_title;
            TextView tvLevelTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvLevelTitle == null) break missing;
            id = R.id.tv_num;
            TextView tvNum = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvNum == null) break missing;
            id = R.id.tv_prepare;
            TextView tvPrepare = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvPrepare == null) break missing;
            id = R.id.tv_sm;
            TextView tvSm = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvSm == null) break missing;
            id = R.id.tv_start;
            AppCompatTextView tvStart = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
            if (tvStart == null) break missing;
            id = R.id.tv_tension;
            TextView tvTension = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvTension == null) break missing;
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvTime == null) break missing;
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvTitle == null) break missing;
            id = R.id.tv_train;
            TextView tvTrain = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvTrain == null) break missing;
            id = R.id.tv_warning;
            TextView tvWarning = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvWarning == null) break missing;
            // Reached only when every lookup succeeded; the argument order must match the
            // ActivityPrepareBinding constructor.
            return new ActivityPrepareBinding((ConstraintLayout) view, ivBack,
                    layout1, layout2, layout3, layout4,
                    layoutProgressState, metricsTitle, progressLoading, progressMessage, progressRetry,
                    recyclerView, startContainer, statCompleted, statDays,
                    statDuration, tvCoordination, tvDay, tvDetails, tvDz,
                    tvEndurance, tvExplosive, tvLevelTitle, tvNum, tvPrepare,
                    tvSm, tvStart, tvTension, tvTime, tvTitle,
                    tvTrain, tvWarning);
        }
        // getResourceName turns the id left by the failed lookup into its resource name for the
        // message; this path then returns null instead of a binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        // Setting both minimum and maximum to 2 makes every metric show exactly two decimals, e.g.
        // 4 becomes 4.00 and 4.567 becomes 4.57.
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        // Either extra may be absent, which leaves the field null.
        practice = (LCPracticesBean) getIntent().getSerializableExtra("practice");
        level = (LCPracticeLevelBean) getIntent().getSerializableExtra("level");
        // An explicit level extra wins; otherwise the level embedded in the practice's server data
        // is used, and that may itself be null.
        if (level == null && practice != null && practice.getServerData() != null)
            level = practice.getServerData().getPracticeLevel();
        if (practice != null && practice.getServerData() != null) {
            // When the practice has no server data this block is skipped and steps keeps its empty
            // default.
            List serverSteps = practice.getServerData().getSteps();
            List converted = Collections.emptyList();
            if (serverSteps != null && !serverSteps.isEmpty()) {
                ArrayList<TrainingStep> result = new ArrayList<>(serverSteps.size());
                try {
                    // a missing step invalidates the whole list
                    boolean complete = true;
                    // Each bean becomes a TrainingStep built from its tighten, relax and rest
                    // seconds and its num value, in list order.
                    for (LCStepsBean bean : (List<LCStepsBean>) serverSteps) {
                        if (bean == null) {
                            complete = false;
                            break;
                        }
                        result.add(new TrainingStep(bean.getTightenSeconds(), bean.getRelaxSeconds(),
                                bean.getRestSeconds(), bean.getNum()));
                    }
                    // After a break the partly filled result is discarded and converted stays
                    // empty, so [step, null, step] yields no steps at all and canStart becomes
                    // false.
                    if (complete) converted = Collections.unmodifiableList(result);
                } catch (IllegalArgumentException e) {
                    converted = Collections.emptyList();
                }
            }
            steps = converted;
        }
        // The screen is usable only with a non-blank id, a non-blank title, a non-blank practice
        // collection content source and at least one converted step; each null check comes before
        // the matching trim so the chain stops before a null is dereferenced.
        canStart = practice != null && practice.getServerData() != null
                && practice.getServerData().getId() != null
                && !practice.getServerData().getId().trim().isEmpty()
                && practice.getServerData().getTitle() != null
                && !practice.getServerData().getTitle().trim().isEmpty()
                && practice.getServerData().getPracticeCollection() != null
                && practice.getServerData().getPracticeCollection().getContent() != null
                && practice.getServerData().getPracticeCollection().getContent().getSource() != null
                && !practice.getServerData().getPracticeCollection().getContent().getSource().trim().isEmpty()
                && !steps.isEmpty();
        // ViewModelProvider hands back the existing PrepareViewModel for this activity if one is
        // already stored, so the factory is only used when none exists yet.
        ViewModelProvider provider = new ViewModelProvider(this,
                new ModelFactory(5, MyApplication.instance
                        .getAppContainer().repository));
        prepareViewModel = provider.get(PrepareViewModel.class);
    }

    @Override
    public final void initData() {
        // Checked before the binding is touched, so a screen without usable practice data shows a
        // toast and closes without filling any view.
        if (!canStart) {
            ToastUtils.show(R.string.training_content_unavailable);
            finish();
            return;
        }
        ActivityPrepareBinding binding = (ActivityPrepareBinding) this.binding;
        // Headings let screen-reader users jump between sections; the stat and metric rows merged
        // below are each read as one item, using the content descriptions set later in this method
        // and in updateStats.
        ViewAccessibility.setHeading(binding.tvTitle, true);
        ViewAccessibility.setHeading(binding.tvSm, true);
        ViewAccessibility.setHeading(binding.metricsTitle, true);
        ViewAccessibility.setHeading(binding.tvDz, true);
        ViewAccessibility.setHeading(binding.tvPrepare, true);
        ViewAccessibility.applyPressEffect(binding.tvStart, PRESS_SPEC);
        ViewAccessibility.applyPressEffect(binding.progressRetry, PRESS_SPEC);
        ViewAccessibility.mergeForAccessibility(binding.statDuration, true);
        ViewAccessibility.mergeForAccessibility(binding.statCompleted, true);
        ViewAccessibility.mergeForAccessibility(binding.statDays, true);
        ViewAccessibility.mergeForAccessibility(binding.layout1, true);
        ViewAccessibility.mergeForAccessibility(binding.layout2, true);
        ViewAccessibility.mergeForAccessibility(binding.layout3, true);
        ViewAccessibility.mergeForAccessibility(binding.layout4, true);
        // Non-null here, because canStart required it.
        LCPracticesBean.ServerDataEntity entity = practice.getServerData();
        String courseTitle = null;
        // Course title priority: level number with its title, the level number alone when the
        // title is empty, the practice's parent title, then a fixed fallback string.
        if (level != null && level.getServerData() != null) {
            int number = level.getServerData().getNum();
            String title = level.getServerData().getTitle();
            courseTitle = TextUtils.isEmpty(title) ? getString(
                    R.string.training_prepare_level_number, number)
                    : getString(R.string.training_prepare_level_format, number, title);
        } else if (!TextUtils.isEmpty(practice.getParentTitle())) {
            courseTitle = practice.getParentTitle();
        }
        binding.tvLevelTitle.setText(TextUtils.isEmpty(courseTitle)
                ? getString(R.string.training_prepare_course_fallback) : courseTitle);
        binding.tvTrain.setText(entity.getTitle());
        // Negative totals are clamped to 0 before being split into minutes and seconds, e.g. 125
        // gives 2 and 5, and -10 gives 0 and 0.
        int duration = Math.max(0, entity.getTotalTime());
        String durationText = getString(R.string.training_prepare_duration_format,
                duration / 60, duration % 60);
        binding.tvTime.setText(durationText);
        binding.statDuration.setContentDescription(getString(
                R.string.training_prepare_stat_accessibility,
                getString(R.string.training_prepare_duration_label), durationText));
        setMetric(binding.layout1, binding.tvExplosive, R.string.home_metric_explosive, entity.getExplosive());
        setMetric(binding.layout2, binding.tvEndurance, R.string.home_metric_endurance, entity.getEndurance());
        setMetric(binding.layout3, binding.tvCoordination, R.string.home_metric_coordination, entity.getCoordination());
        setMetric(binding.layout4, binding.tvTension, R.string.home_metric_tension, entity.getTension());
        // Detail lines are joined with newlines, with a fixed string shown when none of them is
        // non-blank.
        binding.tvDetails.setText(joinNonBlank(getString(
                R.string.training_prepare_description_unavailable), entity.getDetails()));
        // The trimmed notice, or a fixed string when the notice is empty, is only a fallback;
        // whenever prepareNotes has any non-blank entry, those entries are shown instead.
        String notes = TextUtils.isEmpty(entity.getNotice()) ? getString(
                R.string.training_prepare_notes_unavailable) : entity.getNotice().trim();
        binding.tvWarning.setText(joinNonBlank(notes, entity.getPrepareNotes()));
        StepAdapter adapter = new StepAdapter(StepAdapter.DIFF_CALLBACK, 0);
        adapter.reset();
        // Each StepItem keeps the step's position in steps; a null entry would be skipped without
        // shifting the indexes of later steps.
        if (steps != null && !steps.isEmpty()) {
            List items = new ArrayList<>(steps.size());
            for (int index = 0; index < steps.size(); index++) {
                TrainingStep step = (TrainingStep) steps.get(index);
                if (step != null) items.add(new StepItem(step, index));
            }
            adapter.setItems(items);
        } else {
            adapter.setItems(Collections.emptyList());
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Items are spaced 12 dp apart, converted to pixels for the current display.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(
                ViewFinder.dpToPx(MyApplication.instance, 12.0F)));
        binding.recyclerView.setAdapter(adapter);
        // Zero counts are shown until real statistics arrive, and updateState(null) resolves to
        // mode 1, so the progress panel starts with the spinner and the loading message.
        updateStats(new PrepareStats(0, 0));
        updateState(null);
        ((ObservableValue) prepareViewModel.statsLoader.result).observe(this, new PrepareObserver(this, 0));
        getViewModel().accountState.observe(this, new PrepareObserver(this, 1));
        // The three click listeners use the same adapter class with this activity and differ only
        // in the integer passed, 0, 1 or 2.
        binding.progressRetry.setOnClickListener(new ClickListenerAdapter(this, 0));
        binding.tvStart.setOnClickListener(new ClickListenerAdapter(this, 1));
        binding.ivBack.setOnClickListener(new ClickListenerAdapter(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that views inflated afterwards use it; a
        // stored CACHE_SEX of 1 selects the male theme, and any other value, including 0 for a
        // missing key, selects the female theme.
        setTheme(store.decodeInt("CACHE_SEX") == 1 ? R.style.SampleTheme_Male : R.style.SampleTheme_Female);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts a statistics load for the current practice id through the view model's statsLoader.
     * It reads practice and its server data without null checks and relies on canStart, which
     * requires both before initData goes on.
     */
    public final void refresh() {
        PrepareViewModel viewModel = prepareViewModel;
        String practiceId = practice.getServerData().getId();
        PrepareViewModel.load(viewModel.statsLoader, new RefreshTask(viewModel, practiceId, 2), new ErrorReporter(7));
    }

    /**
     * Shows one metric score with two decimals and sets the row's content description from the
     * label and that same text. Example: NaN and infinity become 0, -1.2 is clamped to 0 and shows
     * 0.00, and 4.567 shows 4.57.
     */
    public final void setMetric(LinearLayout row, TextView value, int label, double score) {
        if (Double.isNaN(score) || Double.isInfinite(score)) score = 0.0;
        String text = getString(R.string.training_prepare_metric_value,
                numberFormat.format(Math.max(0.0, score)));
        value.setText(text);
        row.setContentDescription(getString(
                R.string.training_prepare_stat_accessibility,
                getString(label), text));
    }

    /**
     * Maps a UiState, or null before any result exists, onto the progress panel and the start
     * button.
     */
    public final void updateState(UiState state) {
        PrepareStats stats = state == null ? null : (PrepareStats) state.data;
        // Stats are applied only when present, so a state without data keeps the counts already on
        // screen.
        if (stats != null) updateStats(stats);
        boolean hasData = stats != null;
        boolean failed = state != null && state.errorCode != 0;
        boolean refreshing = state != null && state.refreshing;
        // A null state counts as status 0. Refreshing outranks failure in the mode choice: a null
        // state gives 1, a nonzero errorCode gives 5 with data and 4 without, data with no error
        // gives 3, and status 3 gives 3 even with no data.
        int status = state == null ? 0 : state.status;
        // mode: 1 loading, 2 refreshing, 3 progress panel hidden, 4 failed, 5 failed with stats shown;
        // status 3 hides the panel even without stats
        int mode = refreshing
                ? 2
                : failed
                ? (hasData ? 5 : 4)
                : !hasData && status != 3
                ? 1
                : 3;
        // The account counts as present when the identity's account id is non-empty; this chooses
        // between the two failure messages and gates the start button.
        boolean account = !TextUtils.isEmpty(prepareViewModel
                        .identity.getAccountId());
        ActivityPrepareBinding binding = (ActivityPrepareBinding) this.binding;
        // Mode 3 hides the whole panel, so the spinner, retry and message settings below run only
        // for modes 1, 2, 4 and 5.
        if (mode == 3)
            binding.layoutProgressState.setVisibility(View.GONE);
        else {
            binding.layoutProgressState.setVisibility(View.VISIBLE);
            boolean showProgress = mode == 1
                    || mode == 2;
            binding.progressLoading.setVisibility(showProgress
                    ? View.VISIBLE : View.GONE);
            boolean showAction = mode == 4
                    || mode == 5;
            binding.progressRetry.setVisibility(showAction
                    ? View.VISIBLE : View.GONE);
            // Mode 2 shows the refreshing text. Modes 4 and 5 show the progress failure when an
            // account id exists and the identity failure otherwise. Mode 1 shows the loading text.
            int message = mode == 2
                    ? R.string.training_prepare_refreshing
                    : showAction
                    ? (account
                    ? R.string.training_prepare_progress_failed
                    : R.string.training_prepare_identity_failed)
                    : R.string.training_prepare_loading;
            binding.progressMessage.setText(message);
        }
        // Start is enabled only when the practice data passed canStart and an account id exists;
        // the disabled button is dimmed to half opacity, and its state description tells screen
        // readers that it is waiting.
        boolean startReady = canStart && account;
        binding.tvStart.setEnabled(startReady);
        binding.tvStart.setAlpha(startReady ? 1f : 0.5f);
        ViewAccessibility.setStateDescription(binding.tvStart, getString(
                startReady ? R.string.training_prepare_start_ready
                        : R.string.training_prepare_start_waiting));
    }

    /**
     * Uses plural resources where each count picks the plural form and also fills in the number,
     * e.g. completed 1 uses the singular form; the same strings feed the stat rows' content
     * descriptions. stats must be non-null: initData passes zeros, and updateState calls this only
     * when data is present.
     */
    public final void updateStats(PrepareStats stats) {
        ActivityPrepareBinding binding = (ActivityPrepareBinding) this.binding;
        String completed = getResources().getQuantityString(
                R.plurals.training_prepare_completed_value,
                stats.completed, stats.completed);
        String days = getResources().getQuantityString(
                R.plurals.training_prepare_days_value,
                stats.days, stats.days);
        binding.tvNum.setText(completed);
        binding.tvDay.setText(days);
        binding.statCompleted.setContentDescription(getString(
                R.string.training_prepare_stat_accessibility,
                getString(R.string.training_prepare_completed_label), completed));
        binding.statDays.setContentDescription(getString(
                R.string.training_prepare_stat_accessibility,
                getString(R.string.training_prepare_days_label), days));
    }

}
