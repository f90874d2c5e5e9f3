/*
 * Connects the questionnaire screen to its view model. write receives fragment result bundles,
 * maps their action string to a code, and then either answers the advice prompt or hides the
 * postpartum advice. accept2 renders each new QuestionnaireState. On completion it records the
 * result and opens the solution screen. Otherwise it sets the section header from the step code,
 * shows the step fragment and the stage's overlay, announces stage changes for accessibility, and
 * schedules or performs the next timed advance.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.WomanGenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.zenlano.kegel.widget.LineLoadingView;

import java.util.WeakHashMap;

public final class QuestionnaireAdviceListener implements BundleWriter, ObjectCallback {

    public final WomanQuestionnaireActivity activity;

    public QuestionnaireAdviceListener(WomanQuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void write(Bundle result, String requestKey) {
        int defaultPosition = WomanQuestionnaireActivity.DEFAULT_POSITION;
        String actionStr = result.getString("action");
        // 0 means no action; it stays 0 when the string is missing or matches none of the codes
        // from ordinalsUpTo(3). The first matching code wins.
        int action = 0;
        if (actionStr != null) {
            int[] values = ActionParser.ordinalsUpTo(3);
            int length = values.length;
            for (int i = 0; i < length; i++) {
                int v = values[i];
                if (EnumStrings.actionKey(v).equals(actionStr)) {
                    action = v;
                    break;
                }
            }
        }
        if (action != 0) {
            switch (ActionParser.ordinalOf(action)) {
                case 0:
                    activity.questionnaireViewModel.respondToAdvice(false);
                    break;
                case 1:
                    activity.questionnaireViewModel.respondToAdvice(true);
                    break;
                // checkAction runs first, and setState is called even when the advice was already
                // hidden and current is unchanged.
                case 2: {
                    CountdownController controller = activity.questionnaireViewModel;
                    QuestionnaireState current = controller.getState();
                    ActionQueue.checkAction(current, 2);
                    // hide the advice on a copy of the state
                    if (current.showPostpartumAdvice) {
                        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(current);
                        builder.showPostpartumAdvice = false;
                        current = new QuestionnaireState(builder);
                    }
                    controller.setState(current);
                    break;
                }
                default:
                    Failures.illegalState("Unsupported postpartum advice action");
                    break;
            }
        }
    }

    @Override
    public void accept2(Object item) {
        AutoAdvanceRunnable autoAdvanceRunnable = activity.autoAdvanceRunnable;
        QuestionnaireState state = (QuestionnaireState) item;
        int defaultPosition = WomanQuestionnaireActivity.DEFAULT_POSITION;
        // lastState is updated before anything else, completed states included.
        activity.lastState = state;

        if (state.completed) {
            // When tryComplete refuses, nothing is shown or launched, and the method still returns
            // without rendering the state.
            if (activity.questionnaireViewModel.tryComplete()) {
                activity.setResult(Activity.RESULT_OK);
                activity.kvStore.putBoolean("CACHE_ASSESS_COMPLETE", true);

                Bundle bundle = new Bundle();
                // The measurements travel as int extras under these keys to the next activity,
                // which replaces this one.
                bundle.putInt("KEY_BIRTH_DAYS", state.birthDays);
                bundle.putInt("KEY_HEIGHT", state.height);
                bundle.putInt("KEY_WEIGHT", state.weight);
                bundle.putInt("KEY_AGE", state.age);
                activity.startActivityWithExtras(WomanGenerateSolutionActivity.class, bundle);
                activity.finish();
            }
            return;
        }

        int stepCode = state.stepCode();
        int currentSection;
        String sectionName;
        // Step codes map to four sections. For example, 2004 gives section 2 with the body data
        // title. Any code outside 1001–1003, 2001–2006 and 3001–3007, including 5001, falls to
        // section 4.
        if (stepCode == 1001 || stepCode == 1002 || stepCode == 1003) {
            currentSection = 1;
            sectionName = activity.getString(R.string.questionnaire_woman_goal);
        } else if (stepCode >= 2001 && stepCode <= 2006) {
            currentSection = 2;
            sectionName = activity.getString(R.string.questionnaire_woman_body_data);
        } else if (stepCode >= 3001 && stepCode <= 3007) {
            currentSection = 3;
            // Within section 3 only step 3001 uses the exercise title.
            sectionName = stepCode == 3001
                    ? activity.getString(R.string.questionnaire_woman_exercise)
                    : activity.getString(R.string.questionnaire_woman_health);
        } else {
            currentSection = 4;
            sectionName = state.problemMode
                    ? activity.getString(R.string.questionnaire_woman_problem)
                    : activity.getString(R.string.questionnaire_woman_my_goal);
        }

        ((ActivityQuestionnaireBinding) activity.binding).sectionProgress.setProgress(currentSection);
        ((ActivityQuestionnaireBinding) activity.binding).partText.setText(
                activity.getString(R.string.questionnaire_woman_part, currentSection));
        ((ActivityQuestionnaireBinding) activity.binding).sectionProgress.setContentDescription(
                activity.getString(R.string.questionnaire_section_progress, currentSection));
        ((ActivityQuestionnaireBinding) activity.binding).sectionTitle.setText(sectionName);

        // Steps 5001 and 50011 hide the progress bar.
        boolean hideProgress = stepCode == 5001 || stepCode == 50011;
        ((ActivityQuestionnaireBinding) activity.binding).sectionProgress.setVisibility(hideProgress ? View.GONE : View.VISIBLE);

        activity.showStepFragment(state);

        ActivityTask advanceCallback = activity.advanceCallback;
        // Both pending callbacks are cancelled so a timer from an earlier state cannot advance
        // this one. The overlays below are then hidden and the loading animation stopped before
        // the stage picks what to show.
        activity.removeCallbacks2(advanceCallback);
        activity.removeCallbacks2(autoAdvanceRunnable);

        ((ActivityQuestionnaireBinding) activity.binding).lineLoading.stopAnimation();
        ((ActivityQuestionnaireBinding) activity.binding).loadingContainer.setVisibility(View.GONE);
        ((ActivityQuestionnaireBinding) activity.binding).adviceContainer.setVisibility(View.GONE);
        ((ActivityQuestionnaireBinding) activity.binding).resultContainer.setVisibility(View.GONE);
        ((ActivityQuestionnaireBinding) activity.binding).finishContainer.setVisibility(View.GONE);

        View fragmentView = ((ActivityQuestionnaireBinding) activity.binding).contentContainer;
        WeakHashMap viewPropertyMap = ViewAccessibility.viewMap;
        // 0 is the automatic accessibility setting; it restores the content after a stage overlay
        // hid it.
        fragmentView.setImportantForAccessibility(0);

        int stage = state.stage;
        // Stage 1 is the plain question step: only currentStep is set, and no timer is scheduled.
        if (stage == 1) {
            activity.currentStep = 1;
        } else {
            if (stage == 2) {
                ((ActivityQuestionnaireBinding) activity.binding).loadingContainer.setVisibility(View.VISIBLE);
                LineLoadingView lineLoadingView = ((ActivityQuestionnaireBinding) activity.binding).lineLoading;
                // The running check keeps a repeated stage-2 state from restarting the animation.
                if (!lineLoadingView.running) {
                    lineLoadingView.running = true;
                    lineLoadingView.animator.start();
                }
            } else if (stage != 3 && stage != 4) {
                // Stages outside 1 to 6 show no overlay but still hide the content and run the
                // timer logic below.
                if (stage == 5) {
                    ((ActivityQuestionnaireBinding) activity.binding).resultContainer.setVisibility(View.VISIBLE);
                } else if (stage == 6) {
                    ((ActivityQuestionnaireBinding) activity.binding).finishContainer.setVisibility(View.VISIBLE);
                }
            } else {
                ((ActivityQuestionnaireBinding) activity.binding).adviceContainer.setVisibility(View.VISIBLE);
                // Cancelling again right before posting leaves one auto-advance pending. It is
                // posted for 1500 ms only while the step is visible.
                activity.removeCallbacks2(autoAdvanceRunnable);
                if (activity.isStepVisible()) {
                    activity.postDelayed2(autoAdvanceRunnable, 1500L);
                }
            }

            ((ActivityQuestionnaireBinding) activity.binding).contentContainer.setImportantForAccessibility(4);
            // The content container was just set to 4, which hides it and its children from
            // accessibility. The announcement runs only when the stage differs from currentStep,
            // so repeated states of one stage announce once. Stage 2 reads the section title, 3
            // and 4 the advice, 5 the result and any other stage the finish text.
            if (activity.currentStep != stage) {
                activity.currentStep = stage;
                TextView announced;
                if (stage == 2) {
                    announced = ((ActivityQuestionnaireBinding) activity.binding).sectionTitle;
                } else if (stage != 3 && stage != 4) {
                    announced = stage == 5
                            ? ((ActivityQuestionnaireBinding) activity.binding).resultText
                            : ((ActivityQuestionnaireBinding) activity.binding).finishText;
                } else {
                    announced = ((ActivityQuestionnaireBinding) activity.binding).adviceText;
                }
                announced.announceForAccessibility(announced.getText());
            }

            // The timer uses the view model's current state, not the item passed in, so its stage
            // and deadline decide.
            QuestionnaireState currentState = activity.questionnaireViewModel.getState();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long remaining;
            if (currentState.stage == 1) {
                remaining = 0L;
            } else {
                // For example, a deadline of 10000 with now at 8500 leaves 1500 ms, which is
                // posted; a passed deadline clamps to 0.
                remaining = Math.max(0L, currentState.stageDeadline - elapsedRealtime);
            }
            if (remaining == 0L) {
                CountdownController countdownController = activity.questionnaireViewModel;
                ActionQueue actionQueue = countdownController.actionQueue;
                QuestionnaireState state2 = countdownController.getState();
                long now = SystemClock.elapsedRealtime();
                actionQueue.getClass();
                // With no time left, the advance happens at once through ActionQueue.advance and
                // setState instead of a posted callback.
                countdownController.setState(ActionQueue.advance(state2, now));
            } else {
                activity.postDelayed2(advanceCallback, remaining);
            }
        }

        // Runs for every state that is not completed, after the stage handling.
        activity.updatePostpartumAdvice(state);
    }
}
