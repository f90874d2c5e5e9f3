package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlano.kegel.ui.activity.TrainingActivity;

import java.lang.ref.WeakReference;

/**
 * TrainingActivity's timer on the main thread: message 1001 (MSG_TRAINING_TICK) catches the
 * session up with the clock and redraws it, while the activity is still there.
 */
public final class ActivityHandler extends Handler {
    public static final int MSG_TRAINING_TICK = 1001;

    public final WeakReference<TrainingActivity> activityRef;

    public ActivityHandler(TrainingActivity activity, ErrorReporter callback) {
        super(Looper.getMainLooper(), callback);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        TrainingActivity activity = activityRef.get();
        if (message.what == MSG_TRAINING_TICK && activity != null && !activity.isFinishing()) {
            activity.refreshSession();
        }
    }
}
