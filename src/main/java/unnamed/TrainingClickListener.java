/*
 * One click listener serving many controls of a V130TrainingActivity; the action number given at
 * construction picks what a click does. Actions cover skipping or advancing steps, rating
 * difficulty, pausing, exiting, recording completion and muting cues. The skip flags set by
 * actions 0 and 1 are read later by action 10 when it decides whether to record completion.
 */
package unnamed;

import android.view.View;

import com.zenlano.kegel.ui.activity.V130TrainingActivity;

public final class TrainingClickListener implements View.OnClickListener {
    public final int action;
    public final V130TrainingActivity activity;

    public TrainingClickListener(V130TrainingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int resultIndex = this.action;
        V130TrainingActivity activity = this.activity;
        boolean skipped = false;
        switch (resultIndex) {
            case 0: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                // Skipping a type 7 step marks the recovery phase as skipped. Types 1, 4 and 5 set
                // no flag, and any other type, e.g. 3, marks required training as skipped. The
                // step advances in every case.
                int stepType = activity.steps.get(activity.step).type;
                if (stepType == 7) {
                    activity.skippedRecoveryPhase = true;
                } else if (stepType != 1 && stepType != 4 && stepType != 5) {
                    activity.skippedRequiredTraining = true;
                }
                activity.advanceStep();
                return;
            }
            case 1: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                // Only step types 7 and 6 advance on this click; any other type ignores it.
                int stepType = activity.steps.get(activity.step).type;
                if (stepType == 7) {
                    if (activity.remaining > 0) {
                        skipped = true;
                    }
                    // This overwrites the flag: with 5 remaining it becomes true, and with 0
                    // remaining it is cleared even if an earlier skip had set it.
                    activity.skippedRecoveryPhase = skipped;
                    activity.advanceStep();
                    return;
                } else if (stepType == 6) {
                    activity.advanceStep();
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                activity.setFeedback("hard");
                return;
            }
            case 3: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                activity.setFeedback("good");
                return;
            }
            case 4: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                activity.setFeedback("easy");
                return;
            }
            case 5: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                activity.finishWithResult();
                return;
            }
            case 6: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                // An empty string clears the chosen rating before the feedback UI is refreshed.
                activity.feedback = "";
                activity.updateFeedbackUi();
                return;
            }
            case 7: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                activity.confirmExit();
                return;
            }
            case 8: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                activity.togglePause();
                return;
            }
            case 9: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                activity.confirmExit();
                return;
            }
            case 10: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                // Completion is recorded only when no required training was skipped; the sync
                // status is refreshed either way.
                if (!activity.skippedRequiredTraining) {
                    activity.recordCompletion();
                }
                activity.updateSyncStatus();
                return;
            }
            case 11: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                activity.togglePause();
                return;
            }
            default: {
                int unused = V130TrainingActivity.UNSET_INDEX;
                // Every action not listed above lands here. The new muted state goes to the cue
                // player when one exists, and muting also cancels vibration and stops cues.
                activity.muted = !activity.muted;
                CueSoundPlayer cueSoundPlayer = activity.cuePlayer;
                if (cueSoundPlayer != null) {
                    cueSoundPlayer.setMuted(activity.muted);
                }
                if (activity.muted) {
                    activity.cancelVibration();
                    activity.stopCues();
                }
                activity.updatePlaybackControls();
                // The toast text follows the new muted state and is shown with duration argument
                // 0.
                ToastUtils.show(activity.muted ? "提示音与震动已关闭" : "提示音与震动已开启", 0);
                return;
            }
        }
    }
}
