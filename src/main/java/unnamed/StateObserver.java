/*
 * Routes two kinds of event into TrainingActivity. onChanged handles LiveData: kind 0 stores the
 * progress of the completion record, and every other kind redraws the training view from the
 * Exercise. onActivityResult reads the completion action that CompleteActivity returned and either
 * restarts the session or finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.zenlano.kegel.ui.activity.TrainingActivity;

/**
 * TrainingActivity's observers, by kind: 0 the completion submissions, 1 the session state,
 * 2 the answer of CompleteActivity ("continue" trains the plan again, "complete" leaves).
 */
public final class StateObserver implements Observer, ActivityResultCallback {
    public final TrainingActivity activity;
    public final int kind;

    public StateObserver(TrainingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            CompletionRecord record = (CompletionRecord) value;
            // A null record sets savedProgress to 0 instead of keeping the earlier value.
            activity.savedProgress = record == null ? 0 : record.progress;
        } else {
            activity.updateTrainingView((Exercise) value);
        }
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        Intent data = result.getData();
        String action = data == null ? null : data.getStringExtra("com.zenlano.kegel.extra.TRAINING_COMPLETION_ACTION");
        // A result that is not RESULT_OK, or has no data or no action extra, changes nothing. An
        // action that matches neither key below is ignored too.
        if (result.getResultCode() != Activity.RESULT_OK || action == null) {
            return;
        }
        if (MapUtils.toActionKey(1).equals(action)) {
            activity.applySession(activity.sessionViewModel.restart());
        } else if (MapUtils.toActionKey(2).equals(action)) {
            activity.finish();
        }
    }
}
