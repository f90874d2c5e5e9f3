/*
 * Routes a tap on one of PrepareActivity's buttons by the kind fixed at construction: retry
 * reloads the stats, start opens the training screen, and any other kind closes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenlano.kegel.ui.activity.PrepareActivity;
import com.zenlano.kegel.ui.activity.TrainingActivity;

/** PrepareActivity's buttons, by kind: 0 retry loading the stats, 1 start the training, 2 back. */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final PrepareActivity activity;
    public final int kind;

    public ClickListenerAdapter(PrepareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.refresh();
                return;
            case 1:
                // The activity's practice is read at tap time, so the training screen gets
                // whatever practice the activity holds then.
                activity.startActivity(new Intent(activity, TrainingActivity.class)
                        .putExtra("practice", activity.practice));
                return;
            default:
                activity.finish();
        }
    }
}
