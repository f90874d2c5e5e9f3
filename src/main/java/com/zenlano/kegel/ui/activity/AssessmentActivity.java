/*
 * Runs a multi-stage assessment screen: basic body data, an aim choice, question chapters fetched
 * from the API for that aim, a PC muscle info page, an embedded testing fragment, a feeling
 * question, and finally a score handed to TestResultActivity. All progress lives in an
 * AssessmentState held by a ViewModel-provided AssessmentSessionManager. Click handlers derive a
 * new state and push it with updateState, and bindState renders a given state by hiding every
 * section and showing only the one for the current stage. initData uses both the binding and
 * sessionManager, so it depends on createBinding and initViews having run first. Dialog and
 * testing outcomes come back through fragment result listeners registered in initData.
 */
package com.zenlano.kegel.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.fragment.KegelTestingFragment;
import com.zenlano.kegel.widget.ruler.RulerView;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.ActivityAssessmentBinding;
import unnamed.ActionDispatcher;
import unnamed.ActionParser;
import unnamed.ApiClient;
import unnamed.Failures;
import unnamed.AssessmentCallbacks;
import unnamed.AssessmentLogic;
import unnamed.AssessmentRepository;
import unnamed.AssessmentSessionManager;
import unnamed.AssessmentState;
import unnamed.BaseActivity;
import unnamed.BasicDataBinding;
import unnamed.BindingRoot;
import unnamed.BirthYearMonth;
import unnamed.BirthYearMonthPickerDialog;
import unnamed.CallbackAdapter;
import unnamed.Cancelable;
import unnamed.ChapterList;
import unnamed.Choice;
import unnamed.DelegateWrapper;
import unnamed.DrawableFactory;
import unnamed.ErrorReporter;
import unnamed.CounterStore;
import unnamed.ExitConfirmDialog;
import unnamed.KeyValueStore;
import unnamed.OptionAdapter;
import unnamed.PayResultViewModelFactory;
import unnamed.PcInfoBinding;
import unnamed.LineHeights;
import unnamed.RequestRunner;
import unnamed.ResultDispatcher;
import unnamed.Results;
import unnamed.SpacingItemDecoration;
import unnamed.UiEvent;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import androidx.lifecycle.ViewModelProvider;

/**
 * Views are reached through the ActivityAssessmentBinding built by createBinding and kept in the
 * inherited binding field, which every method casts back to that type before use.
 */
public class AssessmentActivity extends BaseActivity implements View.OnClickListener {
    public static final int STEP_INITIAL;
    /**
     * Option list adapter, created in initData and refilled by bindState for the aim, chapter and
     * feeling stages together with the index of the currently selected option.
     */
    public OptionAdapter adapter;
    /**
     * Owner of the assessment state, the question-request bookkeeping and navigation events;
     * assigned in initViews and read by every later handler, so it is null until initViews has
     * run.
     */
    public AssessmentSessionManager sessionManager;

    static {
        STEP_INITIAL = 0;
    }

    @Override
    public final BindingRoot createBinding() {
        // Inflated without a parent so the layout root becomes the binding root; required children
        // are then looked up one at a time, and the id being checked is kept in missingId so a
        // failure can name the first absent view.
        View rootView = getLayoutInflater().inflate(R.layout.activity_assessment, null, false);
        int missingId = R.id.container;
        // The top-level chain checks container, back button, basic-data block, PC block, progress
        // bar, option list, start button, tip and title in that order, and the first missing view
        // ends it.
        FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.container, rootView);
        if (container != null) {
            missingId = R.id.iv_back;
            AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.iv_back,
                    rootView);
            if (backButton != null) {
                missingId = R.id.layout_basic_data;
                View basicDataView = ViewFinder.findChildViewById(R.id.layout_basic_data, rootView);
                if (basicDataView != null) {
                    // Children of the basic-data block are searched inside basicDataView rather
                    // than the root, and their ids are tracked in a separate basicMissingId so the
                    // error names the inner view.
                    int basicMissingId = R.id.ruler_height;
                    RulerView heightRuler = (RulerView) ViewFinder.findChildViewById(R.id.ruler_height,
                            basicDataView);
                    if (heightRuler != null) {
                        basicMissingId = R.id.ruler_weight;
                        RulerView weightRuler = (RulerView) ViewFinder.findChildViewById(R.id.ruler_weight,
                                basicDataView);
                        if (weightRuler != null) {
                            basicMissingId = R.id.tv_date;
                            TextView dateText = (TextView) ViewFinder.findChildViewById(R.id.tv_date,
                                    basicDataView);
                            if (dateText != null) {
                                basicMissingId = R.id.tv_date_label;
                                // The label views are only checked for presence; the binding keeps
                                // no reference to them.
                                if (ViewFinder.findChildViewById(R.id.tv_date_label, basicDataView) != null) {
                                    basicMissingId = R.id.tv_height;
                                    TextView heightText = (TextView) ViewFinder.findChildViewById(R.id.tv_height,
                                            basicDataView);
                                    if (heightText != null) {
                                        basicMissingId = R.id.tv_height_label;
                                        if (ViewFinder.findChildViewById(R.id.tv_height_label, basicDataView) != null) {
                                            basicMissingId = R.id.tv_weight;
                                            TextView weightText = (TextView) ViewFinder.findChildViewById(
                                                    R.id.tv_weight, basicDataView);
                                            if (weightText != null) {
                                                basicMissingId = R.id.tv_weight_label;
                                                if (ViewFinder.findChildViewById(R.id.tv_weight_label,
                                                        basicDataView) != null) {
                                                    // The block root is cast to NestedScrollView, so the
                                                    // layout_basic_data root in the layout must be that
                                                    // type or the cast throws ClassCastException.
                                                    BasicDataBinding basicInfo = new BasicDataBinding(
                                                            (NestedScrollView) basicDataView, heightRuler, weightRuler,
                                                            dateText, heightText, weightText);
                                                    missingId = R.id.layout_location_pc;
                                                    View pcView = ViewFinder.findChildViewById(R.id.layout_location_pc,
                                                            rootView);
                                                    if (pcView != null) {
                                                        // Same pattern for the PC block: its children are
                                                        // searched inside pcView and tracked in pcMissingId.
                                                        int pcMissingId = R.id.iv_pc;
                                                        ImageView pcImage = (ImageView) ViewFinder.findChildViewById(
                                                                R.id.iv_pc, pcView);
                                                        if (pcImage != null) {
                                                            pcMissingId = R.id.tv_hint;
                                                            TextView hintText = (TextView) ViewFinder.findChildViewById(
                                                                    R.id.tv_hint, pcView);
                                                            if (hintText != null) {
                                                                pcMissingId = R.id.tv_warning;
                                                                TextView warningText = (TextView) ViewFinder
                                                                        .findChildViewById(R.id.tv_warning, pcView);
                                                                if (warningText != null) {
                                                                    PcInfoBinding pcInfo = new PcInfoBinding(
                                                                            (NestedScrollView) pcView, pcImage,
                                                                            hintText, warningText);
                                                                    missingId = R.id.progressBar;
                                                                    ProgressBar progressBar = (ProgressBar) ViewFinder
                                                                            .findChildViewById(R.id.progressBar,
                                                                                    rootView);
                                                                    if (progressBar != null) {
                                                                        missingId = R.id.rv_option;
                                                                        RecyclerView optionList = (RecyclerView) ViewFinder
                                                                                .findChildViewById(R.id.rv_option,
                                                                                        rootView);
                                                                        if (optionList != null) {
                                                                            missingId = R.id.tv_start;
                                                                            AppCompatTextView startButton = (AppCompatTextView) ViewFinder
                                                                                    .findChildViewById(R.id.tv_start,
                                                                                            rootView);
                                                                            if (startButton != null) {
                                                                                missingId = R.id.tv_tip;
                                                                                TextView tipText = (TextView) ViewFinder
                                                                                        .findChildViewById(R.id.tv_tip,
                                                                                                rootView);
                                                                                if (tipText != null) {
                                                                                    missingId = R.id.tv_title;
                                                                                    TextView titleText = (TextView) ViewFinder
                                                                                            .findChildViewById(
                                                                                                    R.id.tv_title,
                                                                                                    rootView);
                                                                                    if (titleText != null) {
                                                                                        // Reached only when all ten views were found; they
                                                                                        // are wrapped with the two sub-bindings into the
                                                                                        // screen binding.
                                                                                        return new ActivityAssessmentBinding(
                                                                                                (ConstraintLayout) rootView,
                                                                                                container, backButton,
                                                                                                basicInfo, pcInfo,
                                                                                                progressBar, optionList,
                                                                                                startButton, tipText,
                                                                                                titleText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // Reached when a top-level view after the PC block
                                                                    // is missing; missingId holds the first absent one,
                                                                    // so if the progress bar exists but the option list
                                                                    // does not, the message names R.id.rv_option.
                                                                    ErrorReporter.fail("Missing required view with ID: "
                                                                            .concat(rootView.getResources()
                                                                                    .getResourceName(missingId)));
                                                                    return null;
                                                                }
                                                            }
                                                        }
                                                        // Reached when the PC image, hint or warning view is
                                                        // missing; the name is resolved from pcMissingId.
                                                        ErrorReporter.fail("Missing required view with ID: "
                                                                .concat(pcView.getResources()
                                                                        .getResourceName(pcMissingId)));
                                                        return null;
                                                    }
                                                    // Reached only when the PC block itself is absent,
                                                    // because missingId was last set to
                                                    // R.id.layout_location_pc.
                                                    ErrorReporter.fail("Missing required view with ID: "
                                                            .concat(rootView.getResources().getResourceName(missingId)));
                                                    return null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any child of the basic-data block is missing, named through
                    // basicMissingId.
                    ErrorReporter.fail("Missing required view with ID: "
                            .concat(basicDataView.getResources().getResourceName(basicMissingId)));
                    return null;
                }
            }
        }
        // Reached when the container, the back button or the basic-data block is missing.
        ErrorReporter.fail("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        // The default MMKV instance is read here only for the cached sex value that picks the
        // initial gender.
        MMKV kv = MMKV.defaultMMKV();
        // ViewModelProvider hands back the same AssessmentSessionManager for this activity across
        // configuration changes, so the state outlives recreation; the factory receives the intent
        // extras and the application repositories.
        this.sessionManager = new ViewModelProvider(this, new PayResultViewModelFactory(this, getIntent().getExtras(),
                MyApplication.instance.getAppContainer().repositories, 1)).get(AssessmentSessionManager.class);
        int genderDefault;
        // A stored value of 1 keeps gender 1; every other value, including the default returned
        // when the key is absent, gives gender 2.
        if (kv.decodeInt("CACHE_SEX") == 1) {
            genderDefault = 1;
        } else {
            genderDefault = 2;
        }
        AssessmentSessionManager manager = this.sessionManager;
        String sessionId = UUID.randomUUID().toString();
        // If the manager already holds a state, as after a recreation, seeding is skipped so
        // progress is not reset; the UUID made above is then discarded.
        if (manager.sessionState.getValue() != null) {
            return;
        }
        // Seeding requires a non-blank session id and a gender of 1 or 2; otherwise
        // Failures.illegalArgument reports it and no state is seeded.
        if (sessionId != null && !sessionId.trim().isEmpty()) {
            if (genderDefault != 1 && genderDefault != 2) {
                Failures.illegalArgument("gender must be 1 or 2");
                return;
            }
            List emptyList;
            // Seed values in order: session id, gender, empty birth date, height 170, weight 600
            // in tenths of a kilogram (shown as 60.0), step 1 for basic info, aim -1 meaning none
            // chosen, empty aim key and loaded key, no chapters, index 0, no answers, feeling -1
            // and no test result; both lists share the immutable Collections.EMPTY_LIST.
            manager.updateState(new AssessmentState(sessionId, genderDefault, "", 170, 600, 1, -1, "", "",
                    emptyList = Collections.EMPTY_LIST, 0, emptyList, -1, null));
            return;
        }
        Failures.illegalArgument("sessionId must not be empty");
    }

    @Override
    public final void initData() {
        // Each key must match the one the testing fragment or dialog sets its result under; the
        // listeners are bound to this activity's lifecycle, so a result posted while it is stopped
        // arrives once it is started again.
        getSupportFragmentManager().setFragmentResultListener("kegelTestingResult", this,
                new AssessmentCallbacks(this, 6));
        getSupportFragmentManager().setFragmentResultListener("assessment_exit_confirmation_result", this,
                new AssessmentCallbacks(this, 3));
        getSupportFragmentManager().setFragmentResultListener("assessment_birth_year_month_result", this,
                new AssessmentCallbacks(this, 2));
        // System back is routed through a click on the back button, so it follows the same
        // stage-by-stage back logic in onClick instead of finishing the activity.
        addBackCallback(() -> ((ActivityAssessmentBinding) binding).backButton.performClick());
        // The title is marked as an accessibility heading, and both PC texts get a 24sp line
        // height.
        ViewAccessibility.setAccessibilityHeading(((ActivityAssessmentBinding) binding).titleText, true);
        LineHeights.setLineHeight(((ActivityAssessmentBinding) binding).pcInfo.hintText, TypedValue.COMPLEX_UNIT_SP, 24.0F);
        LineHeights.setLineHeight(((ActivityAssessmentBinding) binding).pcInfo.warningText, TypedValue.COMPLEX_UNIT_SP, 24.0F);
        // The adapter reports selections through AssessmentCallbacks variant 5; the list below is
        // vertical with a 20dp gap between items, converted to pixels before use.
        adapter = new OptionAdapter(new AssessmentCallbacks(this, 5));
        ((ActivityAssessmentBinding) binding).optionList.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityAssessmentBinding) binding).optionList.addItemDecoration(new SpacingItemDecoration(
                ViewFinder.dpToPx(MyApplication.instance, 20.0F)));
        ((ActivityAssessmentBinding) binding).optionList.setAdapter(adapter);

        ((ActivityAssessmentBinding) binding).backButton.setOnClickListener(this);
        ((ActivityAssessmentBinding) binding).basicInfo.dateText.setOnClickListener(this);
        ((ActivityAssessmentBinding) binding).startButton.setOnClickListener(this);

        // Rulers start from the seeded state; the height ruler spans 100 to 200 around the stored
        // height, while the weight ruler works in kilograms from 40 to 100, so stored tenths are
        // divided by 10 (600 becomes 60.0) and changes go straight to the manager through
        // ActionDispatcher.
        AssessmentState assessmentState = sessionManager.sessionState.getValue();
        if (assessmentState != null) {
            ((ActivityAssessmentBinding) binding).basicInfo.heightRuler.setRange(100.0F, 200.0F,
                    assessmentState.height, 10.0F, new AssessmentCallbacks(this, 4));
            RulerView weightRuler = ((ActivityAssessmentBinding) binding).basicInfo.weightRuler;
            float weightKg = assessmentState.weight / 10.0F;
            AssessmentSessionManager manager = this.sessionManager;
            weightRuler.setRange(40.0F, 100.0F, weightKg, 1.0F, new ActionDispatcher(0, manager));
        }

        // After registering the observers, the current state is rendered at once instead of
        // waiting for a change.
        sessionManager.sessionState.observe(this, new AssessmentCallbacks(this, 0));
        sessionManager.navigationState.observe(this, new AssessmentCallbacks(this, 1));
        bindState(sessionManager.sessionState.getValue());
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back button, the birth-date text and the start button, told
        // apart by view id; when the state is null, a back click does nothing.
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            AssessmentState assessmentState = sessionManager.sessionState.getValue();
            if (assessmentState != null) {
                int step = assessmentState.step;
                AssessmentSessionManager manager = sessionManager;
                // On any stage but the first, back moves one stage earlier; in the ordinals below,
                // 1 is the aim choice, 2 a question chapter, 3 the PC info page and 5 the feeling
                // question, matching the stages bindState renders for them.
                if (step != 1) {
                    AssessmentState current = manager.requireState();
                    int currentStep = current.step;
                    int index = current.index;
                    int ordinal = ActionParser.ordinal(currentStep);
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 5) {
                                    // From the feeling question, back goes to the PC info page
                                    // (step 4) and skips the testing stage, keeping the chapter
                                    // index.
                                    current = AssessmentLogic.withStep(current, 4, index, null);
                                }
                            } else {
                                // From the PC info page, back returns to the last chapter: with 4
                                // chapters the index becomes 3.
                                current = AssessmentLogic.withStep(current, 3, current.chapters.size() - 1, null);
                            }
                        } else if (index == 0) {
                            // The first chapter leads back to the aim choice; a later chapter goes
                            // to the previous one, so index 2 becomes 1.
                            current = AssessmentLogic.withStep(current, 2, 0, null);
                        } else {
                            current = AssessmentLogic.withStep(current, 3, index - 1, null);
                        }
                    } else {
                        // From the aim choice, back returns to basic info with index 0.
                        current = AssessmentLogic.withStep(current, 1, 0, null);
                    }
                    // For the testing and result stages no branch matches, so the unchanged state
                    // is pushed again.
                    manager.updateState(current);
                    return;
                }
                // On the first stage, back asks to confirm leaving; the dialog is skipped once the
                // state is saved, since showNow would throw then, and when one is already showing
                // under its tag, so repeated taps open only one.
                AssessmentState latest = manager.sessionState.getValue();
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (latest != null && latest.step == 1 && !fragmentManager.isStateSaved()
                        && fragmentManager.findFragmentByTag("assessment_exit_confirmation") == null) {
                    new ExitConfirmDialog().showNow(fragmentManager, "assessment_exit_confirmation");
                    return;
                }
            }
        } else if (viewId == R.id.tv_date) {
            // The birth-date picker opens only with a state present, before the state is saved,
            // and when no picker is already showing.
            FragmentManager fragmentManager = getSupportFragmentManager();
            AssessmentState assessmentState = sessionManager.sessionState.getValue();
            if (assessmentState != null && !fragmentManager.isStateSaved()
                    && fragmentManager.findFragmentByTag("assessment_birth_year_month") == null) {
                Calendar currentCalendar = Calendar.getInstance();
                String birthDate = assessmentState.birthDate;
                int currentYear = currentCalendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12.
                int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
                // The current year and month are checked before they serve as the picker's bounds.
                BirthYearMonth.validate(currentYear, currentMonth);
                // When the stored birth date yields no parsed value, the picker preselects the
                // current month 25 years back; either way the current year and month are passed
                // with the chosen pair.
                BirthYearMonth parsed = BirthYearMonth.parse(birthDate);
                BirthYearMonth selection;
                if (parsed != null) {
                    selection = BirthYearMonth.create(parsed.year, parsed.month, currentYear, currentMonth);
                } else {
                    selection = BirthYearMonth.create(currentYear - 25, currentMonth, currentYear, currentMonth);
                }
                BirthYearMonthPickerDialog dialog = new BirthYearMonthPickerDialog();
                Bundle arguments = new Bundle();
                // Locale.ROOT keeps ASCII digits whatever the device locale, and the pattern
                // zero-pads, so month 3 is written as 03.
                arguments.putString("selection",
                        String.format(Locale.ROOT, "%04d-%02d", Integer.valueOf(selection.year),
                                Integer.valueOf(selection.month)));
                // The current year and month also travel as separate ints so the dialog knows the
                // latest selectable month.
                arguments.putInt("current_year", currentYear);
                arguments.putInt("current_month", currentMonth);
                dialog.setArguments(arguments);
                dialog.showNow(fragmentManager, "assessment_birth_year_month");
                return;
            }
        } else if (viewId == R.id.tv_start) {
            // Start/next advances the flow; the aim stage (step 2) is special because its
            // questions must be loaded first.
            AssessmentSessionManager manager = sessionManager;
            AssessmentState assessmentState = manager.requireState();
            int step = assessmentState.step;
            if (step == 2) {
                CounterStore navigationState = manager.navigationState;
                AssessmentState current = manager.requireState();
                String aimKey = current.aimKey;
                int gender = current.gender;
                String loadedAimKey = current.loadedAimKey;
                List chapters = current.chapters;
                int currentStep = current.step;
                // Nothing happens while no aim key is chosen.
                if (currentStep == 2 && !aimKey.isEmpty()) {
                    // If chapters are already loaded for this aim key, the flow enters the first
                    // chapter (step 3, index 0) with feeling reset to -1 and no test result, and
                    // UiEvent 3 carries the chapters.
                    if (!chapters.isEmpty() && aimKey.equals(loadedAimKey)) {
                        if (currentStep == 2 && !chapters.isEmpty() && aimKey.equals(loadedAimKey)) {
                            current = current.copy(current.birthDate, current.height, current.weight, 3,
                                    current.aim, aimKey, current.loadedAimKey, current.chapters, 0, current.answers,
                                    -1, null);
                        }
                        manager.updateState(current);
                        navigationState.send(new UiEvent(3, chapters));
                        return;
                    }
                    // Otherwise a fetch starts, unless one for the same gender and key is already
                    // in flight, so repeated taps do not send duplicate requests.
                    if (!manager.requestInFlight || manager.requestGender != gender
                            || !manager.requestKey.equals(aimKey)) {
                        // Any earlier call is cancelled; bumping requestCounter gives this request
                        // an id that goes to ResultDispatcher and is compared after enqueueing.
                        manager.cancelPendingRequest();
                        int requestId = manager.requestCounter + 1;
                        manager.requestCounter = requestId;
                        manager.requestGender = gender;
                        manager.requestKey = aimKey;
                        manager.requestInFlight = true;
                        // UiEvent 2 with an empty list is sent before the request is issued.
                        navigationState.send(new UiEvent(2, Collections.EMPTY_LIST));
                        AssessmentRepository repository = manager.repository;
                        ResultDispatcher callback = new ResultDispatcher(manager, requestId, aimKey, 0);
                        String trimmedKey = aimKey.trim();
                        Cancelable call;
                        // An invalid gender or a blank trimmed key makes no network call: the
                        // callback gets Results.error(2) at once and Cancelable.NONE stands as the
                        // call.
                        if (gender != 1 && gender != 2 || trimmedKey.isEmpty()) {
                            callback.onResult(Results.error(2));
                            call = Cancelable.NONE;
                        } else {
                            ApiClient apiClient = repository.apiClient;
                            DelegateWrapper wrapper = new DelegateWrapper(15, callback);
                            // Questions are requested with the gender and the trimmed key, and the
                            // response goes through DelegateWrapper to the dispatcher.
                            call = RequestRunner.enqueue(apiClient.api.fetchQuestions(gender, trimmedKey),
                                    wrapper);
                        }
                        // only the newest request keeps its call; stale ones are cancelled
                        if (requestId == manager.requestCounter) {
                            manager.pendingCall = call;
                            return;
                        }
                        // Reached when requestCounter changed during the calls above, so this call
                        // is cancelled instead of being kept as the pending one.
                        call.cancel();
                        return;
                    }
                }
            } else {
                // Every stage but the aim choice moves forward by ordinal; the testing and result
                // stages match no branch here.
                int index = assessmentState.index;
                int ordinal = ActionParser.ordinal(step);
                if (ordinal != 0) {
                    if (ordinal != 5) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                // From the PC info page, start opens the testing stage (step 5),
                                // keeping the index.
                                assessmentState = AssessmentLogic.withStep(assessmentState, 5, index, null);
                            }
                        } else {
                            // Chapters advance while any are left, then the PC info page follows:
                            // with 3 chapters, index 2 gives nextIndex 3, which is not below 3, so
                            // step 4 is set.
                            int nextIndex = index + 1;
                            if (nextIndex < assessmentState.chapters.size()) {
                                assessmentState = AssessmentLogic.withStep(assessmentState, 3, nextIndex, null);
                            } else {
                                assessmentState = AssessmentLogic.withStep(assessmentState, 4, index, null);
                            }
                        }
                    } else {
                        // The feeling question leads to the result stage (step 7), carrying the
                        // stored test result.
                        assessmentState = AssessmentLogic.withStep(assessmentState, 7, index,
                                assessmentState.testResult);
                    }
                } else {
                    // Basic info leads to the aim choice at index 0.
                    assessmentState = AssessmentLogic.withStep(assessmentState, 2, 0, null);
                }
                // The state is pushed even when no branch changed it.
                manager.updateState(assessmentState);
            }
        }
    }

    /**
     * The testing fragment is removed only before the state is saved, because a commit after that
     * throws IllegalStateException; the container is hidden in every case.
     */
    public final void removeTestingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment testingFragment = fragmentManager.findFragmentByTag("testingFragment");
        if (testingFragment != null && !fragmentManager.isStateSaved()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(testingFragment);
            transaction.commit();
        }
        ((ActivityAssessmentBinding) binding).container.setVisibility(View.GONE);
    }

    /**
     * A null state is ignored; otherwise progress, data texts and the visible section are all
     * redrawn from scratch.
     */
    public final void bindState(AssessmentState assessmentState) {
        if (assessmentState != null) {
            int weight = assessmentState.weight;
            int aim = assessmentState.aim;
            int step = assessmentState.step;
            int height = assessmentState.height;
            String birthDate = assessmentState.birthDate;
            // 避免activity一经finish绘UI还执行
            if (!isFinishing()) {
                // Progress is taken from the manager's current state, read through requireState.
                AssessmentState current = sessionManager.requireState();
                List chapters = current.chapters;
                boolean empty = chapters.isEmpty();
                // With no chapters loaded, the bar has 2 steps (basic info and aim); otherwise it
                // has the chapter count plus 5, one each for basic info, aim, the PC page, the
                // testing and feeling pair, and the result.
                int progress = 2;
                ((ActivityAssessmentBinding) binding).progressBar.setMax(empty ? 2 : chapters.size() + 5);
                AssessmentState progressState = sessionManager.requireState();
                int progressStep = progressState.step;
                List progressChapters = progressState.chapters;
                int progressOrdinal = ActionParser.ordinal(progressStep);
                // With 4 chapters, max is 9: basic info (the default case) 1, aim 2, chapters 3 to
                // 6 by index, PC page 7, testing and feeling 8, result 9.
                switch (progressOrdinal) {
                    case 1:
                        break;
                    case 2:
                        progress = progressState.index + 3;
                        break;
                    case 3:
                        progress = progressChapters.size() + 3;
                        break;
                    case 4:
                    case 5:
                        progress = progressChapters.size() + 4;
                        break;
                    case 6:
                        progress = progressChapters.size() + 5;
                        break;
                    default:
                        progress = 1;
                        break;
                }
                ((ActivityAssessmentBinding) binding).progressBar.setProgress(progress);
                // An empty birth date shows a placeholder string, which the content description
                // then reads out too.
                if (birthDate.isEmpty()) {
                    birthDate = getString(R.string.assessment_birth_date_placeholder);
                }
                ((ActivityAssessmentBinding) binding).basicInfo.dateText.setText(birthDate);
                ((ActivityAssessmentBinding) binding).basicInfo.dateText.setContentDescription(
                        getString(R.string.assessment_birth_date_accessibility, birthDate));
                ((ActivityAssessmentBinding) binding).basicInfo.heightText.setText(String.valueOf(height));
                ((ActivityAssessmentBinding) binding).basicInfo.heightText.setContentDescription(
                        getString(R.string.assessment_height_accessibility, Integer.valueOf(height)));
                ((ActivityAssessmentBinding) binding).basicInfo.weightText.setText(
                        String.format(Locale.getDefault(), "%.1f", Float.valueOf(weight / 10.0F)));
                ((ActivityAssessmentBinding) binding).basicInfo.weightText.setContentDescription(
                        getString(R.string.assessment_weight_accessibility, Float.valueOf(weight / 10.0F)));
                ((ActivityAssessmentBinding) binding).basicInfo.root.setVisibility(View.GONE);
                ((ActivityAssessmentBinding) binding).pcInfo.root.setVisibility(View.GONE);
                ((ActivityAssessmentBinding) binding).optionList.setVisibility(View.GONE);
                ((ActivityAssessmentBinding) binding).container.setVisibility(View.GONE);
                ((ActivityAssessmentBinding) binding).tipText.setVisibility(View.GONE);
                // Every section was hidden above, so each case only shows what its stage needs.
                int ordinal = ActionParser.ordinal(step);
                switch (ordinal) {
                    case 0:
                        ((ActivityAssessmentBinding) binding).titleText.setText(R.string.assessment_title_basic_info);
                        ((ActivityAssessmentBinding) binding).tipText.setVisibility(View.VISIBLE);
                        ((ActivityAssessmentBinding) binding).basicInfo.root
                                .setVisibility(View.VISIBLE);
                        // Basic info allows moving on at once; the entered values are not checked
                        // here.
                        updateStartButton(R.string.assessment_action_next, true);
                        break;
                    case 1: {
                        ((ActivityAssessmentBinding) binding).titleText.setText(R.string.assessment_title_aim);
                        ((ActivityAssessmentBinding) binding).optionList.setVisibility(View.VISIBLE);
                        // The aim list marks the chosen aim, and start stays disabled while aim is
                        // below 0, as it is with the seeded -1.
                        adapter.setItems(aim, AssessmentLogic.buildOptions(sessionManager.requireState()));
                        updateStartButton(R.string.assessment_action_start, aim >= 0);
                        return;
                    }
                    case 2: {
                        TextView titleText = ((ActivityAssessmentBinding) binding).titleText;
                        AssessmentState titleState = sessionManager.requireState();
                        int titleStep = titleState.step;
                        int titleIndex = titleState.index;
                        String title;
                        // Only step 3 has a title; it is the chapter's entry at its variant index,
                        // falling back to entry 0 when that index is out of range, and the chapter
                        // index must lie within the chapter list.
                        if (titleStep != 3) {
                            title = "";
                        } else {
                            ChapterList chapter = (ChapterList) titleState.chapters.get(titleIndex);
                            int variant = AssessmentLogic.variantIndex(titleState, titleIndex);
                            List titles = chapter.allItems;
                            title = (String) titles.get(variant < 0 || variant >= titles.size() ? 0 : variant);
                        }
                        titleText.setText(title);
                        ((ActivityAssessmentBinding) binding).optionList.setVisibility(View.VISIBLE);
                        List options = AssessmentLogic.buildOptions(sessionManager.requireState());
                        List answers = assessmentState.answers;
                        int index = assessmentState.index;
                        // The chapter's stored answer is preselected only when the index lies
                        // within answers; otherwise -1 selects nothing.
                        adapter.setItems(step == 3 && index >= 0 && index < answers.size()
                                ? ((Integer) answers.get(index)).intValue() : -1, options);
                        updateStartButton(R.string.assessment_action_next, true);
                        return;
                    }
                    case 3: {
                        // Gender 1 picks the male title, image, description, hint and warning; any
                        // other gender picks the female ones.
                        boolean male = assessmentState.gender == 1;
                        ((ActivityAssessmentBinding) binding).titleText.setText(
                                male ? R.string.assessment_pc_male_title : R.string.assessment_pc_female_title);
                        ((ActivityAssessmentBinding) binding).pcInfo.pcImage.setImageResource(
                                male ? R.drawable.icon_assess_man : R.drawable.icon_assess_woman);
                        ((ActivityAssessmentBinding) binding).pcInfo.pcImage.setContentDescription(getString(male
                                ? R.string.assessment_pc_male_image_description
                                : R.string.assessment_pc_female_image_description));
                        ((ActivityAssessmentBinding) binding).pcInfo.hintText.setText(
                                male ? R.string.assessment_pc_male_hint : R.string.assessment_pc_female_hint);
                        ((ActivityAssessmentBinding) binding).pcInfo.warningText.setText(male
                                ? R.string.assessment_pc_male_warning : R.string.assessment_pc_female_warning);
                        ((ActivityAssessmentBinding) binding).pcInfo.root.setVisibility(View.VISIBLE);
                        updateStartButton(R.string.assessment_action_start, true);
                        return;
                    }
                    case 4: {
                        ((ActivityAssessmentBinding) binding).container.setVisibility(View.VISIBLE);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // A testing fragment already attached under its tag, as after a recreation
                        // or a repeat render, is kept rather than added again.
                        if (fragmentManager.findFragmentByTag("testingFragment") instanceof KegelTestingFragment) {
                            break;
                        }
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The fragment goes into the now visible container; commit runs
                        // asynchronously.
                        transaction.add(R.id.container, new KegelTestingFragment(), "testingFragment");
                        transaction.commit();
                        return;
                    }
                    case 5: {
                        // Leaving the testing stage drops its fragment before the feeling question
                        // is shown with the stored feeling preselected.
                        removeTestingFragment();
                        ((ActivityAssessmentBinding) binding).titleText.setText(R.string.assessment_title_feeling);
                        ((ActivityAssessmentBinding) binding).optionList.setVisibility(View.VISIBLE);
                        List options = AssessmentLogic.buildOptions(sessionManager.requireState());
                        adapter.setItems(assessmentState.feeling, options);
                        updateStartButton(R.string.assessment_action_next, true);
                        return;
                    }
                    case 6: {
                        removeTestingFragment();
                        AssessmentSessionManager manager = sessionManager;
                        // The key-value storage remembers which session last reached the result,
                        // so a later render of that session does not open the result screen again.
                        KeyValueStore store = manager.storage;
                        AssessmentState resultState = manager.requireState();
                        String sessionId = resultState.sessionId;
                        // navigate to the result only once per session
                        if (resultState.step != 7 || sessionId.equals(store.get("assessment.result.navigation"))) {
                            break;
                        }
                        // This session is recorded under the navigation key before the score is
                        // computed and the screen is left.
                        store.put(sessionId, "assessment.result.navigation");
                        Bundle bundle = new Bundle();
                        AssessmentState scoreState = sessionManager.requireState();
                        List scoreChapters = scoreState.chapters;
                        // The score sums the chosen option of each chapter, plus the feeling
                        // option; answers needs an entry for every chapter, since each is read by
                        // chapter index.
                        int score = 0;
                        int chapterIndex = 0;
                        int feeling;
                        while (true) {
                            feeling = scoreState.feeling;
                            if (chapterIndex >= scoreChapters.size()) {
                                break;
                            }
                            // Answers below 0 (unanswered) or past the chapter's option list add
                            // nothing; answers 1 and -1 with option 1 scoring 2 give 2 from the
                            // chapters.
                            int answer = (Integer) scoreState.answers.get(chapterIndex);
                            if (answer >= 0) {
                                List options = ((ChapterList) scoreChapters.get(chapterIndex))
                                        .itemsForIndex(AssessmentLogic.variantIndex(scoreState, chapterIndex));
                                if (answer < options.size()) {
                                    score += ((Choice) options.get(answer)).score;
                                }
                            }
                            chapterIndex++;
                        }
                        // The feeling adds its option's score from FEELING_OPTIONS when in range,
                        // so feeling 0 scoring 1 would raise 2 to 3.
                        if (feeling >= 0) {
                            List feelingOptions = AssessmentLogic.FEELING_OPTIONS;
                            if (feeling < feelingOptions.size()) {
                                score += ((Choice) feelingOptions.get(feeling)).score;
                            }
                        }
                        // The total is passed as an int extra, and the activity finishes so back
                        // from the result does not return here.
                        bundle.putInt("com.zenlano.kegel.extra.ASSESSMENT_SCORE", score);
                        startActivityWithExtras(TestResultActivity.class, bundle);
                        finish();
                        return;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sets the label and enabled state together, and swaps the background: an enabled button uses
     * the #00C3A8 drawable made with 28dp, a disabled one the #D3D3D3 drawable made with 23dp.
     */
    public final void updateStartButton(int labelRes, boolean enable) {
        ((ActivityAssessmentBinding) binding).startButton.setText(labelRes);
        ((ActivityAssessmentBinding) binding).startButton.setEnabled(enable);
        ((ActivityAssessmentBinding) binding).startButton.setBackground(enable
                ? DrawableFactory.create(ViewFinder.dpToPx(MyApplication.instance, 28.0F), Color.parseColor("#00C3A8"))
                : DrawableFactory.create(ViewFinder.dpToPx(MyApplication.instance, 23.0F),
                        Color.parseColor("#D3D3D3")));
    }
}
