/*
 * Runs one guided training session: it builds a timed plan from the "practice" extra, drives a
 * session state through SessionFactory and TrainingSessionViewModel, and redraws the countdown,
 * guide text, progress bar and control icons from that state. Each change goes the same way: a
 * SessionFactory call yields a TrainingTransition, the view model stores its state, applyFeedback
 * plays the cue and vibration, and updateTrainingView redraws and schedules the next 250 ms tick
 * while the session runs. Once the state reaches phase 7, updateTrainingView submits the result
 * and opens CompleteActivity, each at most once per finished round. The activity also manages a
 * screen mask, voice and vibration toggles, a video link, and accessibility state descriptions and
 * announcements.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeCollectionBean;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.bean.LCPracticesBean;
import com.zenlano.kegel.bean.LCStepsBean;
import com.zenlano.kegel.widget.CircleProgressView;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.ActionParser;
import unnamed.ActivityHandler;
import unnamed.AnimSpec;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.RequestCallback;
import unnamed.CallbackDispatcher;
import unnamed.ClickAction;
import unnamed.CompletionRecord;
import unnamed.ConsumerAdapter;
import unnamed.CueSoundPlayer;
import unnamed.ErrorReporter;
import unnamed.Exercise;
import unnamed.ExerciseInfo;
import unnamed.ExerciseRequest;
import unnamed.BreathingAnimation;
import unnamed.Failures;
import unnamed.PayResultViewModelFactory;
import unnamed.RxUtils;
import unnamed.SessionFactory;
import unnamed.StartActivityContract;
import unnamed.StateObserver;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TrainingBinding;
import unnamed.TrainingCompletionArgs;
import unnamed.TrainingRepository;
import unnamed.TrainingSessionViewModel;
import unnamed.TrainingStep;
import unnamed.TrainingTransition;
import unnamed.TrainingUiState;
import unnamed.UserRepository;
import unnamed.UserViewModel;
import unnamed.VibrationUtils;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import unnamed.ViewListener;
import androidx.lifecycle.ViewModelProvider;

public class TrainingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Installed as the accessibility delegate of layoutVideo in initData; one shared instance
     * serves every activity instance.
     */
    public static final AnimSpec holdListener = new AnimSpec(14);
    /**
     * What used to tell the timer messages apart: updateTrainingView queues it and pauseSession,
     * updateTrainingView and onDestroy remove it.
     */
    private static final int MSG_TRAINING_TICK = 1001;
    /**
     * Default MMKV store, read in onCreate for "CACHE_SEX" to pick the theme and the
     * gender-specific icons.
     */
    public final MMKV settings = MMKV.defaultMMKV();
    /**
     * Holds the activity through activityRef, which onDestroy clears after dropping every pending
     * message.
     */
    public final ActivityHandler handler = new ActivityHandler(this, new ErrorReporter(6));
    public TrainingSessionViewModel sessionViewModel;
    public UserViewModel practiceViewModel;
    public ActivityResultLauncher resultLauncher;
    public CueSoundPlayer mediaController;
    /**
     * 1 selects the male theme, male icons and male video; any other value, including a missing
     * key read as 0, selects the female ones.
     */
    public int gender;
    public LCPracticesBean practice;
    public boolean screenMasked;
    /**
     * Phase, step and round of the last redraw that restarted the breathing animation; the step
     * and round start at -1, so a first state at step 0, round 0 always triggers it.
     */
    public int lastPhase;
    public int lastStepIndex = -1;
    public int lastRepetition = -1;
    /**
     * Phase, step and round last announced to accessibility services; null until the first redraw,
     * which always announces.
     */
    public TrainingUiState lastUiState;
    public int savedProgress;
    public int remainingSeconds;
    /**
     * Last texts written to the guide, elapsed-time and total-time views, kept as fields so the
     * accessibility delegates can read them.
     */
    public String guideText = "";
    public String progressTimeText = "";
    public String totalTimeText = "";
    @Override
    public final BindingRoot createBinding() {
        // Inflates without a parent and checks each required child in turn; the first one missing
        // ends the chain and falls through to the error below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_training, null, false);
        // id is overwritten before every lookup, so after a failed check it still holds the id
        // that was missing and the error message can name it.
        int id = R.id.exercise_summary;
        LinearLayout exerciseSummary = (LinearLayout) ViewFinder.findChildView(id, rootView);
        if (exerciseSummary != null) {
            id = R.id.iv_back;
            AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findChildView(id, rootView);
            if (ivBack != null) {
                id = R.id.iv_mask;
                AppCompatImageButton ivMask = (AppCompatImageButton) ViewFinder.findChildView(id, rootView);
                if (ivMask != null) {
                    id = R.id.iv_media;
                    AppCompatImageButton ivMedia = (AppCompatImageButton) ViewFinder.findChildView(id, rootView);
                    if (ivMedia != null) {
                        id = R.id.iv_shake;
                        AppCompatImageButton ivShake = (AppCompatImageButton) ViewFinder.findChildView(id, rootView);
                        if (ivShake != null) {
                            id = R.id.iv_voice;
                            AppCompatImageButton ivVoice = (AppCompatImageButton) ViewFinder.findChildView(id, rootView);
                            if (ivVoice != null) {
                                id = R.id.layout_video;
                                LinearLayout layoutVideo = (LinearLayout) ViewFinder.findChildView(id, rootView);
                                if (layoutVideo != null) {
                                    id = R.id.phase_group;
                                    ConstraintLayout phaseGroup = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
                                    if (phaseGroup != null) {
                                        id = R.id.progress_total;
                                        ProgressBar progressTotal = (ProgressBar) ViewFinder.findChildView(id, rootView);
                                        if (progressTotal != null) {
                                            id = R.id.rest_progress;
                                            CircleProgressView restProgress = (CircleProgressView) ViewFinder.findChildView(id, rootView);
                                            if (restProgress != null) {
                                                id = R.id.training_content;
                                                ConstraintLayout trainingContent = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
                                                if (trainingContent != null) {
                                                    id = R.id.training_controls;
                                                    ConstraintLayout trainingControls = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
                                                    if (trainingControls != null) {
                                                        id = R.id.training_progress_group;
                                                        ConstraintLayout trainingProgressGroup = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
                                                        if (trainingProgressGroup != null) {
                                                            id = R.id.tv_about_pc;
                                                            TextView tvAboutPc = (TextView) ViewFinder.findChildView(id, rootView);
                                                            if (tvAboutPc != null) {
                                                                id = R.id.tv_count_down;
                                                                TextView tvCountDown = (TextView) ViewFinder.findChildView(id, rootView);
                                                                if (tvCountDown != null) {
                                                                    id = R.id.tv_guide;
                                                                    TextView tvGuide = (TextView) ViewFinder.findChildView(id, rootView);
                                                                    if (tvGuide != null) {
                                                                        id = R.id.tv_num;
                                                                        TextView tvNum = (TextView) ViewFinder.findChildView(id, rootView);
                                                                        if (tvNum != null) {
                                                                            id = R.id.tv_progress_time;
                                                                            TextView tvProgressTime = (TextView) ViewFinder.findChildView(id, rootView);
                                                                            if (tvProgressTime != null) {
                                                                                id = R.id.tv_step;
                                                                                TextView tvStep = (TextView) ViewFinder.findChildView(id, rootView);
                                                                                if (tvStep != null) {
                                                                                    id = R.id.tv_total_time;
                                                                                    TextView tvTotalTime = (TextView) ViewFinder.findChildView(id, rootView);
                                                                                    if (tvTotalTime != null) {
                                                                                        id = R.id.view;
                                                                                        View view = ViewFinder.findChildView(id, rootView);
                                                                                        if (view != null) {
                                                                                            id = R.id.view_mask;
                                                                                            View viewMask = ViewFinder.findChildView(id, rootView);
                                                                                            if (viewMask != null) {
                                                                                                // The root is cast to ConstraintLayout, so the
                                                                                                // layout's root element has to be one.
                                                                                                return new TrainingBinding(
                                                                                                        (ConstraintLayout) rootView,
                                                                                                        exerciseSummary,
                                                                                                        ivBack,
                                                                                                        ivMask,
                                                                                                        ivMedia,
                                                                                                        ivShake,
                                                                                                        ivVoice,
                                                                                                        layoutVideo,
                                                                                                        phaseGroup,
                                                                                                        progressTotal,
                                                                                                        restProgress,
                                                                                                        trainingContent,
                                                                                                        trainingProgressGroup,
                                                                                                        tvCountDown,
                                                                                                        tvGuide,
                                                                                                        tvNum,
                                                                                                        tvProgressTime,
                                                                                                        tvStep,
                                                                                                        tvTotalTime,
                                                                                                        view,
                                                                                                        viewMask
                                                                                                );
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

        // Reached only when a lookup returned null; it reports the missing resource name, and the
        // null return is what callers get if raise does not throw.
        ErrorReporter.raise("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
        return null;
    }

    @Override
    public final void initViews() {
        // Built from the application context rather than the activity, and released again in
        // onDestroy.
        mediaController = new CueSoundPlayer(getApplicationContext());
        // May be null; initData checks this and finishes the activity when the practice or its
        // server data is missing.
        practice = (LCPracticesBean) getIntent().getSerializableExtra("practice");

        Bundle extras = getIntent().getExtras();
        // The factory receives the intent extras and the shared training repository, so the view
        // model it creates can be seeded from the launch intent.
        PayResultViewModelFactory factory = new PayResultViewModelFactory(
                this,
                extras,
                MyApplication.instance.getAppContainer().trainingRepository,
                5
        );

        sessionViewModel = new ViewModelProvider(this, factory)
                .get(TrainingSessionViewModel.class);

        // Read before the observers below are attached, so savedProgress holds whatever completion
        // record the view model already had, or 0 when none exists.
        CompletionRecord savedCompletion = sessionViewModel.completionState.getValue();
        savedProgress = savedCompletion == null ? 0 : savedCompletion.progress;

        // Both LiveData observers are tied to this activity's lifecycle and are dropped
        // automatically when it is destroyed.
        sessionViewModel.completionState.observe(this, new StateObserver(this, 0));

        sessionViewModel.sessionState.observe(this, new StateObserver(this, 1));

        // A second view model, backed by the user API and cache, whose userId() in initData
        // decides whether a plan can be built at all.
        practiceViewModel = new ViewModelProvider(
                this,
                new UserRepository(
                        MyApplication.instance.getAppContainer().userApi,
                        MyApplication.instance.getAppContainer().userCache
                )
        ).get(UserViewModel.class);

        // Registered in initViews, which runs during creation, because registerForActivityResult
        // must be called before the activity is started; the completion flow later launches
        // CompleteActivity through it.
        resultLauncher = registerForActivityResult(
                new StartActivityContract(2),
                new StateObserver(this, 2)
        );
    }

    @Override
    public final void initData() {
        // Each group is read by screen readers as one focusable unit, so its children are not
        // visited one by one.
        ViewAccessibility.setScreenReaderFocusable(((TrainingBinding) binding).exerciseSummary, true);
        ViewAccessibility.setScreenReaderFocusable(((TrainingBinding) binding).phaseGroup, true);
        ViewAccessibility.setScreenReaderFocusable(((TrainingBinding) binding).layoutVideo, true);
        ViewAccessibility.setScreenReaderFocusable(((TrainingBinding) binding).trainingProgressGroup, true);

        // The phase and progress groups get delegates built with this activity, which lets them
        // read the current guide and time texts held in the fields above.
        ViewAccessibility.setAccessibilityDelegate(((TrainingBinding) binding).layoutVideo, holdListener);
        ViewAccessibility.setAccessibilityDelegate(((TrainingBinding) binding).phaseGroup, new ViewListener(0, this));
        ViewAccessibility.setAccessibilityDelegate(((TrainingBinding) binding).trainingProgressGroup, new ViewListener(1, this));

        // Drawn before the plan checks so a mask restored from saved state is shown right away,
        // even when the activity then finishes.
        updateMaskView();
        ((TrainingBinding) binding).ivBack.setOnClickListener(this);
        ((TrainingBinding) binding).ivMedia.setOnClickListener(this);
        ((TrainingBinding) binding).ivVoice.setOnClickListener(this);
        ((TrainingBinding) binding).ivShake.setOnClickListener(this);
        ((TrainingBinding) binding).layoutVideo.setOnClickListener(this);
        ((TrainingBinding) binding).ivMask.setOnClickListener(this);
        ((TrainingBinding) binding).viewMask.setOnClickListener(new ClickAction(2));

        // With no practice or no server data there is nothing to train on, so the activity shows a
        // toast and closes before any session is started.
        if (practice == null || practice.getServerData() == null) {
            ToastUtils.show(getString(R.string.training_content_unavailable), 1);
            finish();
            return;
        }

        // A plan already held by the view model is reused, for example after a rotation; only when
        // none exists is a new one built for the signed-in user.
        ExerciseInfo plan = sessionViewModel.plan;
        if (plan == null) {
            // A user id of 0 or less is passed as null, which makes createPlan return null and
            // leads to the account error below.
            int signedInUser = getViewModel().userId();
            String userId = signedInUser > 0 ? String.valueOf(signedInUser) : null;

            // The date uses ASCII digits in yyyy-MM-dd and the session id is a
            // random UUID, so each fresh start gets its own key.
            plan = createPlan(
                    practice,
                    userId,
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(new Date(System.currentTimeMillis())),
                    UUID.randomUUID().toString()
            );
        }

        // Reached when createPlan rejected the practice data or the user id; no session is
        // started.
        if (plan == null) {
            ToastUtils.show(getString(R.string.training_content_or_account_unavailable), 1);
            finish();
            return;
        }

        ((TrainingBinding) binding).progressTotal.setMax(plan.durationSeconds);
        // formatElapsedTime writes MM:SS or H:MM:SS, for example 330 seconds becomes 05:30.
        totalTimeText = DateUtils.formatElapsedTime(plan.durationSeconds);
        ((TrainingBinding) binding).tvTotalTime.setText(totalTimeText);

        // Reuse a running session, otherwise start one from the plan
        TrainingTransition initialEffect;
        // A plan plus a live state means the view model survived recreation, so the session is
        // only republished and no start cue is played.
        if (sessionViewModel.plan != null && sessionViewModel.sessionState.getValue() != null) {
            sessionViewModel.publishState();
            initialEffect = null;
        } else {
            // A new session: the plan and the first state are written to savedState under their
            // keys and to the LiveData, so later lookups and a recreated activity find them.
            sessionViewModel.plan = plan;
            initialEffect = SessionFactory.start(plan, SystemClock.elapsedRealtime());
            sessionViewModel.savedState.put(plan, "training.session.plan");
            Exercise initialState = initialEffect.state;
            sessionViewModel.savedState.put(initialState, "training.session.state");
            sessionViewModel.sessionState.setValue(initialState);
            sessionViewModel.publishState();
        }
        // Null on the reuse path, which applyFeedback ignores; on a fresh start it plays the start
        // transition's cue and vibration.
        applyFeedback(initialEffect);

        // Draws the first frame from the stored state; that redraw also queues the first tick if
        // the session is running.
        Exercise exercise = sessionViewModel.sessionState.getValue();
        if (exercise != null) {
            updateTrainingView(exercise);
        }
    }

    /**
     * Builds the plan or returns null; any missing id, a null or empty step list, a null step, a
     * blank title or an IllegalArgumentException inside the build all give null, never a
     * half-built plan.
     */
    private static ExerciseInfo createPlan(LCPracticesBean practice, String userId, String date, String sessionId) {
        if (practice == null || practice.getServerData() == null || StringUtils.isBlank(userId)
                || StringUtils.isBlank(date) || StringUtils.isBlank(sessionId)) {
            return null;
        }
        LCPracticesBean.ServerDataEntity entity = practice.getServerData();
        LCPracticeCollectionBean collection = entity.getPracticeCollection();
        // The practice objectId and the collection objectId both have to be non-blank, since they
        // are passed into the plan.
        if (StringUtils.isBlank(entity.getObjectId()) || collection == null || collection.getServerData() == null
                || StringUtils.isBlank(collection.getServerData().getObjectId())) {
            return null;
        }
        // Steps are copied in order; a single null entry rejects the whole plan rather than
        // skipping that step.
        List<LCStepsBean> stepBeans = entity.getSteps();
        if (stepBeans == null || stepBeans.isEmpty()) {
            return null;
        }
        List<TrainingStep> steps = new ArrayList<>(stepBeans.size());
        try {
            for (LCStepsBean stepBean : stepBeans) {
                if (stepBean == null) {
                    return null;
                }
                steps.add(new TrainingStep(stepBean.getTightenSeconds(), stepBean.getRelaxSeconds(),
                        stepBean.getRestSeconds(), stepBean.getNum()));
            }
            // With a parent title the two are joined by one space, for example "Basic" and "Day 1"
            // give "Basic Day 1"; without one, only the entity title is used.
            String title = StringUtils.isBlank(practice.getParentTitle())
                    ? entity.getTitle()
                    : practice.getParentTitle() + " " + entity.getTitle();
            if (StringUtils.isBlank(title)) {
                return null;
            }
            // The level name is optional and stays null when the level or its server data is
            // absent.
            LCPracticeLevelBean level = entity.getPracticeLevel();
            String levelName = level != null && level.getServerData() != null
                    ? level.getServerData().getTitle()
                    : null;
            // Rates arrive as fractions and are stored as whole percentages, truncated toward
            // zero: 0.5 becomes 50 and 0.257 becomes 25.
            return new ExerciseInfo(
                    sessionId,
                    userId,
                    date,
                    entity.getObjectId(),
                    collection.getServerData().getObjectId(),
                    levelName,
                    title,
                    entity.getTotalTime(),
                    (int) (entity.getTightenRate() * 100.0),
                    (int) (entity.getHoldRate() * 100.0),
                    (int) (entity.getRelaxRate() * 100.0),
                    (int) (entity.getRestRate() * 100.0),
                    practice.getTotalRecordsCount(),
                    steps
            );
        } catch (IllegalArgumentException e) {
            // Turns an IllegalArgumentException thrown while building steps or the plan into the
            // same null result as the other rejections.
            return null;
        }
    }

    /**
     * Plays the side effects of one transition; null means there is nothing to play.
     */
    public final void applyFeedback(TrainingTransition effect) {
        if (effect == null) {
            return;
        }

        // Ordinals 1 to 6 of the cue map to sound cues 0 to 5 in order, for example ordinal 3
        // plays cue 2; any other ordinal plays no sound.
        switch (ActionParser.ordinal(effect.cue)) {
            case 1:
                mediaController.playCue(0);
                break;
            case 2:
                mediaController.playCue(1);
                break;
            case 3:
                mediaController.playCue(2);
                break;
            case 4:
                mediaController.playCue(3);
                break;
            case 5:
                mediaController.playCue(4);
                break;
            case 6:
                mediaController.playCue(5);
                break;
            default:
                break;
        }

        // Vibration follows the transition's new state, so a transition that turns vibration off
        // does not vibrate itself.
        Exercise session = effect.state;

        // Vibrates only when the state has vibration enabled, the transition asks for a positive
        // duration and the device reports a vibrator.
        if (session.vibrationEnabled && effect.vibrationMillis > 0L) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // API 26 and later take a one-shot effect built by VibrationUtils; older versions
                // use the plain duration overload.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationUtils.oneShotEffect(effect.vibrationMillis));
                } else {
                    vibrator.vibrate(effect.vibrationMillis);
                }
            }
        }
    }

    /**
     * Handles the back, play/pause, voice, vibration, video and mask controls; the viewMask
     * listener is set separately in initData.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
            return;
        }
        if (viewId == R.id.iv_media) {
            Exercise exercise = sessionViewModel.sessionState.getValue();
            if (exercise == null) {
                return;
            }

            // The play button has three outcomes: phase 7 restarts the session through the view
            // model, phase 6 resumes it, and every other phase pauses it.
            if (exercise.phase == 7) {
                applySession(sessionViewModel.restart());
            } else if (exercise.phase == 6) {
                // Resume uses the current clock so the time spent paused is not counted; the view
                // model stores the result before the screen is redrawn.
                TrainingTransition resumeEffect = SessionFactory.resume(sessionViewModel.requireState(), SystemClock.elapsedRealtime());
                sessionViewModel.applyTransition(resumeEffect);
                applySession(resumeEffect);
            } else {
                // Does nothing unless the state reports itself running.
                pauseSession();
            }
        } else if (viewId == R.id.iv_voice) {
            audioMuteChange();
        } else if (viewId == R.id.iv_shake) {
            shakeChange();
        } else if (viewId == R.id.layout_video) {
            // Pauses first so the session does not keep counting while the video screen is in
            // front.
            pauseSession();
            Bundle bundle = new Bundle();
            // The video title and address follow the stored gender: 1 picks the male pair, any
            // other value the female pair.
            if (this.gender == 1) {
                bundle.putString("title", getString(R.string.training_video_male_title));
                bundle.putString("url", "https://media.example/excel_video/kegel_man.mp4");
            } else {
                bundle.putString("title", getString(R.string.training_video_female_title));
                bundle.putString("url", "https://media.example/excel_video/kegel_woman.mp4");
            }
            startActivityWithExtras(VideoActivity.class, bundle);
        } else if (viewId == R.id.iv_mask) {
            // Only the flag changes here; updateMaskView redraws from it and onSaveInstanceState
            // keeps it across recreation.
            screenMasked = !screenMasked;
            updateMaskView();
        }
    }

    /**
     * The mask flag and theme are set before super.onCreate, because a theme takes effect only
     * when applied before the views are inflated.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Restores the mask flag from a saved bundle; a first launch has no bundle and starts
        // unmasked.
        screenMasked = bundle != null && bundle.getBoolean("training.screen.masked", false);
        // Stores the gender read from MMKV and picks the male theme for 1, the female theme
        // otherwise.
        setTheme((gender = settings.decodeInt("CACHE_SEX")) == 1 ? R.style.SampleTheme_Male : R.style.SampleTheme_Female);
        super.onCreate(bundle);
    }

    /**
     * Pauses only a running session: pending ticks and audio stop first, then SessionFactory.pause
     * records the pause time and the new state is stored and drawn.
     */
    public final void pauseSession() {
        Exercise exercise = sessionViewModel.sessionState.getValue();
        if (exercise != null && exercise.isRunning()) {
            handler.removeMessages(MSG_TRAINING_TICK);
            mediaController.stop();
            // requireState is used after the null check above, so the state is expected to be
            // present here.
            TrainingTransition effect = SessionFactory.pause(sessionViewModel.requireState(), SystemClock.elapsedRealtime());
            sessionViewModel.applyTransition(effect);
            applySession(effect);
        }
    }

    /**
     * The one place where a transition's feedback is played before the screen is redrawn from its
     * state.
     */
    public final void applySession(TrainingTransition effect) {
        applyFeedback(effect);
        updateTrainingView(effect.state);
    }

    /**
     * Flips vibrationEnabled by copying every other field of the current state unchanged into a
     * new Exercise, then stores and draws it like any other transition.
     */
    private void shakeChange() {
        Exercise exercise = sessionViewModel.requireState();
        // The constructor takes all thirteen fields in this order, so a field added to Exercise
        // has to be added to both toggle copies.
        TrainingTransition shakeEffect = TrainingTransition.of(new Exercise(exercise.sessionId, exercise.round, exercise.phase,
                exercise.pausedPhase, exercise.stepIndex, exercise.repetitions, exercise.phaseStartMillis,
                exercise.phaseDurationMillis, exercise.elapsedMillis, exercise.pausedAtMillis,
                exercise.startedAtMillis, exercise.voiceMuted, !exercise.vibrationEnabled));
        sessionViewModel.applyTransition(shakeEffect);
        applySession(shakeEffect);
    }

    /**
     * Flips voiceMuted the same way; the player's mute is updated during the redraw in
     * updateTrainingView.
     */
    private void audioMuteChange() {
        Exercise exercise = sessionViewModel.requireState();
        TrainingTransition muteEffect = TrainingTransition.of(new Exercise(exercise.sessionId, exercise.round, exercise.phase,
                exercise.pausedPhase, exercise.stepIndex, exercise.repetitions, exercise.phaseStartMillis,
                exercise.phaseDurationMillis, exercise.elapsedMillis, exercise.pausedAtMillis,
                exercise.startedAtMillis, !exercise.voiceMuted, exercise.vibrationEnabled));
        sessionViewModel.applyTransition(muteEffect);
        applySession(muteEffect);
    }

    /**
     * Redraws everything that depends on screenMasked: the covering view, the icon, its state
     * description and whether trainingContent's children are hidden from accessibility.
     */
    public final void updateMaskView() {
        ((TrainingBinding) binding).viewMask.setVisibility(screenMasked ? View.VISIBLE : View.GONE);
        ((TrainingBinding) binding).ivMask.setSelected(screenMasked);
        ((TrainingBinding) binding).ivMask.setImageResource(
                screenMasked
                        ? (gender == 1 ? R.drawable.icon_hide_man : R.drawable.icon_hide)
                        : (gender == 1 ? R.drawable.icon_show_man : R.drawable.icon_show)
        );
        // The state description tells screen-reader users whether the screen is masked, since the
        // icon alone carries that only visually.
        setStateDescription(
                ((TrainingBinding) binding).ivMask,
                screenMasked ? R.string.training_state_screen_masked : R.string.training_state_screen_visible
        );
        ((TrainingBinding) binding).trainingContent.setImportantForAccessibility(
                screenMasked ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        );
    }

    /**
     * Only the mask flag is saved in the bundle; the session itself is held by the view model.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate under the same key.
        outState.putBoolean("training.screen.masked", screenMasked);
        super.onSaveInstanceState(outState);
    }

    /**
     * On every later start the session is recomputed from the clock so the countdown catches up
     * with time spent in the background.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Skipped when initViews has not run or no session state exists yet.
        if (sessionViewModel != null && sessionViewModel.sessionState.getValue() != null) {
            refreshSession();
        }
    }

    /**
     * Leaving the screen pauses the session, but a configuration change such as rotation does not,
     * so the timer keeps running through a recreation.
     */
    @Override
    public final void onStop() {
        // isChangingConfigurations is true only while the activity is being destroyed to be
        // recreated.
        if (!isChangingConfigurations()) {
            pauseSession();
        }
        super.onStop();
    }

    /**
     * Redraws the whole screen from one session state and then decides whether to tick again,
     * submit a result or open the completion screen.
     */
    public final void updateTrainingView(Exercise session) {
        ExerciseInfo plan = sessionViewModel.plan;
        if (session == null || plan == null) {
            return;
        }

        int phase = session.phase;
        int repetition = session.round;
        int phaseIndex = session.pausedPhase;
        int stepIndex = session.stepIndex;

        List<TrainingStep> steps = plan.steps;
        // Nothing is drawn or scheduled once the activity is finishing, which also keeps
        // completion handling from running again.
        if (isFinishing()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();

        // Remaining time is rounded up to whole seconds: 2001 ms shows 3, 1 ms shows 1 and 0 ms
        // shows 0.
        int displayedSeconds = (int) ((session.remainingMillis(now) + 999L) / 1000L);
        // In phase 6 the screen shows the phase stored in pausedPhase, so pausing does not change
        // which step and counts are displayed.
        int displayPhase = phase == 6 ? phaseIndex : phase;
        // During phase 4 the next step is shown when one exists; otherwise stepIndex is clamped to
        // the last step, for example 3 steps and stepIndex 3 show step 2.
        int displayStep = displayPhase == 4 && stepIndex + 1 < steps.size()
                ? stepIndex + 1
                : Math.min(stepIndex, steps.size() - 1);
        String displayStepText = getString(
                R.string.training_step_format,
                steps.get(displayStep).tightenSeconds,
                steps.get(displayStep).relaxSeconds
        );
        // Phases 1 and 4 show the repetition count of the displayed step; other phases show the
        // session's own repetitions, clamped below at 0.
        int totalSteps = (displayPhase == 1 || displayPhase == 4)
                ? steps.get(displayStep).repetitions
                : session.repetitions;

        String num = getString(R.string.training_repetitions_format, Math.max(0, totalSteps));
        ((TrainingBinding) binding).tvStep.setText(displayStepText);
        ((TrainingBinding) binding).tvNum.setText(num);
        View exerciseSummary = ((TrainingBinding) binding).exerciseSummary;
        String summaryDescription = getString(
                R.string.training_exercise_accessibility,
                displayStepText,
                num
        );
        // The content description is written only when its text changes, so repeated ticks do not
        // keep resetting it.
        if (!TextUtils.equals(exerciseSummary.getContentDescription(), summaryDescription)) {
            exerciseSummary.setContentDescription(summaryDescription);
        }

        // The countdown view never shows a negative number.
        remainingSeconds = Math.max(0, displayedSeconds);
        // The guide text follows the phase ordinal, not the display phase, so a paused session
        // gets its own guide text.
        int actionAction = ActionParser.ordinal(phase);

        int guideString;
        switch (actionAction) {
            case 1:
                guideString = R.string.training_guide_tighten;
                break;
            case 2:
                guideString = R.string.training_guide_relax;
                break;
            case 3:
                // In this case more than 3 seconds left shows the rest text; 3 or fewer switch to
                // the prepare text, for example 4 shows rest and 3 shows prepare.
                guideString = displayedSeconds > 3
                        ? R.string.training_guide_rest
                        : R.string.training_guide_prepare;
                break;
            case 4:
                guideString = R.string.training_guide_resume;
                break;
            case 5:
                guideString = R.string.training_guide_paused;
                break;
            case 6:
                guideString = R.string.training_guide_completed;
                break;
            default:
                guideString = R.string.training_guide_prepare;
                break;
        }
        guideText = getString(guideString);

        ((TrainingBinding) binding).tvCountDown.setText(String.valueOf(remainingSeconds));
        ((TrainingBinding) binding).tvGuide.setText(guideText);

        // Elapsed time is the stored total plus the running part of the current phase; with 30000
        // ms stored, a 5000 ms phase and 2000 ms left it is 33000 ms.
        long totalDuration = plan.durationSeconds;
        long elapsed = session.elapsedMillis;
        // The current phase's share is added only while isTiming is true, so a stopped state shows
        // just its stored total.
        if (session.isTiming()) {
            elapsed += session.phaseDurationMillis - session.remainingMillis(now);
        }
        elapsed = Math.max(0L, elapsed);
        // Whole seconds, capped at the plan's duration so the bar and the time text never pass the
        // total.
        int seconds = (int) Math.min(totalDuration, elapsed / 1000L);
        ((TrainingBinding) binding).progressTotal.setProgress(seconds);
        progressTimeText = DateUtils.formatElapsedTime(seconds);
        ((TrainingBinding) binding).tvProgressTime.setText(progressTimeText);
        // Snapshot of phase, step and round, compared with lastUiState below to decide whether to
        // announce.
        TrainingUiState uiState = new TrainingUiState();
        uiState.phase = phase;
        uiState.stepIndex = stepIndex;
        uiState.round = repetition;
        // The play button keeps the screen on only while the session runs, and its icon, like the
        // voice and vibration icons, follows the stored gender.
        boolean timerRunning = session.isRunning();
        boolean audioMuted = session.voiceMuted;
        boolean shakeEnabled = session.vibrationEnabled;

        ((TrainingBinding) binding).ivMedia.setKeepScreenOn(timerRunning);
        ((TrainingBinding) binding).ivMedia.setImageResource(timerRunning
                ? gender == 1 ? R.drawable.icon_pause_man : R.drawable.icon_pause
                : gender == 1 ? R.drawable.icon_play_man : R.drawable.icon_play
        );
        ((TrainingBinding) binding).ivVoice.setImageResource(
                audioMuted
                        ? gender == 1 ? R.drawable.icon_mute_man : R.drawable.icon_mute
                        : gender == 1 ? R.drawable.icon_vocal_man : R.drawable.icon_vocal
        );
        ((TrainingBinding) binding).ivShake.setImageResource(shakeEnabled
                ? gender == 1 ? R.drawable.icon_shake_on_man : R.drawable.icon_shake_on
                : gender == 1 ? R.drawable.icon_shake_off_man : R.drawable.icon_shake_off
        );
        setStateDescription(
                ((TrainingBinding) binding).ivMedia,
                timerRunning ? R.string.training_state_running : R.string.training_state_paused
        );
        setStateDescription(
                ((TrainingBinding) binding).ivVoice,
                audioMuted ? R.string.training_state_disabled : R.string.training_state_enabled
        );
        setStateDescription(
                ((TrainingBinding) binding).ivShake,
                shakeEnabled ? R.string.training_state_enabled : R.string.training_state_disabled
        );
        // A phase announcement is made only when phase, step or round changed since the last one,
        // not on every tick.
        if (lastUiState == null
                || phase != lastUiState.phase
                || stepIndex != lastUiState.stepIndex
                || repetition != lastUiState.round) {
            // While the mask is on, the announcement is made from ivMask, otherwise from
            // phaseGroup.
            lastUiState = uiState;
            (screenMasked ? ((TrainingBinding) binding).ivMask : ((TrainingBinding) binding).phaseGroup)
                    .announceForAccessibility(getString(
                            R.string.training_phase_announcement,
                            guideText
                    ));
        }

        // The player's mute state is refreshed from the session state on every redraw.
        mediaController.setMuted(audioMuted);

        // The rest ring is shown only in phase 4; in every other phase it is hidden and reset to
        // 0.
        int restPhase = displayPhase;
        if (restPhase == 4) {
            // Ring percentage is the share of the rest already used: a 10000 ms limit with 4000 ms
            // remaining gives 60; a limit of 0 or less shows 100.
            long restLimit = steps.get(stepIndex).restSeconds * 1000L;
            long elapsedRestMillis = session.remainingMillis(now);
            // The result is clamped to 0 to 100, so a remaining time larger than the limit cannot
            // give a negative value.
            int p = restLimit <= 0L
                    ? 100
                    : (int) Math.max(0L, Math.min(100L, (restLimit - elapsedRestMillis) * 100L / restLimit));
            ((TrainingBinding) binding).restProgress.setVisibility(View.VISIBLE);
            ((TrainingBinding) binding).restProgress.setCurrent(p);
        } else {
            ((TrainingBinding) binding).restProgress.setVisibility(View.GONE);
            ((TrainingBinding) binding).restProgress.setCurrent(0);

        }

        // The breathing animation restarts only when phase, step or round changes; the old one is
        // cleared first, and phases other than 2 and 3 are left without animation.
        if (phase != lastPhase || stepIndex != lastStepIndex || repetition != lastRepetition) {
            lastPhase = phase;
            lastStepIndex = stepIndex;
            lastRepetition = repetition;

            ((TrainingBinding) binding).view.clearAnimation();
            // Phase 2 plays the tighten animation and phase 3 the relax animation on the same
            // view.
            if (phase == 2) {
                BreathingAnimation.playTightenAnimation(((TrainingBinding) binding).view);
            } else if (phase == 3) {
                BreathingAnimation.playRelaxAnimation(((TrainingBinding) binding).view);
            }
        }

        // Any queued tick is removed before a new one is queued, so repeated redraws never stack
        // more than one pending tick.
        handler.removeMessages(MSG_TRAINING_TICK);
        // While the session runs, another tick is queued 250 ms later.
        if (session.isRunning()) {
            handler.sendEmptyMessageDelayed(MSG_TRAINING_TICK, 250L);
        }

        // Phase 7 stops the ticks and the audio, then runs the two one-time actions below.
        if (phase == 7) {
            handler.removeMessages(MSG_TRAINING_TICK);
            mediaController.stop();

            // Submit the finished round only once
            Exercise finishedState = sessionViewModel.sessionState.getValue();
            // The finished state is read from the view model instead of the parameter, so the
            // check uses the stored state.
            if (finishedState != null) {
                int finishedRound = finishedState.round;
                if (finishedState.phase == 7) {
                    // The round that was already submitted is kept in savedState, which lives in
                    // the view model and so outlives a recreated activity.
                    Integer submittedRound = (Integer) sessionViewModel.savedState.get("training.session.completion_run");
                    // Submits only when no round was recorded or a different round was recorded,
                    // so repeated redraws of one finished round send one request.
                    if (submittedRound == null || submittedRound.intValue() != finishedRound) {
                        sessionViewModel.savedState.put(finishedRound, "training.session.completion_run");
                        ExerciseInfo sessionPlan = sessionViewModel.plan;
                        if (sessionPlan == null) {
                            Failures.illegalState("Training session is not initialized");
                            return;
                        }
                        // The client key joins the session id and the round with a colon, for
                        // example session "abc" in round 0 gives "abc:0".
                        ExerciseRequest request = sessionPlan.toRequest(finishedState.sessionId + ":" + finishedRound);
                        CompletionRecord record = sessionViewModel.completionState.getValue();
                        // With no completion record yet, counting starts from an empty,
                        // unsubmitted one.
                        if (record == null) {
                            record = new CompletionRecord(0, 0, false);
                        }
                        // A second guard on the record's submitted flag, set to true before the
                        // request so a redraw during the request does not send it again.
                        if (!record.submitted) {
                            sessionViewModel.completionState.setValue(
                                    new CompletionRecord(record.progress, record.count, true));
                            // The request's result is passed through the dispatcher to the view
                            // model, and the subscription is added to the view model's
                            // disposables.
                            CallbackDispatcher dispatcher = new CallbackDispatcher(8, sessionViewModel);
                            TrainingRepository repository = sessionViewModel.repository;
                            RequestCallback callback = dispatcher;
                            sessionViewModel.disposables.add(RxUtils.subscribe(
                                    repository.api.submitCompletion(request.clientKey, request.userId, request.date,
                                            request.practiceId, request.collectionId, request.levelName,
                                            request.title, request.durationSeconds, request.tightenRate,
                                            request.holdRate, request.relaxRate, request.restRate),
                                    new ConsumerAdapter(11, callback)));
                        }
                    }
                }
            }

            // Open the completion screen only once per finished round
            Exercise navigationState = sessionViewModel.sessionState.getValue();
            // Navigation has its own round marker in savedState, so opening the completion screen
            // is tracked apart from the submission.
            if (navigationState != null) {
                int navigationRound = navigationState.round;
                if (navigationState.phase == 7) {
                    // Opens the screen only when this round has not been recorded yet.
                    Integer openedRound = (Integer) sessionViewModel.savedState.get("training.session.navigation_run");
                    if (openedRound == null || openedRound.intValue() != navigationRound) {
                        sessionViewModel.savedState.put(navigationRound, "training.session.navigation_run");
                        // Adds this session's rounds to the plan's earlier count: an earlier count
                        // of 4 in round 0 gives 5.
                        int completedCount = plan.completedCount + repetition + 1;
                        // The title prefers the practice's parent title and the name prefers the
                        // server title; both fall back to the plan title.
                        String titleSource = plan.title;
                        String nameSource = plan.title;
                        if (practice != null) {
                            if (!TextUtils.isEmpty(practice.getParentTitle())) {
                                titleSource = practice.getParentTitle();
                            }
                            if (practice.getServerData() != null
                                    && !TextUtils.isEmpty(practice.getServerData().getTitle())) {
                                nameSource = practice.getServerData().getTitle();
                            }
                        }
                        // The name is trimmed, and a blank or missing name stops the navigation,
                        // since the arguments are built only when a name exists.
                        String name = nameSource == null ? null : nameSource.trim();
                        if (name != null && name.isEmpty()) {
                            name = null;
                        }
                        TrainingCompletionArgs args = null;
                        if (name != null) {
                            // A blank title falls back to the name, so the completion screen
                            // always gets a non-empty title.
                            String title = titleSource == null ? "" : titleSource.trim();
                            if (title.isEmpty()) {
                                title = name;
                            }
                            args = new TrainingCompletionArgs(title, name, Math.max(0, completedCount));
                        }
                        // Launched through the result launcher registered in initViews, with the
                        // arguments stored under the extra key as a Serializable.
                        if (args != null) {
                            Intent intent = new Intent(this, CompleteActivity.class);
                            intent.putExtra("com.zenlano.kegel.extra.TRAINING_COMPLETION_ARGS", (Serializable) args);
                            resultLauncher.launch(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets a button's accessibility state description only when it differs from the current one,
     * so repeated redraws do not reset it.
     */
    public final void setStateDescription(AppCompatImageButton button, int description) {
        CharSequence text = getText(description);
        Object current;
        // API 30 and later read the view's own state description; older versions read the value
        // kept in the tag_state_description tag.
        if (Build.VERSION.SDK_INT >= 30) {
            current = ViewCompat.getStateDescription(button);
        } else {
            // A tag that is missing or not a CharSequence counts as no description, so the new
            // text is written.
            current = button.getTag(R.id.tag_state_description);
            if (!(current instanceof CharSequence)) {
                current = null;
            }
        }
        // The comparison treats two nulls as equal and otherwise compares the characters.
        if (!TextUtils.equals((CharSequence) current, text)) {
            ViewAccessibility.setStateDescription(button, text);
        }
    }

    /**
     * Tears down in order: queued work first, then the handler's reference to this activity, then
     * audio, before the base class finishes.
     */
    @Override
    public final void onDestroy() {
        // A null token removes every queued callback and message, ticks included.
        handler.removeCallbacksAndMessages(null);
        // After clearing, the handler no longer refers to this activity.
        handler.activityRef.clear();
        // The player is stopped, muted and then released; it is not used after release.
        mediaController.stop();
        mediaController.setMuted(true);
        mediaController.release();
        super.onDestroy();
    }

    /**
     * Brings the stored session up to the current clock through SessionFactory.restore and redraws
     * it.
     */
    public final void refreshSession() {
        if (sessionViewModel.sessionState.getValue() == null) {
            return;
        }

        // Called only after the null check above, so requireState has a state to return.
        Exercise current = sessionViewModel.requireState();
        ExerciseInfo plan = sessionViewModel.plan;
        if (plan == null) {
            Failures.illegalState("Training session is not initialized");
            return;
        }
        // The view model's resumePending flag is passed to restore and then cleared, so it affects
        // only one restore.
        TrainingTransition effect = SessionFactory.restore(
                plan,
                current,
                SystemClock.elapsedRealtime(),
                sessionViewModel.resumePending
        );
        Exercise updated = effect.state;
        // Cleared at once so the next onStart restores without it.
        sessionViewModel.resumePending = false;
        // Compared by reference: only a new state object returned by restore is saved and
        // published, which avoids a needless LiveData update.
        if (current != updated) {
            sessionViewModel.savedState.put(updated, "training.session.state");
            sessionViewModel.sessionState.setValue(updated);
        }
        // The restore's cue and vibration are played before the redraw, the same order
        // applySession uses.
        applyFeedback(effect);
        updateTrainingView(updated);
    }

}
