/*
 * Runnable tied to a questionnaire activity that branches on type: type 0 advances the countdown
 * controller's state with the current elapsed realtime and dispatches it, and any other type steps
 * the questionnaire back and finishes the activity when navigateBack returns false.
 */
package unnamed;

import android.os.SystemClock;

import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;

public final class ActivityTask implements Runnable {
    public final int type;
    public final WomanQuestionnaireActivity activity;

    public ActivityTask(WomanQuestionnaireActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CountdownController controller = activity.questionnaireViewModel;
                if (controller != null) {
                    controller.dispatch(controller.actionReceiver.nextState(controller.getState(), SystemClock.elapsedRealtime()));
                }
                return;
            }
            default: {
                if (!activity.questionnaireViewModel.navigateBack()) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
