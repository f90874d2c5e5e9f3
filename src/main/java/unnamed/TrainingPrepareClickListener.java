/*
 * Handles clicks on the training preparation screen, where step selects the action. Step 0 closes
 * the screen. Any other step opens the training screen only when isReadyToStart() allows it,
 * passing the training day and gender through the activity's result launcher.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenlano.kegel.ui.activity.V130TrainingActivity;
import com.zenlano.kegel.ui.activity.V130TrainingPrepareActivity;

public final class TrainingPrepareClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0 means close, and any other value means start.
     */
    public final int step;
    public final V130TrainingPrepareActivity activity;

    public TrainingPrepareClickListener(V130TrainingPrepareActivity v130TrainingPrepareActivity, int i) {
        this.step = i;
        this.activity = v130TrainingPrepareActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.step;
        V130TrainingPrepareActivity v130TrainingPrepareActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = V130TrainingPrepareActivity.DEFAULT_VALUE;
                v130TrainingPrepareActivity.finish();
                break;
            default:
                int i3 = V130TrainingPrepareActivity.DEFAULT_VALUE;
                // When the screen is not ready, the click does nothing.
                if (v130TrainingPrepareActivity.isReadyToStart()) {
                    Intent intent = new Intent(v130TrainingPrepareActivity, V130TrainingActivity.class);
                    intent.putExtra("v130_training_day", v130TrainingPrepareActivity.trainingDay);
                    intent.putExtra("v130_gender", v130TrainingPrepareActivity.gender);
                    // Launching through resultLauncher lets the preparation activity receive the
                    // training screen's result.
                    v130TrainingPrepareActivity.resultLauncher.launch(intent);
                    break;
                }
                break;
        }
    }
}
