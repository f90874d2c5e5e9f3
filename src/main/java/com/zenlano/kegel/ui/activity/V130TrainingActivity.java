/*
 * Plays one day's hold-and-relax training as a sequence of screens, times the session and records
 * its completion. loadSession expands the TrainingDay from the intent into a flat list of
 * PlayerSteps and may resume a saved position. applyThemeAndListeners styles the views and wires
 * the controls, and showStep then renders the current step. Timed steps count down through
 * SessionCountdownTimer, and advanceStep moves the index on. Lifecycle callbacks pause the
 * countdown and save the position to the Bundle and SharedPreferences. Reaching the final step
 * writes one journal entry to the CompletionOutbox, advances plan progress and requests a sync;
 * feedback can then be attached and the result returned.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;
import com.zenlano.kegel.ui.navigation.V130NavigationView;
import com.zenlano.kegel.ui.training.V130TrainingTimerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import unnamed.ActionLocks;
import unnamed.AuxiliaryBlock;
import unnamed.BindingRoot;
import unnamed.CompletionOutbox;
import unnamed.CounterStore;
import unnamed.CueSoundPlayer;
import unnamed.DateUtil;
import unnamed.DrawableFactory;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.ExerciseSet;
import unnamed.MemberStatus;
import unnamed.SessionCountdownTimer;
import unnamed.TrainingDay;
import unnamed.TrainingClickListener;
import unnamed.TrainingLayoutBinding;
import unnamed.TrainingPrefs;
import unnamed.PlayerStep;
import unnamed.ViewAccessibility;
import unnamed.ViewBindingActivity;
import unnamed.ViewFinder;

/**
 * Session state lives in the public fields below: step indexes into steps, remaining holds the
 * seconds left on the current timed step, and paused gates both the countdown and the elapsed-time
 * clock.
 */
public final class V130TrainingActivity extends ViewBindingActivity {
    /**
     * Zero, used as the first list index and as a zero duration or image resource in the
     * PlayerStep constructors; minus one gives the -1 "no step" sentinel for the cue and preview
     * fields.
     */
    public static final int UNSET_INDEX = 0;

    /**
     * Ordered list of every screen in the session, built once in loadSession; step is clamped to
     * its last element before rendering.
     */
    public final ArrayList<PlayerStep> steps = new ArrayList<>();
    public TrainingDay mDay;
    public TrainingPrefs prefs;
    public CompletionOutbox outbox;
    public CountDownTimer timer;
    public ToneGenerator tone;
    public CueSoundPlayer cuePlayer;
    public Vibrator vibrator;
    /**
     * Identifies this run's completion entry. It starts as a fresh UUID and is replaced from saved
     * instance state or preferences on resume, so recordCompletion and setFeedback find the entry
     * already written for the same run.
     */
    public String operationId = UUID.randomUUID().toString();
    /**
     * User scope the session began under; recordCompletion and the preference save in onStop are
     * skipped when the current scope differs.
     */
    public String sessionOwner;
    /**
     * Empty until hard, good or easy is chosen; updateFeedbackUi uses emptiness to choose between
     * the buttons and the result line.
     */
    public String feedback = "";
    /**
     * Always 1 or 2 after onCreate; 1 selects the male palette and drawables throughout.
     */
    public int gender;
    public int step;
    /**
     * Seconds left on the current timed step; zero or less tells showStep to load the step's full
     * duration.
     */
    public int remaining;
    /**
     * Cue bookkeeping that starts at -1; cuePlayedStep and cueSecond survive recreation through
     * the Bundle, and advanceStep resets cueStep.
     */
    public int cuePlayedStep = UNSET_INDEX - 1;
    public int cueStep = UNSET_INDEX - 1;
    public int cueSecond = UNSET_INDEX - 1;
    /**
     * Layout version of the saved step index; 2 is what this code writes, and a lower value
     * triggers the index shift at the end of loadSession.
     */
    public int sessionSchema = 2;
    /**
     * Index of the auxiliary preparation step when the last core set has no rest, otherwise -1; it
     * is read only by the schema migration in loadSession.
     */
    public int auxiliaryPreviewStep = UNSET_INDEX - 1;
    /**
     * elapsedMs holds completed ticking intervals; tickStartedAt is the elapsedRealtime at which
     * the current interval began, and 0 means the clock is stopped.
     */
    public long elapsedMs;
    public long tickStartedAt;
    /**
     * True when recreated from saved instance state, so loadSession does not overwrite the
     * restored fields with the preferences copy.
     */
    public boolean restored;
    public boolean paused;
    public boolean muted;
    /**
     * When set, completion clears the saved session instead of recording it, and the result
     * reports the day as not completed.
     */
    public boolean skippedRequiredTraining;
    /**
     * Reduces the completed item count by one and selects the skipped-recovery subtitle on the
     * summary.
     */
    public boolean skippedRecoveryPhase;
    /**
     * Latched true the first time the completion step is shown. It blocks advancing, pausing and
     * saving the session, and it enables feedback and finishing with a result.
     */
    public boolean completionHandled;

    @Override
    public final BindingRoot createBinding() {
        // The layout is inflated without a parent. Each required child is then looked up in turn,
        // and missingId is set before each lookup so a null result can break out of the labeled
        // block knowing which ID failed.
        View view = getLayoutInflater().inflate(R.layout.activity_v130_training, null, false);
        int missingId;
        lookup:
        {
            missingId = R.id.action_cue;
            TextView actionCue = (TextView) ViewFinder.findChild(R.id.action_cue, view);
            if (actionCue == null) break lookup;
            missingId = R.id.action_cue_card;
            LinearLayout actionCueCard = (LinearLayout) ViewFinder.findChild(R.id.action_cue_card, view);
            if (actionCueCard == null) break lookup;
            missingId = R.id.action_cue_heading;
            TextView actionCueHeading = (TextView) ViewFinder.findChild(R.id.action_cue_heading, view);
            if (actionCueHeading == null) break lookup;
            missingId = R.id.action_image;
            ImageView actionImage = (ImageView) ViewFinder.findChild(R.id.action_image, view);
            if (actionImage == null) break lookup;
            missingId = R.id.auxiliary_prescription;
            TextView auxiliaryPrescription = (TextView) ViewFinder.findChild(R.id.auxiliary_prescription, view);
            if (auxiliaryPrescription == null) break lookup;
            missingId = R.id.complete_action;
            AppCompatButton completeAction = (AppCompatButton) ViewFinder.findChild(R.id.complete_action, view);
            if (completeAction == null) break lookup;
            missingId = R.id.completion_badge;
            TextView completionBadge = (TextView) ViewFinder.findChild(R.id.completion_badge, view);
            if (completionBadge == null) break lookup;
            missingId = R.id.completion_duration;
            TextView completionDuration = (TextView) ViewFinder.findChild(R.id.completion_duration, view);
            if (completionDuration == null) break lookup;
            missingId = R.id.completion_items;
            TextView completionItems = (TextView) ViewFinder.findChild(R.id.completion_items, view);
            if (completionItems == null) break lookup;
            missingId = R.id.completion_panel;
            LinearLayout completionPanel = (LinearLayout) ViewFinder.findChild(R.id.completion_panel, view);
            if (completionPanel == null) break lookup;
            missingId = R.id.completion_stats;
            LinearLayout completionStats = (LinearLayout) ViewFinder.findChild(R.id.completion_stats, view);
            if (completionStats == null) break lookup;
            missingId = R.id.completion_streak;
            TextView completionStreak = (TextView) ViewFinder.findChild(R.id.completion_streak, view);
            if (completionStreak == null) break lookup;
            missingId = R.id.content_scroll;
            NestedScrollView contentScroll = (NestedScrollView) ViewFinder.findChild(R.id.content_scroll, view);
            if (contentScroll == null) break lookup;
            missingId = R.id.cue;
            TextView cue = (TextView) ViewFinder.findChild(R.id.cue, view);
            if (cue == null) break lookup;
            missingId = R.id.exit;
            V130NavigationView exit = (V130NavigationView) ViewFinder.findChild(R.id.exit, view);
            if (exit == null) break lookup;
            missingId = R.id.feedback_easy;
            TextView feedbackEasy = (TextView) ViewFinder.findChild(R.id.feedback_easy, view);
            if (feedbackEasy == null) break lookup;
            missingId = R.id.feedback_good;
            TextView feedbackGood = (TextView) ViewFinder.findChild(R.id.feedback_good, view);
            if (feedbackGood == null) break lookup;
            missingId = R.id.feedback_group;
            LinearLayout feedbackGroup = (LinearLayout) ViewFinder.findChild(R.id.feedback_group, view);
            if (feedbackGroup == null) break lookup;
            missingId = R.id.feedback_hard;
            TextView feedbackHard = (TextView) ViewFinder.findChild(R.id.feedback_hard, view);
            if (feedbackHard == null) break lookup;
            missingId = R.id.feedback_question;
            TextView feedbackQuestion = (TextView) ViewFinder.findChild(R.id.feedback_question, view);
            if (feedbackQuestion == null) break lookup;
            missingId = R.id.feedback_result;
            TextView feedbackResult = (TextView) ViewFinder.findChild(R.id.feedback_result, view);
            if (feedbackResult == null) break lookup;
            missingId = R.id.finish_training;
            AppCompatButton finishTraining = (AppCompatButton) ViewFinder.findChild(R.id.finish_training, view);
            if (finishTraining == null) break lookup;
            missingId = R.id.footer;
            LinearLayout footer = (LinearLayout) ViewFinder.findChild(R.id.footer, view);
            if (footer == null) break lookup;
            missingId = R.id.next;
            ImageButton next = (ImageButton) ViewFinder.findChild(R.id.next, view);
            if (next == null) break lookup;
            missingId = R.id.next_action;
            TextView nextAction = (TextView) ViewFinder.findChild(R.id.next_action, view);
            if (nextAction == null) break lookup;
            missingId = R.id.pause;
            ImageButton pause = (ImageButton) ViewFinder.findChild(R.id.pause, view);
            if (pause == null) break lookup;
            missingId = R.id.phase;
            TextView phase = (TextView) ViewFinder.findChild(R.id.phase, view);
            if (phase == null) break lookup;
            missingId = R.id.prescription;
            TextView prescription = (TextView) ViewFinder.findChild(R.id.prescription, view);
            if (prescription == null) break lookup;
            missingId = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewFinder.findChild(R.id.progress, view);
            if (progress == null) break lookup;
            missingId = R.id.progress_group;
            LinearLayout progressGroup = (LinearLayout) ViewFinder.findChild(R.id.progress_group, view);
            if (progressGroup == null) break lookup;
            missingId = R.id.root;
            LinearLayout root = (LinearLayout) ViewFinder.findChild(R.id.root, view);
            if (root == null) break lookup;
            missingId = R.id.sound;
            ImageButton sound = (ImageButton) ViewFinder.findChild(R.id.sound, view);
            if (sound == null) break lookup;
            missingId = R.id.step_count;
            TextView stepCount = (TextView) ViewFinder.findChild(R.id.step_count, view);
            if (stepCount == null) break lookup;
            missingId = R.id.sync_status;
            TextView syncStatus = (TextView) ViewFinder.findChild(R.id.sync_status, view);
            if (syncStatus == null) break lookup;
            missingId = R.id.timed_controls;
            LinearLayout timedControls = (LinearLayout) ViewFinder.findChild(R.id.timed_controls, view);
            if (timedControls == null) break lookup;
            missingId = R.id.timer_panel;
            V130TrainingTimerView timerPanel = (V130TrainingTimerView) ViewFinder.findChild(R.id.timer_panel, view);
            if (timerPanel == null) break lookup;
            missingId = R.id.title;
            TextView title = (TextView) ViewFinder.findChild(R.id.title, view);
            if (title == null) break lookup;
            // The inflated view is passed first as the binding's own root, separately from the
            // child looked up by the root ID.
            return new TrainingLayoutBinding((LinearLayout) view, actionCue, actionCueCard, actionCueHeading, actionImage,
                    auxiliaryPrescription, completeAction, completionBadge, completionDuration, completionItems,
                    completionPanel, completionStats, completionStreak, contentScroll, cue, exit, feedbackEasy,
                    feedbackGood, feedbackGroup, feedbackHard, feedbackQuestion, feedbackResult, finishTraining,
                    footer, next, nextAction, pause, phase, prescription, progress, progressGroup, root, sound,
                    stepCount, syncStatus, timedControls, timerPanel, title);
        }
        // Reached only when a lookup returned null. The missing ID's resource name goes into the
        // failure message, and null is returned.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void loadSession() {
        // Preferences and outbox are created for each activity instance. sessionOwner is taken
        // from the current scope only when it was not already restored from the Bundle.
        prefs = new TrainingPrefs(this);
        outbox = new CompletionOutbox(this);
        if (sessionOwner == null) sessionOwner = CompletionOutbox.currentUserScope();
        // The day arrives as a serializable extra. When it is absent, no steps are built and
        // applyThemeAndListeners finishes the activity.
        TrainingDay day = (TrainingDay) getIntent().getSerializableExtra("v130_training_day");
        mDay = day;
        if (mDay != null) {
            List<ExerciseSet> sets = mDay.exerciseSets;
            List<AuxiliaryBlock> aux = mDay.auxiliaryBlocks;
            // Summary of the first core set for the preparation screen, or an empty string when
            // the day has no sets.
            String firstSet = sets.isEmpty() ? "" : describeSet(sets.get(UNSET_INDEX));
            // Type 1 preparation step with a 5 second countdown; its next-action line announces
            // the first set.
            steps.add(new PlayerStep(1, 5, UNSET_INDEX, getString(R.string.player_prepare_title), firstSet, getString(R.string.player_prepare_hint), "倒计时"));
            steps.get(steps.size() - 1).nextAction = getString(R.string.player_first_set, firstSet);
            // Each repetition of each set becomes a type 2 hold step and a type 3 relax step that
            // share title, prescription and progress text. For example, one set of 3 repetitions
            // with 30 seconds of rest and no auxiliary blocks yields prepare, six hold/relax
            // steps, a rest, recovery and completion: 10 steps.
            for (int exerciseIndex = 0; exerciseIndex < sets.size(); exerciseIndex++) {
                ExerciseSet set = sets.get(exerciseIndex);
                for (int repeat = 1; repeat <= set.repetitions; repeat++) {
                    String progress = getString(R.string.player_repetitions, repeat, set.repetitions);
                    String lockedCorePrescription = getString(R.string.player_core_prescription, set.holdSeconds, set.relaxSeconds);
                    steps.add(new PlayerStep(2, set.holdSeconds, UNSET_INDEX, getString(R.string.player_core_title), lockedCorePrescription, "会阴区域轻柔向内、向上提起；保持自然呼吸，不憋气、不夹臀。", progress));
                    steps.add(new PlayerStep(3, set.relaxSeconds, UNSET_INDEX, getString(R.string.player_core_title), lockedCorePrescription, "完全松开盆底肌，保持自然呼吸；确认肌肉回落后再进入下一次收紧。", progress));
                    // Both steps of the pair preview what follows the whole set, not the next
                    // repetition.
                    steps.get(steps.size() - 2).nextAction = buildNextActionText(mDay, exerciseIndex);
                    steps.get(steps.size() - 1).nextAction = steps.get(steps.size() - 2).nextAction;
                }
                // After the last set, when auxiliary blocks exist, the rest slot becomes a type 5
                // preparation step for the first block. Without configured rest it still lasts 10
                // seconds, and its index is remembered for the schema migration.
                if (exerciseIndex == sets.size() - 1 && !aux.isEmpty()) {
                    AuxiliaryBlock block = aux.get(UNSET_INDEX);
                    if (set.restSeconds <= 0) auxiliaryPreviewStep = steps.size();
                    steps.add(new PlayerStep(5, set.restSeconds > 0 ? set.restSeconds : 10, UNSET_INDEX, getString(R.string.player_auxiliary_prepare_phase), getString(R.string.v130_next_action, block.action.name), getString(R.string.player_auxiliary_prepare_hint), getString(R.string.player_auxiliary_prepare_countdown)));
                    steps.get(steps.size() - 1).nextAction = getString(block.perSide ? R.string.player_auxiliary_per_side : R.string.player_auxiliary_sets, block.repsPerSet, block.setCount);
                } else if (set.restSeconds > 0) {
                    String nextAction = exerciseIndex + 1 < sets.size() ? "本组完成 · 准备下一组" : "核心完成 · 准备下一项";
                    steps.add(new PlayerStep(4, set.restSeconds, UNSET_INDEX, "组间休息", nextAction, getString(R.string.player_rest_hint), "休息倒计时"));
                    steps.get(steps.size() - 1).nextAction = buildNextActionText(mDay, exerciseIndex);
                }
            }
            // Each set of each auxiliary block becomes a type 6 step with zero duration and the
            // block's animation resource. Its prescription has two lines, and showStep uses the
            // first line and the last (the set number) separately.
            for (AuxiliaryBlock block : aux) {
                for (int i = 1; i <= block.setCount; i++) {
                    String side = block.perSide ? ("左右各 " + block.repsPerSet + " 次") : (block.repsPerSet + " 次");
                    steps.add(new PlayerStep(6, UNSET_INDEX, block.action.imageRes, "辅助动作", block.action.name, block.action.instructions, side + " / 组 · 共 " + block.setCount + " 组\n当前第 " + i + " 组"));
                }
            }
            // Every loaded day ends with a 60 second type 7 recovery step followed by a
            // zero-duration type 8 completion screen.
            steps.add(new PlayerStep(7, 60, UNSET_INDEX, "放松恢复", getString(R.string.player_recovery_title), getString(R.string.player_inhale_hint), "1 分钟呼吸恢复"));
            steps.add(new PlayerStep(8, UNSET_INDEX, UNSET_INDEX, "训练完成", "今天的训练完成了", "选择最接近的感受。本次反馈不会改变训练等级。", "你的感受如何？"));
            // Resumes from preferences only on a fresh launch with a saved session for this day.
            // Stored values are clamped to be non-negative, the skip flag is read under the stored
            // operation ID, and the player opens paused.
            if (!restored && prefs.hasSavedSession(mDay)) {
                step = Math.max(UNSET_INDEX, prefs.preferences.getInt("session_step_" + TrainingPrefs.genderKey(gender), UNSET_INDEX));
                // A missing schema key reads as 1, so the stored index is treated as the older
                // layout.
                sessionSchema = prefs.preferences.getInt("session_schema_" + TrainingPrefs.genderKey(gender), 1);
                remaining = Math.max(UNSET_INDEX, prefs.preferences.getInt("session_remaining_" + TrainingPrefs.genderKey(gender), UNSET_INDEX));
                elapsedMs = Math.max(UNSET_INDEX, prefs.preferences.getLong("session_elapsed_" + TrainingPrefs.genderKey(gender), UNSET_INDEX));
                String storedOperation = prefs.preferences.getString("session_operation_" + TrainingPrefs.genderKey(gender), "");
                if (!storedOperation.isEmpty()) operationId = storedOperation;
                skippedRequiredTraining = getPreferences(MODE_PRIVATE).getBoolean(operationId + "/skipped", false);
                paused = true;
            }
            // Sessions saved with an older schema have no auxiliary preparation step at this index
            if (sessionSchema < 2 && auxiliaryPreviewStep >= 0 && step >= auxiliaryPreviewStep) step++;
        }
        // Audio and vibration objects are created even when no day was loaded; onDestroy releases
        // the tone generator and the cue player.
        tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 45);
        cuePlayer = new CueSoundPlayer(this);
        cuePlayer.setMuted(muted);
        // API 31 and later get the default vibrator through VibratorManager, and earlier versions
        // use the vibrator service; in either case vibrator may end up null.
        if (Build.VERSION.SDK_INT >= 31) {
            VibratorManager manager = (VibratorManager) getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = manager == null ? null : manager.getDefaultVibrator();
        } else {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Override
    public final void applyThemeAndListeners() {
        // Nothing is wired when canShowReview() is false. A missing day or an empty step list
        // closes the screen.
        if (!canShowReview()) return;
        if (mDay == null || steps.isEmpty()) { finish(); return; }
        // Guards against a restored or stored index that lies past the end of the rebuilt list.
        step = Math.min(step, steps.size() - 1);
        TrainingLayoutBinding binding = (TrainingLayoutBinding) this.binding;
        boolean male = gender == 1;
        // The same accent, text and secondary colors are repeated in the restyle block of
        // updateTimerView, so palette changes must be made in both places.
        int bg = Color.parseColor(male ? "#0E0F11" : "#F8F9FB");
        int text = Color.parseColor(male ? "#F5F7FC" : "#353B55");
        int mutedText = Color.parseColor(male ? "#9196A3" : "#757D91");
        int acc = Color.parseColor(male ? "#FFC252" : "#59D8C6");
        int surface = Color.parseColor(male ? "#1B1C1F" : "#FFFFFF");
        binding.root.setBackgroundColor(bg);
        binding.stepCount.setTextColor(mutedText);
        binding.progress.setProgressTintList(ColorStateList.valueOf(acc));
        binding.progress.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor(male ? "#2E2E30" : "#FFFFFF")));
        binding.phase.setTextColor(acc);
        binding.title.setTextColor(text);
        binding.cue.setTextColor(mutedText);
        binding.prescription.setTextColor(mutedText);
        binding.next.setImageTintList(ColorStateList.valueOf(acc));
        // The rounded background is inset 7dp inside the button bounds, and the 21dp padding keeps
        // the icon centered within that smaller shape.
        binding.next.setBackground(new InsetDrawable(DrawableFactory.roundedRect(ViewFinder.dp(this, 22f), Color.parseColor(male ? "#3E321C" : "#E8F8F4")), ViewFinder.dp(this, 7f)));
        binding.next.setPadding(ViewFinder.dp(this, 21f), ViewFinder.dp(this, 21f), ViewFinder.dp(this, 21f), ViewFinder.dp(this, 21f));
        binding.completeAction.setBackground(DrawableFactory.roundedRect(ViewFinder.dp(this, 27f), acc));
        binding.completeAction.setBackgroundTintList(ColorStateList.valueOf(acc));
        binding.completeAction.setTextColor(male ? Color.parseColor("#141414") : Color.WHITE);
        // Clearing the state list animator removes the default press elevation animation from the
        // button.
        binding.completeAction.setStateListAnimator(null);
        binding.actionCueCard.setBackground(DrawableFactory.roundedRect(ViewFinder.dp(this, 8f), surface)); binding.actionCueHeading.setTextColor(acc); binding.actionCue.setTextColor(text); binding.auxiliaryPrescription.setTextColor(mutedText); binding.nextAction.setTextColor(acc);
        binding.completionBadge.setBackground(DrawableFactory.strokedRoundedRect(ViewFinder.dp(this, 80f), surface, ViewFinder.dp(this, 6f), acc)); binding.completionBadge.setTextColor(acc);
        binding.completionStats.setBackground(DrawableFactory.roundedRect(ViewFinder.dp(this, 8f), surface));
        for (TextView view : new TextView[]{binding.completionDuration, binding.completionItems, binding.completionStreak}) view.setTextColor(text);
        binding.feedbackQuestion.setTextColor(text); binding.syncStatus.setTextColor(mutedText); binding.feedbackResult.setBackground(DrawableFactory.roundedRect(ViewFinder.dp(this, 10f), Color.parseColor("#1D1E20")));
        binding.finishTraining.setBackground(DrawableFactory.roundedRect(ViewFinder.dp(this, 28f), acc)); binding.finishTraining.setBackgroundTintList(ColorStateList.valueOf(acc)); binding.finishTraining.setTextColor(male ? Color.parseColor("#141414") : Color.WHITE); binding.finishTraining.setStateListAnimator(null);
        setFeedbackIcon(binding.feedbackHard, male ? R.drawable.icon_hard : R.drawable.v130_feeling_hard);
        setFeedbackIcon(binding.feedbackGood, male ? R.drawable.icon_not_bad : R.drawable.v130_feeling_good);
        setFeedbackIcon(binding.feedbackEasy, male ? R.drawable.icon_relaxed : R.drawable.v130_feeling_easy);
        binding.feedbackHard.setTextColor(text); binding.feedbackGood.setTextColor(text); binding.feedbackEasy.setTextColor(text); updatePlaybackControls();
        ViewAccessibility.setHeading(binding.title, true);
        binding.exit.configure("今日训练", gender, false, true, v -> confirmExit());
        DrawableUtils.styleSystemBars(getWindow(), binding.rootView, gender);
        binding.rootView.setBackgroundColor(Color.parseColor(gender == 1 ? "#0E0F11" : "#F8F9FB"));
        // Muting flips the cue player's flag and stops any tone or cue that is already playing.
        // Unmuting only changes the flag and the icon.
        binding.pause.setOnClickListener(v -> togglePause()); binding.sound.setOnClickListener(v -> {
            muted = !muted;
            if (cuePlayer != null) cuePlayer.setMuted(muted);
            if (muted && tone != null) tone.stopTone();
            if (muted) stopCues();
            updatePlaybackControls();
        }); binding.next.setOnClickListener(new TrainingClickListener(this, 0));
        binding.completeAction.setOnClickListener(new TrainingClickListener(this, 1));
        binding.feedbackHard.setOnClickListener(v -> setFeedback("hard"));
        binding.feedbackGood.setOnClickListener(v -> setFeedback("good"));
        binding.feedbackEasy.setOnClickListener(v -> setFeedback("easy"));
        binding.finishTraining.setOnClickListener(v -> finishWithResult());
        // Refitting the timer panel and action image after every layout pass of the scroll area
        // keeps them sized correctly when the available height changes.
        binding.contentScroll.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustTimerHeight());
        // Tapping the sync line acts as a retry: recordCompletion skips creating a second entry
        // for the same operationId but still requests a sync when the owner matches.
        binding.syncStatus.setOnClickListener(v -> {
            if (!skippedRequiredTraining) recordCompletion();
            updateSyncStatus();
        });
        // Each new completion counter revision, including the one recordCompletion posts,
        // refreshes the sync line.
        MyApplication.instance.getAppContainer().completionCounter.changes.observe(this, revision -> updateSyncStatus());
        setBackPressedAction(() -> confirmExit());
        step = Math.min(step, steps.size() - 1);
        showStep();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The intent's gender extra falls back to the cached value, and anything other than 1
        // becomes 2. The theme is set before super.onCreate so that the views inflated afterwards
        // use it.
        gender = getIntent().getIntExtra("v130_gender", MMKV.defaultMMKV().decodeInt("CACHE_SEX")) == 1 ? 1 : 2;
        setTheme(gender == 1 ? R.style.SampleTheme_Male : R.style.SampleTheme_Female);
        // On recreation every session field is restored and the player opens paused; restored then
        // keeps loadSession from applying the preferences copy.
        if (savedInstanceState != null) {
            restored = true;
            sessionSchema = savedInstanceState.getInt("sessionSchema", 1);
            elapsedMs = savedInstanceState.getLong("elapsedMs");
            step = savedInstanceState.getInt("step");
            remaining = savedInstanceState.getInt("remaining");
            muted = savedInstanceState.getBoolean("muted");
            cuePlayedStep = savedInstanceState.getInt("countdownCueStep", -1);
            cueSecond = savedInstanceState.getInt("countdownCueSecond", -1);
            operationId = savedInstanceState.getString("operationId", operationId);
            sessionOwner = savedInstanceState.getString("sessionOwner");
            completionHandled = savedInstanceState.getBoolean("completionHandled");
            feedback = savedInstanceState.getString("feedback", "");
            skippedRequiredTraining = savedInstanceState.getBoolean("skippedRequired");
            skippedRecoveryPhase = savedInstanceState.getBoolean("skippedRecovery");
            paused = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() { super.onResume(); if (!isFinishing() && !paused) startTicking(); }
    @Override
    public final void onPause() {
        stopCues();
        accumulateElapsed();
        // When the screen leaves the foreground, a timed step is paused and its countdown
        // cancelled. Untimed steps and a handled completion keep their paused value.
        if (!steps.isEmpty() && !completionHandled && !steps.get(step).isUntimed()) {
            paused = true; cancelTimer(); updatePlaybackControls();
        }
        cancelVibration();
        super.onPause();
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Elapsed time is folded in first so the saved value includes the running interval; the
        // schema is always written as 2.
        accumulateElapsed(); outState.putLong("elapsedMs", elapsedMs); outState.putInt("step", step); outState.putInt("sessionSchema", 2); outState.putInt("remaining", remaining); outState.putBoolean("muted", muted); outState.putInt("countdownCueStep", cuePlayedStep); outState.putInt("countdownCueSecond", cueSecond); outState.putString("operationId", operationId); outState.putString("sessionOwner", sessionOwner); outState.putString("feedback", feedback); outState.putBoolean("completionHandled", completionHandled); outState.putBoolean("skippedRequired", skippedRequiredTraining); outState.putBoolean("skippedRecovery", skippedRecoveryPhase);
        super.onSaveInstanceState(outState);
    }
    @Override
    public final void onStop() {
        stopCues();
        accumulateElapsed();
        // Saves the position for a later launch unless completion already ran or the user scope
        // changed. Day, schema, step, remaining and elapsed use the day's gender key; the
        // operation ID uses the activity's gender key; the skip flag goes into this activity's own
        // preferences under the operation ID.
        if (mDay != null && !completionHandled && prefs != null && sessionOwner.equals(CompletionOutbox.currentUserScope())) {
            String dayKey = TrainingPrefs.genderKey(mDay.gender);
            prefs.preferences.edit().putString("session_day_" + dayKey, mDay.id).putInt("session_schema_" + dayKey, 2)
                    .putInt("session_step_" + dayKey, step).putInt("session_remaining_" + dayKey, remaining)
                    .putLong("session_elapsed_" + dayKey, elapsedMs).apply();
            prefs.preferences.edit().putString("session_operation_" + TrainingPrefs.genderKey(gender), operationId).apply();
            getPreferences(MODE_PRIVATE).edit().putBoolean(operationId + "/skipped", skippedRequiredTraining).apply();
        }
        // Stopping without finishing pauses a timed step the same way onPause does.
        if (!isFinishing() && !steps.isEmpty() && !steps.get(step).isUntimed()) {
            paused = true; cancelTimer(); updatePlaybackControls();
        }
        cancelVibration();
        super.onStop();
    }
    @Override
    public final void onDestroy() { cancelTimer(); cancelVibration(); if (cuePlayer != null) { cuePlayer.release(); cuePlayer = null; } if (tone != null) { tone.release(); tone = null; } super.onDestroy(); }

    @Override
    public final boolean isSessionLocked() {
        if (mDay != null) {
            boolean member = getMembership().isMember();
            boolean inReview = getAccountViewModel().memberInfo.status == MemberStatus.IN_REVIEW;
            if (ActionLocks.isLocked(mDay.level, mDay.day, member, inReview)) return true;
        }
        return false;
    }

    /**
     * Adds the interval since tickStartedAt and stops the clock, so repeated calls count each
     * interval only once. For example, a start at 10000 ms and a call at 13500 ms add 3500 ms.
     */
    public final void accumulateElapsed() {
        if (tickStartedAt != 0L) {
            elapsedMs += Math.max(0L, SystemClock.elapsedRealtime() - tickStartedAt);
            tickStartedAt = 0L;
        }
    }

    /**
     * Renders steps[step]. It first cancels any timer and cues, then sets progress text and view
     * visibility by step kind, and finally either runs the completion bookkeeping or starts cues,
     * the clock and the countdown.
     */
    public final void showStep() {
        cancelTimer();
        stopCues();
        if (!canShowReview()) return;
        TrainingLayoutBinding binding = (TrainingLayoutBinding) this.binding;
        PlayerStep current = steps.get(step);
        // Progress is the index as a share of the last index. For example, with 21 steps, step 5
        // gives 5*100/20 = 25, and the final step gives 100.
        int progress = steps.size() <= 1 ? 100 : step * 100 / (steps.size() - 1);
        binding.progress.setProgress(progress);
        binding.stepCount.setText(getString(R.string.v130_progress_percent, progress)); binding.phase.setText(current.phase); binding.title.setText(current.title); binding.cue.setText(current.cue); binding.prescription.setText(current.prescription);
        // Type 6 is an auxiliary set, 8 the completion screen and 7 recovery breathing; every
        // other kind, recovery included, shows the timer panel.
        boolean isAction = current.type == 6, isComplete = current.type == 8, isRecovery = current.type == 7, isTimer = !isAction && !isComplete;
        binding.progressGroup.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        binding.timerPanel.setVisibility(isTimer ? View.VISIBLE : View.GONE);
        binding.phase.setVisibility(isAction ? View.VISIBLE : View.GONE);
        binding.title.setVisibility(isTimer ? View.GONE : View.VISIBLE);
        binding.stepCount.setVisibility(View.GONE); binding.cue.setVisibility(isComplete ? View.VISIBLE : View.GONE); binding.auxiliaryPrescription.setVisibility(isAction ? View.VISIBLE : View.GONE); binding.actionCueCard.setVisibility(isAction ? View.VISIBLE : View.GONE); binding.auxiliaryPrescription.setText(current.prescription.split("\n")[0]); binding.actionCue.setText(current.cue);
        binding.completionPanel.setVisibility(isComplete ? View.VISIBLE : View.GONE); binding.finishTraining.setVisibility(isComplete ? View.VISIBLE : View.GONE); binding.nextAction.setVisibility(isComplete || isRecovery ? View.GONE : View.VISIBLE); if (isTimer) binding.nextAction.setText(current.nextAction);
        // For auxiliary sets, the next-action line names the following step, with a recovery step
        // shown by its breathing label. The prescription keeps only the last line, which is the
        // current set number.
        if (isAction && step + 1 < steps.size()) {
            PlayerStep next = steps.get(step + 1);
            binding.nextAction.setText(getString(R.string.v130_next_action, next.type == 7 ? "自然呼吸与完全放松" : next.title));
            String[] lines = current.prescription.split("\n");
            binding.prescription.setText(getString(R.string.v130_follow_demo, lines[lines.length - 1]));
        }
        binding.exit.configure(isComplete ? "训练完成" : "今日训练", gender, false, !isComplete, v -> confirmExit());
        binding.actionImage.setVisibility(isAction ? View.VISIBLE : View.GONE);
        if (isAction) {
            // The auxiliary animation is loaded as a GIF; other steps clear the image so no
            // earlier animation keeps running.
            Glide.with(this).asGif().load(current.imageRes).into(binding.actionImage);
        } else {
            Glide.with(this).clear(binding.actionImage);
        }
        binding.prescription.setVisibility(isAction ? View.VISIBLE : View.GONE);
        binding.timedControls.setVisibility(isTimer && !isRecovery ? View.VISIBLE : View.GONE); binding.completeAction.setVisibility(isAction || isRecovery ? View.VISIBLE : View.GONE); binding.completeAction.setText(isRecovery ? R.string.v130_complete : R.string.v130_complete_set); ViewGroup.LayoutParams actionParams = binding.completeAction.getLayoutParams(); actionParams.height = ViewFinder.dp(this, isRecovery ? 56f : 54f); binding.completeAction.setLayoutParams(actionParams);
        binding.footer.setPadding(ViewFinder.dp(this, 20f), ViewFinder.dp(this, 8f), ViewFinder.dp(this, 20f), ViewFinder.dp(this, 14f));
        LinearLayout.LayoutParams nextParams = (LinearLayout.LayoutParams) binding.nextAction.getLayoutParams();
        nextParams.topMargin = ViewFinder.dp(this, isTimer && !isRecovery ? 8f : 0f);
        binding.nextAction.setLayoutParams(nextParams); binding.contentScroll.post(() -> adjustTimerHeight());
        updatePlaybackControls();
        // Completion runs once because completionHandled latches before recording. Showing this
        // step again after recreation only redraws the summary.
        if (isComplete) {
            accumulateElapsed();
            if (!completionHandled) {
                completionHandled = true;
                if (!skippedRequiredTraining) recordCompletion(); else prefs.clearSession(gender);
            }
            // Counts the auxiliary blocks plus the core training and recovery. For example, two
            // blocks with recovery give 4 items; the day label for level 2, day 3 is (2-1)*5+3 =
            // 8.
            int itemCount = mDay.auxiliaryBlocks.size() + (skippedRecoveryPhase ? 1 : 2);
            binding.title.setText(skippedRequiredTraining ? "本次训练已结束" : "完成今天的训练"); binding.title.setTextSize(26f); String summarySubtitle = skippedRequiredTraining ? getString(R.string.v130_completion_skipped_required) : skippedRecoveryPhase ? getString(R.string.v130_completion_skipped_recovery) : getString(R.string.v130_completion_all, itemCount); binding.cue.setText(getString(R.string.v130_completion_day, (mDay.level - 1) * 5 + mDay.day, summarySubtitle)); binding.completionBadge.setText(skippedRequiredTraining ? "结束" : "完成");
            setStatText(binding.completionDuration, DateUtils.formatElapsedTime(elapsedMs / 1000), "训练时长"); setStatText(binding.completionItems, skippedRequiredTraining ? "未完整完成" : itemCount + " 项", "本次完成"); setStatText(binding.completionStreak, "已完成 " + prefs.completedDays(gender) + " 天", "计划进度");
            updateFeedbackUi(); updateSyncStatus();
            return;
        }
        // Sound plays only while running and unmuted, and never on preparation, rest or
        // auxiliary-preparation steps. Hold and relax use the cue player with different effect
        // IDs; auxiliary and recovery steps get a short tone.
        if (!paused) {
            if (!muted && current.type != 1) {
                if (current.type != 4 && current.type != 5) {
                    if (current.type == 2 || current.type == 3) { if (cuePlayer != null) cuePlayer.playSoundEffect(current.type == 2 ? 3 : 4); } else if (!paused && !muted && tone != null) tone.startTone(current.type == 2 ? 24 : 25, 100);
                }
            }
        }
        // Auxiliary sets always run unpaused, so elapsed time keeps counting while they are
        // performed.
        if (isAction) paused = false;
        if (!paused) startTicking();
        // A positive remaining value is kept, which lets a restored or resumed countdown continue
        // where it stopped instead of restarting.
        if (!current.isUntimed()) { if (remaining <= 0) remaining = current.durationSeconds; updateTimerView(); if (!paused) startCountdown(); }
    }

    /**
     * Ignored after completion. Zeroing remaining makes showStep load the next step's full
     * duration. On the last step the resets still happen, but the index stays the same.
     */
    public final void advanceStep() { if (!canShowReview() || completionHandled) return; cancelTimer(); cancelVibration(); remaining = 0; cueStep = -1; paused = false; if (step + 1 < steps.size()) { step++; showStep(); } }
    /**
     * Idempotent: a clock that is already running keeps its original start time.
     */
    public final void startTicking() { if (tickStartedAt == 0L && !completionHandled) tickStartedAt = SystemClock.elapsedRealtime(); }

    /**
     * A countdown with nothing left advances immediately. Otherwise a new SessionCountdownTimer
     * runs for remaining seconds, so 7 seconds becomes 7000 ms.
     */
    public final void startCountdown() { cancelTimer(); if (remaining <= 0) { advanceStep(); return; } timer = new SessionCountdownTimer(this, remaining * 1000L).start(); }

    /**
     * Untimed steps and the completion screen ignore the toggle. Pausing folds the running
     * interval into elapsedMs and silences cues and vibration; resuming restarts the clock and a
     * countdown from the current remaining value.
     */
    public final void togglePause() {
        if (!canShowReview() || completionHandled || steps.get(step).isUntimed()) return;
        paused = !paused;
        if (paused) { accumulateElapsed(); cancelTimer(); cancelVibration(); stopCues(); } else { startTicking(); startCountdown(); }
        updatePlaybackControls();
    }

    /**
     * Picks the icons by gender and state, labels the pause button with the current phase, and
     * ends by refreshing the timer panel, which untimed steps skip.
     */
    public final void updatePlaybackControls() {
        TrainingLayoutBinding binding = (TrainingLayoutBinding) this.binding;
        binding.pause.setImageResource(gender == 1 ? (paused ? R.drawable.icon_play_man : R.drawable.icon_pause_man) : (paused ? R.drawable.icon_play : R.drawable.icon_pause));
        binding.sound.setImageResource(gender == 1 ? (muted ? R.drawable.icon_mute_man : R.drawable.icon_vocal_man) : (muted ? R.drawable.icon_mute : R.drawable.icon_vocal));
        binding.pause.setContentDescription(paused ? "继续训练" : "暂停训练");
        if (!steps.isEmpty()) { String name = steps.get(step).phase; binding.pause.setContentDescription((paused ? "继续" : "暂停") + name); ViewAccessibility.setStateDescription(binding.pause, paused ? "已暂停" : "进行中"); }
        binding.sound.setContentDescription(muted ? "开启提示音与震动" : "关闭提示音与震动");
        updateTimerView();
    }

    public final void updateTimerView() {
        if (steps.isEmpty()) return;
        PlayerStep current = steps.get(step);
        if (current.isUntimed()) return;
        TrainingLayoutBinding binding = (TrainingLayoutBinding) this.binding;
        // Default action label by kind; paused and recovery states replace it below.
        String hint = current.type == 1 || current.type == 5 ? "准备" : current.type == 2 ? "收紧" : current.type == 3 ? "放松" : "休息";
        V130TrainingTimerView timerView = binding.timerPanel;
        boolean recovery = current.type == 7;
        // Relax steps get a dimmed ring stroke only while running.
        boolean dimmed = current.type == 3 && !paused;
        View.OnClickListener resumeListener = v -> togglePause();
        // Restyle only when gender, recovery mode or relax dimming changed since the last update
        if (timerView.appliedGender != gender || timerView.appliedRecovery != recovery || timerView.appliedDimmed != dimmed) {
            timerView.appliedGender = gender;
            timerView.appliedRecovery = recovery;
            timerView.appliedDimmed = dimmed;
            timerView.setPadding(0, timerView.dp(recovery ? 10 : 12), 0, 0);
            timerView.phaseText.setTextSize(recovery ? 15f : 16f);
            timerView.titleText.setTextSize(recovery ? 23f : 24f);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) timerView.titleText.getLayoutParams();
            titleParams.topMargin = timerView.dp(recovery ? 16 : 20);
            timerView.titleText.setLayoutParams(titleParams);
            LinearLayout.LayoutParams prescriptionParams = (LinearLayout.LayoutParams) timerView.prescriptionText.getLayoutParams();
            prescriptionParams.topMargin = timerView.dp(recovery ? 12 : 11);
            timerView.prescriptionText.setLayoutParams(prescriptionParams);
            boolean male = gender == 1;
            int accent = Color.parseColor(male ? "#FFC252" : "#59D8C6");
            int text = Color.parseColor(male ? "#F5F7FC" : "#353B55");
            int secondary = Color.parseColor(male ? "#9196A3" : "#757D91");
            int ringStroke = recovery ? accent : Color.parseColor(dimmed ? "#6B707A" : male ? "#574729" : "#E8F8F4");
            int ringFill = recovery ? Color.parseColor(male ? "#1F2124" : "#FFFFFF") : accent;
            timerView.phaseText.setTextColor(accent);
            timerView.titleText.setTextColor(text);
            timerView.prescriptionText.setTextColor(secondary);
            timerView.cueText.setTextColor(secondary);
            timerView.countdownText.setTextColor(recovery ? accent : male ? Color.parseColor("#0D0D0D") : Color.WHITE);
            timerView.actionText.setTextColor(recovery ? text : male ? Color.parseColor("#0D0D0D") : Color.WHITE);
            timerView.actionText.setTextSize(recovery ? 15f : 18f);
            timerView.actionText.setTypeface(Typeface.DEFAULT, recovery ? Typeface.NORMAL : Typeface.BOLD);
            int ringSize = recovery ? 200 : 204;
            LinearLayout.LayoutParams ringParams = (LinearLayout.LayoutParams) timerView.timerCircle.getLayoutParams();
            ringParams.width = timerView.dp(ringSize);
            ringParams.height = timerView.dp(ringSize);
            ringParams.topMargin = timerView.dp(recovery ? 44 : 42);
            timerView.timerCircle.setLayoutParams(ringParams);
            timerView.timerCircle.setBackground(DrawableFactory.strokedRoundedRect(timerView.dp(ringSize / 2), ringFill, timerView.dp(recovery ? 6 : 10), ringStroke));
            timerView.timerCircle.setPadding(timerView.dp(16), timerView.dp(16), timerView.dp(16), timerView.dp(16));
            timerView.recoveryHint.setBackground(DrawableFactory.roundedRect(timerView.dp(8), Color.parseColor(male ? "#1B1C1F" : "#FFFFFF")));
            ((TextView) timerView.findViewById(R.id.recovery_hint_title)).setTextColor(accent);
            timerView.recoveryHintText.setTextColor(text);
        }
        Context context = timerView.getContext();
        // The breathing calculation works only within 0 to 60 seconds, the length of the recovery
        // step.
        int clamped = Math.max(0, Math.min(60, remaining));
        // Recovery breathing alternates inhale and exhale every 4 seconds
        boolean inhaling = (60 - clamped) / 4 % 2 == 0;
        timerView.phaseText.setText(paused ? context.getString(R.string.player_paused) : current.phase);
        timerView.titleText.setText(current.title);
        String prescription = current.prescription;
        if (recovery) prescription = context.getString(R.string.player_remaining, DateUtils.formatElapsedTime(remaining));
        timerView.prescriptionText.setText(prescription);
        timerView.countdownText.setTextSize(paused ? 30f : recovery ? 34f : 54f);
        timerView.countdownText.setText(paused ? context.getString(R.string.player_pause) : recovery ? context.getString(inhaling ? R.string.player_inhale : R.string.player_exhale) : String.valueOf(remaining));
        if (paused) {
            hint = context.getString(R.string.player_tap_resume);
        } else if (recovery) {
            // Seconds left in the current 4 second breath. For example, at remaining 57, (60-57)/4
            // = 0 is even, so the screen shows inhale with min(57, 4-3) = 1 second; at 52, 8/4 = 2
            // is even again, with 4 seconds.
            hint = context.getString(R.string.player_seconds, Math.min(clamped, 4 - (60 - clamped) % 4));
        }
        timerView.actionText.setText(hint);
        timerView.cueText.setText(paused ? context.getString(R.string.player_pause_hint) : current.cue);
        timerView.cueText.setVisibility(recovery ? View.GONE : View.VISIBLE);
        timerView.recoveryHint.setVisibility(recovery ? View.VISIBLE : View.GONE);
        timerView.recoveryHintText.setText(!paused ? inhaling ? R.string.player_inhale_hint : R.string.player_exhale_hint : R.string.player_pause_hint);
        // The ring acts as a resume button only while paused; otherwise it loses its listener,
        // clickability and focus.
        timerView.timerCircle.setOnClickListener(paused ? resumeListener : null);
        timerView.timerCircle.setClickable(paused);
        timerView.timerCircle.setFocusable(paused);
        // The spoken description combines the countdown text and the action text that were set
        // just above.
        timerView.timerCircle.setContentDescription(context.getString(R.string.player_timer_accessibility, timerView.countdownText.getText(), timerView.actionText.getText()));
    }

    /**
     * After completion it finishes with the result immediately. Otherwise it freezes the session
     * and asks: continue or cancel restores the earlier paused state and, if running, restarts the
     * clock and the countdown from remaining; confirm finishes without setting a result.
     */
    public final void confirmExit() {
        if (completionHandled) { finishWithResult(); return; }
        boolean wasPaused = paused;
        paused = true;
        stopCues();
        accumulateElapsed();
        cancelTimer();
        cancelVibration();
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("结束本次训练？");
        builder.setMessage("现在退出不会记录完成进度。");
        builder.setNegativeButton("继续训练", (dialog, which) -> {
            paused = wasPaused;
            if (!paused) { startTicking(); if (!steps.isEmpty() && !steps.get(step).isUntimed()) startCountdown(); }
            updatePlaybackControls();
        });
        builder.setPositiveButton("结束训练", (dialog, which) -> finish());
        builder.setOnCancelListener(dialog -> {
            paused = wasPaused;
            if (!paused) { startTicking(); if (!steps.isEmpty() && !steps.get(step).isUntimed()) startCountdown(); }
            updatePlaybackControls();
        });
        builder.create().show();
    }

    /**
     * Writes the completion once per operationId and then requests a sync. Plan progress and
     * counters change only when a new entry was saved.
     */
    public final void recordCompletion() {
        String currentOwner = CompletionOutbox.currentUserScope();
        // A session started by another user scope records nothing and does not sync.
        if (!sessionOwner.equals(currentOwner)) return;
        // An existing entry for this operation means the completion is already stored, so only the
        // sync below runs.
        if (outbox.findByOperationId(sessionOwner, operationId) == null) {
            V130CompletionJournalEntry pending = new V130CompletionJournalEntry();
            pending.owner = sessionOwner; pending.operationId = operationId; pending.gender = gender;
            pending.level = mDay.level; pending.day = mDay.day;
            // Seconds are capped at Integer.MAX_VALUE. storageDay is derived from the completion
            // time in the device time zone.
            pending.seconds = (int) Math.min(Integer.MAX_VALUE, elapsedMs / 1000L); pending.completedAt = System.currentTimeMillis(); pending.storageDay = DateUtil.dayIndex(pending.completedAt, TimeZone.getDefault());
            // A failed save stops here, before any progress change or sync, so tapping the sync
            // line can retry it.
            if (!outbox.save(pending)) return;
            SharedPreferences preferences = prefs.preferences;
            int dayGender = mDay.gender;
            int completedDays = prefs.completedDays(dayGender);
            // Zero-based plan day with five days per level. For example, level 2, day 3 gives 7;
            // if 7 days were already completed the count becomes 8, and it never goes above 50.
            int dayIndex = (mDay.level - 1) * 5 + mDay.day - 1;
            // Progress advances only when this day is exactly the next unfinished one, so
            // replaying an earlier day leaves the count unchanged.
            if (dayIndex >= completedDays && dayIndex == completedDays) {
                preferences.edit().putInt(TrainingPrefs.genderKey(dayGender), Math.min(50, completedDays + 1)).apply();
            }
            // Stores the date, day index and seconds of the latest completion and drops the saved
            // session day, so the run is not offered for resume.
            preferences.edit().putString("date_" + TrainingPrefs.genderKey(dayGender), TrainingPrefs.todayKey())
                    .putInt("last_" + TrainingPrefs.genderKey(dayGender), dayIndex)
                    .putLong("elapsed_" + TrainingPrefs.genderKey(dayGender), Math.max(0L, pending.seconds))
                    .remove("session_day_" + TrainingPrefs.genderKey(dayGender)).apply();
            prefs.clearSession(gender);
            CounterStore counter = MyApplication.instance.getAppContainer().completionCounter;
            // Bumping the shared counter publishes a new revision to its observers, including this
            // screen's sync line.
            long revision = counter.value.incrementAndGet();
            counter.changes.setValue(revision);
        }
        MyApplication.instance.getAppContainer().completionSync.sync(this);
    }

    /**
     * Feedback is accepted only after completion and is also written into the stored entry when
     * one exists.
     */
    public final void setFeedback(String value) {
        if (!completionHandled) return;
        feedback = value;
        V130CompletionJournalEntry pending = outbox.findByOperationId(sessionOwner, operationId);
        if (pending != null) { pending.feedback = value; outbox.save(pending); }
        updateFeedbackUi();
    }

    /**
     * Empty feedback shows the question and the three buttons. A chosen value hides them and shows
     * one result line whose text and end icon follow the choice; any value other than hard or easy
     * is shown as good.
     */
    public final void updateFeedbackUi() { TrainingLayoutBinding binding = (TrainingLayoutBinding) this.binding; boolean visible = feedback.isEmpty(); binding.feedbackGroup.setVisibility(visible ? View.VISIBLE : View.GONE); binding.feedbackQuestion.setVisibility(visible ? View.VISIBLE : View.GONE); binding.feedbackResult.setVisibility(visible ? View.GONE : View.VISIBLE); binding.feedbackResult.setText("hard".equals(feedback) ? "辛苦了，完成就很棒" : "easy".equals(feedback) ? "状态不错，保持节奏" : "很好，继续保持"); int iconRes = "hard".equals(feedback) ? (gender == 1 ? R.drawable.icon_hard : R.drawable.v130_feeling_hard) : "easy".equals(feedback) ? (gender == 1 ? R.drawable.icon_relaxed : R.drawable.v130_feeling_easy) : (gender == 1 ? R.drawable.icon_not_bad : R.drawable.v130_feeling_good); Drawable icon = DrawableUtils.loadDrawable(this, iconRes); if (icon != null) icon.setBounds(0, 0, ViewFinder.dp(this, 42f), ViewFinder.dp(this, 42f)); binding.feedbackResult.setCompoundDrawables(null, null, icon, null); binding.feedbackResult.setOnClickListener(v -> {}); }

    /**
     * Checks in order: a skipped run, an entry that was not saved, synced, saved locally for a
     * user_ scope awaiting sync, and otherwise a plain local save.
     */
    public final void updateSyncStatus() { TrainingLayoutBinding binding = (TrainingLayoutBinding) this.binding; V130CompletionJournalEntry pending = outbox.findByOperationId(sessionOwner, operationId); binding.syncStatus.setText(skippedRequiredTraining ? "跳过了训练阶段，本次不推进计划等级" : pending == null ? "记录尚未保存，点击重试" : pending.synced ? "训练记录已同步" : sessionOwner.startsWith("user_") ? "记录已保存在本机，待同步 · 点击重试" : "本地训练记录已保存"); }

    /**
     * Returns completed as the opposite of skippedRequiredTraining, together with the chosen
     * feedback; it does nothing before completion.
     */
    public final void finishWithResult() {
        if (!completionHandled) return;
        Intent result = new Intent(); result.putExtra("v130_completed", !skippedRequiredTraining); result.putExtra("v130_feedback", feedback); setResult(RESULT_OK, result); finish();
    }

    public final void cancelTimer() { if (timer != null) { timer.cancel(); timer = null; } }

    public final void stopCues() {
        if (cuePlayer != null) cuePlayer.stop();
        if (tone != null) tone.stopTone();
    }

    public final void cancelVibration() { if (vibrator != null) vibrator.cancel(); }
    /**
     * Formats a set as its hold and relax seconds plus the repetition count, for the preparation
     * screen and next-set previews.
     */
    public final String describeSet(ExerciseSet set) { return getString(R.string.player_core_set_summary, getString(R.string.player_core_prescription, set.holdSeconds, set.relaxSeconds), set.repetitions); }
    /**
     * Names the next set when one follows. After the last set it names the first auxiliary block
     * with its repetitions, or recovery when there are no blocks.
     */
    public final String buildNextActionText(TrainingDay day, int exerciseIndex) { List<ExerciseSet> sets = day.exerciseSets; List<AuxiliaryBlock> aux = day.auxiliaryBlocks;
        if (exerciseIndex + 1 < sets.size()) return getString(R.string.player_next_set, describeSet(sets.get(exerciseIndex + 1)));
        String action = getString(R.string.player_recovery_title); if (!aux.isEmpty()) { AuxiliaryBlock block = aux.get(0); action = block.action.name + " · " + (block.perSide ? "左右各 " : "") + block.repsPerSet + " 次"; } return getString(R.string.v130_next_action, action); }
    /**
     * Gives the timer panel the scroll height minus root padding and progress bar. On auxiliary
     * steps it sizes the image to the space left after the other visible children and margins,
     * kept between 120dp and 250dp; for example, at density 1, 800 - 500 = 300 is cut to 250.
     */
    public final void adjustTimerHeight() { TrainingLayoutBinding binding = (TrainingLayoutBinding) this.binding; if (binding.timerPanel.getVisibility() == View.VISIBLE) { int available = binding.contentScroll.getHeight() - binding.root.getPaddingTop() - binding.root.getPaddingBottom() - binding.progressGroup.getMeasuredHeight(); binding.timerPanel.setAvailableHeight(available); } if (steps.isEmpty() || steps.get(step).type != 6) return; int reserved = binding.root.getPaddingTop() + binding.root.getPaddingBottom(); for (int childIndex = 0; childIndex < binding.root.getChildCount(); childIndex++) { View child = binding.root.getChildAt(childIndex); if (child.getVisibility() == View.GONE) continue; LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams(); reserved += params.topMargin + params.bottomMargin + (child == binding.actionImage ? 0 : child.getMeasuredHeight()); } int targetHeight = Math.max(ViewFinder.dp(this, 120f), Math.min(ViewFinder.dp(this, 250f), binding.contentScroll.getHeight() - reserved)); ViewGroup.LayoutParams params = binding.actionImage.getLayoutParams(); if (params.height != targetHeight) { params.height = targetHeight; binding.actionImage.setLayoutParams(params); } }
    /**
     * Bolds the value and shows the label below it at 12sp in the secondary color. For example,
     * for value "12:34" the bold span covers characters 0 to 5 and the label starts at 6, after
     * the newline.
     */
    public final void setStatText(TextView view, String value, String label) { SpannableString text = new SpannableString(value + "\n" + label); text.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), 0); text.setSpan(new AbsoluteSizeSpan(12, true), value.length() + 1, text.length(), 0); text.setSpan(new ForegroundColorSpan(Color.parseColor(gender == 1 ? "#9196A3" : "#757D91")), value.length() + 1, text.length(), 0); view.setText(text); }
    /**
     * Places a 42dp icon above the label and makes the view focusable.
     */
    public final void setFeedbackIcon(TextView view, int res) { Drawable icon = DrawableUtils.loadDrawable(this, res); if (icon != null) icon.setBounds(0, 0, ViewFinder.dp(this, 42f), ViewFinder.dp(this, 42f)); view.setCompoundDrawables(null, icon, null, null); view.setFocusable(true); }
}
