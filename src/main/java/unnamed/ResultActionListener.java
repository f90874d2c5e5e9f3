package unnamed;

import android.view.View;

import com.zenlano.kegel.ui.activity.AssessmentActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.TestResultActivity;

/** The result screen's buttons, by kind: 0 back, 1 take the assessment again, 2 open the training plan. */
public final class ResultActionListener implements View.OnClickListener {
    public final TestResultActivity activity;
    public final int kind;

    public ResultActionListener(TestResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                activity.startActivityWithExtras(AssessmentActivity.class, null);
                break;
            case 2:
                // The training plan lives on the main screen.
                activity.startActivityWithExtras(MainActivity.class, null);
                break;
            default:
                break;
        }
        activity.finish();
    }
}
