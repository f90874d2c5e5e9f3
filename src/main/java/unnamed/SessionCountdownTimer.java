package unnamed;

import android.os.CountDownTimer;
import android.os.VibrationEffect;

import com.zenlano.kegel.ui.activity.V130TrainingActivity;

/**
 * Counts down the current timed step of V130TrainingActivity once a second. The last three seconds
 * of a prepare or rest step play the "three", "two", "one" cues with a short vibration; the end of
 * the countdown moves on to the next step.
 */
public final class SessionCountdownTimer extends CountDownTimer {
    public final V130TrainingActivity activity;

    public SessionCountdownTimer(V130TrainingActivity activity, long millis) {
        super(millis, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 2400 ms left shows 3, the same second the timer was started with.
        int seconds = (int) ((millisUntilFinished + 999L) / 1000L);
        activity.remaining = seconds;
        int type = activity.steps.get(activity.step).type;
        boolean countdownStep = type == 1 || type == 4 || type == 5;
        if (countdownStep && seconds <= 3 && !activity.muted
                && (activity.cuePlayedStep != activity.step || activity.cueSecond != seconds)) {
            activity.cuePlayedStep = activity.step;
            activity.cueStep = activity.step;
            activity.cueSecond = seconds;
            // Sound indexes 0, 1 and 2 are "one", "two" and "three".
            if (activity.cuePlayer != null) activity.cuePlayer.playSoundEffect(seconds - 1);
            if (activity.vibrator != null) activity.vibrator.vibrate(VibrationEffect.createOneShot(80L, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        activity.updateTimerView();
    }

    @Override
    public void onFinish() {
        activity.remaining = 0;
        activity.advanceStep();
    }
}
