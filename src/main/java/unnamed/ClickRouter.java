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
     * Any value outside 0 to 20 falls to the default branch, which casts target to
     * WomanQuestionnaireActivity.
     */
    public final int    kind;
    public final Object target;

    /**
     * Target must have the type that kind's branch casts to; a mismatch throws ClassCastException
     * on the first click, not here.
     */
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
                // A null questionnaire makes the tap do nothing.
                WomanQuestionnaireActivity questionnaire = ((HeightFragment) target).questionnaire;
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
                ChipSelector selector = (ChipSelector) target;
                // A null tag becomes the text "null", and String.equals matches only String tags,
                // so chips with non-String tags never show as selected.
                selector.selectedTag = String.valueOf(v.getTag());
                for (int i = 0; i < ((ChipSelectorBinding) selector.binding).chipContainer.getChildCount(); i++) {
                    // Every child of chipContainer must be a TextView or the cast throws.
                    TextView chip = (TextView) ((ChipSelectorBinding) selector.binding).chipContainer.getChildAt(i);
                    boolean selected = selector.selectedTag.equals(chip.getTag());
                    chip.setSelected(selected);
                    int themeMode = selector.themeMode;
                    // themeMode 1 uses one palette and any other value uses the other; -1 is
                    // opaque white.
                    chip.setTextColor(selected ? themeMode == 1 ? Color.parseColor("#141414") : -1
                            : Color.parseColor(themeMode == 1 ? "#A1A1A1" : "#757D91"));
                    chip.setBackground(DrawableUtils.roundedRect(selector.dp(14),
                            selected ? selector.accentColor() : Color.parseColor(selector.themeMode == 1 ? "#1E1E1E" : "#FFFFFF")));
                    if (selected) {
                        // The rect is in the chip's own coordinates, so the selected chip is
                        // scrolled into view.
                        chip.requestRectangleOnScreen(new Rect(0, 0, chip.getWidth(), chip.getHeight()), false);
                    }
                }
                // Runs once per tap, after every chip has been restyled.
                selector.onSelectionChanged();
                return;
            }
            case 5: {
                GenerateSolutionActivity generateSolutionActivity = (GenerateSolutionActivity) target;
                // Dialogs are dismissed before the activity finishes.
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
                StateController controller = ((LongStepFragment) target).countdown.controller;
                ActionQueue queue = controller.queue;
                QuestionnaireState state = controller.currentState();
                // Monotonic time that keeps counting during sleep and ignores wall-clock changes.
                long now = SystemClock.elapsedRealtime();
                // Throws NullPointerException here if queue is null.
                queue.getClass();
                ActionQueue.validate(state, 2);
                int code = state.code();
                RequestOptions options = new RequestOptions(state);
                // Code 50021 with an unlocked state is rebuilt through buildState; a locked 50021
                // or a 5002 is marked acknowledged; any other code keeps the state unchanged.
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
                // Applied on every path, including codes that leave the state unchanged.
                controller.apply(state);
                return;
            }
            case 8: {
                HomeFragment homeFragment = (HomeFragment) target;
                // The plan card is rebound before any navigation choice.
                homeFragment.bindPlanCard();
                // Until the assessment flag exists, the card opens the questionnaire.
                if (!homeFragment.kvStore.contains("CACHE_ASSESS_COMPLETE")) {
                    homeFragment.openQuestionnaire();
                    return;
                }
                // A complete journal for the current gender opens records instead of training.
                if (homeFragment.journalStore.isComplete(homeFragment.currentGender())) {
                    homeFragment.startActivity(new Intent(homeFragment.requireContext(), RecordActivity.class));
                    return;
                }
                // An existing session for the plan goes straight to training; otherwise the
                // prepare screen opens.
                Intent intent = new Intent(homeFragment.requireContext(), homeFragment.journalStore.hasSession(homeFragment.currentPlan) ? V130TrainingActivity.class : V130TrainingPrepareActivity.class);
                intent.putExtra("v130_training_day", homeFragment.currentPlan);
                intent.putExtra("v130_gender", homeFragment.currentGender());
                // Only IN_REVIEW counts as locked here.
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
            case 11: {
                MediaRouteController controller = (MediaRouteController) target;
                // Each tap toggles the expanded state.
                controller.setExpanded(!controller.expanded);
                return;
            }
            case 12: {
                MediaRouteController controller = ((TrackMenu) target).controller;
                MediaPlayerApi player = controller.player;
                // Acts only when a player exists and reports command 29 as available; otherwise
                // the dialog stays open.
                if (player != null && ((MediaPlayerImpl) player).isCommandAvailable(29)) {
                    TrackParameters parameters = ((MediaPlayerImpl) controller.player).getTrackSelectionParameters();
                    MediaPlayerApi currentPlayer = controller.player;
                    SelectorParameters selectorParameters = (SelectorParameters) parameters;
                    SelectorParametersBuilder builder = new SelectorParametersBuilder(selectorParameters);
                    // Overrides for type 1 are cleared and the type is re-enabled, then slot 1 of
                    // trackNames shows the auto label.
                    builder.clearOverridesOfType(1);
                    builder.setTrackTypeDisabled(1, false);
                    TrackParameters updated = builder.build();
                    ((MediaPlayerImpl) currentPlayer).setTrackSelectionParameters(updated);
                    controller.trackNames.names[1] = controller.getResources().getString(R.string.exo_track_selection_auto);
                    controller.dialog.dismiss();
                }
                return;
            }
            case 13: {
                MenuSelection menuSelection = (MenuSelection) target;
                MediaRouteController controller = menuSelection.controller;
                int selectedIndex = menuSelection.getSelectedIndex();
                View anchor = controller.anchorView;
                // Indices 0 and 1 open a submenu anchored at anchorView; any other index closes
                // the dialog.
                switch (selectedIndex) {
                    case 0:
                        controller.showItem(controller.audioItem, anchor);
                        return;
                    case 1:
                        controller.showItem(controller.videoItem, anchor);
                        return;
                    default:
                        controller.dialog.dismiss();
                        return;
                }
            }
            case 14: {
                MediaRouteController controller = ((TrackMenu) target).controller;
                MediaPlayerApi player = controller.player;
                if (player != null && ((MediaPlayerImpl) player).isCommandAvailable(29)) {
                    TrackParameters parameters = ((MediaPlayerImpl) controller.player).getTrackSelectionParameters();
                    MediaPlayerApi currentPlayer = controller.player;
                    SelectorParameters selectorParameters = (SelectorParameters) parameters;
                    SelectorParametersBuilder builder = new SelectorParametersBuilder(selectorParameters);
                    // Type 3 overrides are cleared and the language, role and selection
                    // preferences are reset together.
                    builder.clearOverridesOfType(3);
                    builder.resetTextLanguages();
                    builder.resetTextRoleFlags();
                    builder.resetTextSelectionFlags();
                    TrackParameters updated = builder.build();
                    ((MediaPlayerImpl) currentPlayer).setTrackSelectionParameters(updated);
                    controller.dialog.dismiss();
                }
                return;
            }
            case 15: {
                OverflowController overflowController = (OverflowController) target;
                overflowController.prepare();
                // prepare runs before either animator; clicks from any other id only run prepare.
                if (v.getId() == R.id.exo_overflow_show) {
                    overflowController.showAnimator.start();
                } else if (v.getId() == R.id.exo_overflow_hide) {
                    overflowController.hideAnimator.start();
                }
                return;
            }
            case 16: {
                SexActivity activity = (SexActivity) target;
                GenderSelection selection = activity.viewModel.selection;
                // An invalid gender makes the tap do nothing.
                if (GenderRules.isValid(selection.gender)) {
                    if (!selection.confirmed) {
                        GenderStore store = activity.store;
                        int gender = selection.gender;
                        MMKV kv = store.kv;
                        // Persist the selected gender; a failed write aborts with a toast
                        if ((GenderRules.isValid(gender) && kv.j("CACHE_SEX_SELECT", false) && kv.h(gender, "CACHE_SEX"))
                                ? !kv.j("CACHE_SEX_SELECT", true) : true) {
                            ToastUtils.show(R.string.gender_persistence_failed);
                            return;
                        }
                        GenderViewModel viewModel = activity.viewModel;
                        GenderSelection current = viewModel.selection;
                        // The selection is checked again after the write; failing here logs and
                        // skips the questionnaire.
                        if (!GenderRules.hasSelection(current) || !GenderRules.isValid(current.gender)) {
                            Logger2.log("A valid gender must be selected before confirmation");
                            return;
                        }
                        if (!current.confirmed) {
                            // A confirmed copy replaces the selection; one already confirmed is
                            // kept as is.
                            current = new GenderSelection(current.gender, true);
                        }
                        viewModel.selection = current;
                        viewModel.savedState.put(current, "onboarding.gender.selection.state");
                        // Read back so the launch below uses the confirmed selection.
                        selection = activity.viewModel.selection;
                        activity.applyState(selection);
                    }
                    // Gender 1 opens ManQuestionnaireActivity; every other valid value opens
                    // WomanQuestionnaireActivity.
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
                WomanQuestionnaireActivity questionnaire = ((WeightFragment) target).questionnaire;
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
                // Once the questionnaire is completed, this tap no longer finishes the activity.
                if (!questionnaireActivity.questionnaireViewModel.isCompleted()) {
                    questionnaireActivity.finish();
                }
                return;
            }
        }
    }
}
