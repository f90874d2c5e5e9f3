/*
 * Routes clicks from many screens through one listener: kind picks a case in onClick, and target
 * is cast to the type that case expects. A kind paired with the wrong target therefore fails with
 * ClassCastException only when clicked. Most cases close a screen or dialog or move a
 * questionnaire forward. The larger ones restyle filter chips, step a countdown state, route the
 * home plan card to the right training screen, and persist a gender choice before opening a
 * questionnaire. Kinds without their own case, such as 11 to 15, fall to the default branch.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.AboutPCActivity2;
import com.zenlano.kegel.ui.activity.AboutUsActivity;
import com.zenlano.kegel.ui.activity.ChecklistActivity;
import com.zenlano.kegel.ui.activity.GenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;
import com.zenlano.kegel.ui.activity.PersonalInfoActivity;
import com.zenlano.kegel.ui.activity.RecordActivity;
import com.zenlano.kegel.ui.activity.SexActivity;
import com.zenlano.kegel.ui.activity.V130ActionDetailActivity;
import com.zenlano.kegel.ui.activity.V130TrainingActivity;
import com.zenlano.kegel.ui.activity.V130TrainingPrepareActivity;
import com.zenlano.kegel.ui.activity.WomanGenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.tencent.mmkv.MMKV;

/**
 * Shared click listener: {@code kind} selects the handler, {@code target} is the object the handler acts on.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Kinds 0 to 10 and 16 to 20 have their own cases; every other value, including negatives,
     * reaches default.
     */
    public final int    kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((AboutPCActivity2) target).finish();
                return;
            case 1:
                ((AboutUsActivity) target).finish();
                return;
            case 2: {
                // A null activity leaves the click without effect.
                WomanQuestionnaireActivity questionnaire = ((HeightFragment) target).activity;
                if (questionnaire != null) {
                    questionnaire.advanceStep();
                }
                return;
            }
            case 3:
                ((ChecklistActivity) target).finish();
                return;
            case 4: {
                // Select the tapped chip and restyle every chip in the container
                CourseFragment selector = (CourseFragment) target;
                // String.valueOf turns a null tag into "null", and the equals test below only
                // matches chips whose tag is a String with the same text.
                selector.selectedFilter = String.valueOf(v.getTag());
                for (int i = 0; i < selector.binding.filterGroup.getChildCount(); i++) {
                    // Every child of filterGroup must be a TextView or the cast throws.
                    TextView chip = (TextView) selector.binding.filterGroup.getChildAt(i);
                    boolean selected = selector.selectedFilter.equals(chip.getTag());
                    chip.setSelected(selected);
                    int themeMode = selector.themeMode;
                    // Selected chips get #141414 in theme mode 1 and -1, which is opaque white,
                    // otherwise. Unselected chips get #A1A1A1 in mode 1 and #757D91 otherwise.
                    chip.setTextColor(selected ? themeMode == 1 ? Color.parseColor("#141414") : -1
                            : Color.parseColor(themeMode == 1 ? "#A1A1A1" : "#757D91"));
                    // Background is a rounded rectangle of radius dp(14), using the accent color
                    // when selected, else #1E1E1E in mode 1 and #FFFFFF otherwise.
                    chip.setBackground(DrawableUtils.roundedRect(selector.dp(14),
                            selected ? selector.accentColor() : Color.parseColor(selector.themeMode == 1 ? "#1E1E1E" : "#FFFFFF")));
                    if (selected) {
                        // Passing false lets the parent scroll the selected chip into view without
                        // forcing an immediate jump.
                        chip.requestRectangleOnScreen(new Rect(0, 0, chip.getWidth(), chip.getHeight()), false);
                    }
                }
                // Runs once, after all chips are restyled, using the new selectedFilter.
                selector.applyFilters();
                return;
            }
            case 5: {
                GenerateSolutionActivity generateSolutionActivity = (GenerateSolutionActivity) target;
                // Open membership dialogs are dismissed before the activity finishes.
                MembershipDialogs.dismissDialogs(generateSolutionActivity);
                generateSolutionActivity.finish();
                return;
            }
            case 6: {
                WomanQuestionnaireActivity questionnaire = ((WeekFragment) target).questionnaire;
                if (questionnaire != null) {
                    questionnaire.advanceStep();
                }
                return;
            }
            case 7: {
                CountdownController controller = ((LongStepFragment) target).countdown.controller;
                ActionQueue queue = controller.queue;
                QuestionnaireState state = controller.currentState();
                // elapsedRealtime is monotonic, so the timestamp passed to buildState is
                // unaffected by wall-clock changes.
                long now = SystemClock.elapsedRealtime();
                queue.getClass();
                // The current state is validated before any transition is chosen.
                ActionQueue.validate(state, 2);
                int code = state.code();
                QuestionnaireStateBuilder options = new QuestionnaireStateBuilder(state);
                // When unlocked, code 50021 moves to a new state built with 5001 and the current
                // time; when locked, it is only marked acknowledged. Code 5002 is marked
                // acknowledged. Any other code re-applies the unchanged state.
                switch (code) {
                    case 50021:
                        if (!state.locked) {
                            state = ActionQueue.buildState(options, 5001, 1, now);
                            break;
                        }
                        options.acknowledged = true;
                        state = new QuestionnaireState(options);
                        break;
                    case 5002:
                        options.acknowledged = true;
                        state = new QuestionnaireState(options);
                        break;
                    default:
                }
                controller.apply(state);
                return;
            }
            case 8: {
                HomeFragment homeFragment = (HomeFragment) target;
                // The plan card is rebound on every click before any route is chosen.
                homeFragment.bindPlanCard();
                // Only the key's presence is checked; without CACHE_ASSESS_COMPLETE the
                // questionnaire opens and no other branch runs.
                if (!homeFragment.kvStore.contains("CACHE_ASSESS_COMPLETE")) {
                    homeFragment.openQuestionnaire();
                    return;
                }
                if (homeFragment.journalStore.isComplete(homeFragment.currentGender())) {
                    homeFragment.startActivity(new Intent(homeFragment.requireContext(), RecordActivity.class));
                    return;
                }
                // A day that already has a session opens training directly; otherwise the prepare
                // screen opens, with day and gender as extras either way.
                Intent intent = new Intent(homeFragment.requireContext(), homeFragment.journalStore.hasSession(homeFragment.currentPlan) ? V130TrainingActivity.class : V130TrainingPrepareActivity.class);
                intent.putExtra("v130_training_day", homeFragment.currentPlan);
                intent.putExtra("v130_gender", homeFragment.currentGender());
                // locked is true only for the IN_REVIEW status.
                boolean locked = homeFragment.memberInfo().state.status == MemberStatus.IN_REVIEW;
                TrainingDay plan = homeFragment.currentPlan;
                // Unlocked days start directly; locked days open the membership page with the training intent
                if (ActionLocks.isUnlocked(plan.week, plan.dayNumber, false, locked)) {
                    homeFragment.startActivity(intent);
                } else {
                    MembershipDialogs.showMembership(homeFragment.requireContext(), intent, false);
                }
                return;
            }
            case 9:
                ((PersonalInfoActivity) target).finish();
                return;
            case 10:
                ((PersonalizedRecommendationDialog) target).dismissNow();
                return;
            case 16: {
                SexActivity activity = (SexActivity) target;
                GenderSelection selection = activity.viewModel.selection;
                // An invalid gender makes the click do nothing.
                if (GenderRules.isValid(selection.gender)) {
                    // An already confirmed selection skips persistence and goes straight to the
                    // launch.
                    if (!selection.confirmed) {
                        GenderStore store = activity.store;
                        int gender = selection.gender;
                        MMKV kv = store.kv;
                        // Persist the selected gender; a failed write aborts with a toast
                        if ((GenderRules.isValid(gender) && kv.encode("CACHE_SEX_SELECT", false) && kv.encode("CACHE_SEX", gender))
                                ? !kv.encode("CACHE_SEX_SELECT", true) : true) {
                            // Reached when the gender is invalid or any of the three writes
                            // returns false. The select flag is written false before the gender
                            // and true only after it, so a sequence stopped midway leaves the flag
                            // false.
                            ToastUtils.show(R.string.gender_persistence_failed);
                            return;
                        }
                        GenderSelectionController viewModel = activity.viewModel;
                        GenderSelection current = viewModel.selection;
                        // Re-reads the selection from the view model; if it is absent or invalid,
                        // the questionnaire is not launched.
                        if (!GenderRules.hasSelection(current) || !GenderRules.isValid(current.gender)) {
                            Failures.illegalState("A valid gender must be selected before confirmation");
                            return;
                        }
                        if (!current.confirmed) {
                            // A confirmed copy replaces the selection and is stored in saved state
                            // under the onboarding key.
                            current = new GenderSelection(current.gender, true);
                        }
                        viewModel.selection = current;
                        viewModel.savedState.put(current, "onboarding.gender.selection.state");
                        // Re-read so the launch below uses the stored, confirmed selection.
                        selection = activity.viewModel.selection;
                        activity.applyState(selection);
                    }
                    // Gender 1 opens the man questionnaire; every other valid gender opens the
                    // woman questionnaire.
                    Class<?> questionnaireClass = selection.gender == 1 ? ManQuestionnaireActivity.class : WomanQuestionnaireActivity.class;
                    activity.resultLauncher.launch(new Intent(activity, questionnaireClass));
                }
                return;
            }
            case 17:
                ((ShareDialogFragment) target).dismiss();
                return;
            case 18:
                ((V130ActionDetailActivity) target).finish();
                return;
            case 19: {
                WomanQuestionnaireActivity questionnaire = ((WeightFragment) target).activity;
                if (questionnaire != null) {
                    questionnaire.advanceStep();
                }
                return;
            }
            case 20: {
                WomanGenerateSolutionActivity womanGenerateSolutionActivity = (WomanGenerateSolutionActivity) target;
                MembershipDialogs.dismissDialogs(womanGenerateSolutionActivity);
                womanGenerateSolutionActivity.finish();
                return;
            }
            default: {
                WomanQuestionnaireActivity questionnaireActivity = (WomanQuestionnaireActivity) target;
                // A completed questionnaire is not finished by this click.
                if (!questionnaireActivity.questionnaireViewModel.isCompleted()) {
                    questionnaireActivity.finish();
                }
                return;
            }
        }
    }
}
