/*
 * Runs a timed tighten-and-relax exercise session on one screen: a 3-2-1 countdown, then for each
 * entry in steps a set number of tighten and relax cycles, with a rest between entries, ending in
 * a completion callback. One Handler drives the whole session with one-second messages, and each
 * message's code selects the stage. Each tick updates the two text views, sound, vibration and
 * animation, then posts the next tick. The phase field records where the session stands.
 * pauseTraining drops every pending message, and resumeTraining runs its own 3-2-1 count before
 * restarting that stage with the saved countdown. Clicks, the exit dialog and the app-backgrounded
 * listener all go through this same pause and resume path.
 */
package com.zenlano.kegel.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCStepsBean;
import com.zenlano.kegel.databinding.FragmentTestingBinding;
import com.kegel.app.ui.dialog.ExitDialog;
import com.kegel.app.util.AnimUtils;
import com.kegel.app.util.SoundUtils;

import java.util.ArrayList;
import java.util.List;

public class KegelTestingFragment extends BaseFragment<FragmentTestingBinding> implements View.OnClickListener {
    //训练步骤
    public List<LCStepsBean> steps;
    //当前步骤
    public int stepIndex = 0;
    //初始准备倒计时时长
    public int initialCountdown = 3;
    //当前倒计时
    public int countdown;
    //重复次数
    public int repeatsLeft;
    //收紧时长
    public int tightenSeconds;
    //放松时长
    public int relaxSeconds;
    //休息时长
    public int restSeconds;
    //运行状态:1:运行，2:暂停
    public int running = 1;
    /**
     * 1 means vibration is on and 2 means it is off; vibrateFeedback reads it on every call.
     */
    public int vibrateOff = 1;
    /**
     * 1 means sound is on and 2 means the music stream is muted; it only selects the toggle's next
     * action and icon.
     */
    public int muted = 1;
    /**
     * Seconds of the 3-2-1 count that resumeTraining runs before a stage continues; resumeTraining
     * resets it to 3 each time.
     */
    public int readyCountdown = 3;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    public AppStatusListener appStatusListener;
    /**
     * Message codes: 1001 initial countdown, 1002 resume countdown, 1003 tighten, 1004 relax, 1005
     * rest. Each handled tick posts at most one follow-up message.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // startCountdown posts the first tick with countdown 3. The ticks then go 3→2
                // (sound 1), 2→1 (sound 0), and 1→0 loads the first step, three seconds in all.
                // Only the values 2 and 1 post another tick.
                case 1001:
                    countdown--;
                    if (countdown <= 0) {
                        loadNextStep();
                        break;
                    } else if (countdown == 1) {
                        binding.firstTextView.setText(String.valueOf(countdown));
                        timerHandler.sendEmptyMessageDelayed(1001, 1000);
                        SoundUtils.play(0);
                    } else if (countdown == 2) {
                        binding.firstTextView.setText(String.valueOf(countdown));
                        timerHandler.sendEmptyMessageDelayed(1001, 1000);
                        SoundUtils.play(1);
                    }
                    // Only the 2 and 1 branches reach this line, because the <=0 branch breaks
                    // early and keeps the phase 9 that loadNextStep set.
                    phase = 1;
                    break;
                // resumeTraining starts this count. readyCountdown goes 3→2→1, then at 0
                // updatePhaseDisplay restarts the stage recorded in phase, using the countdown
                // left at the pause.
                case 1002:
                    readyCountdown--;
                    if (readyCountdown <= 0) {
                        updatePhaseDisplay();
                    } else if (readyCountdown == 1) {
                        binding.firstTextView.setText(String.valueOf(readyCountdown));
                        timerHandler.sendEmptyMessageDelayed(1002, 1000);
                        SoundUtils.play(0);
                    } else if (readyCountdown == 2) {
                        binding.firstTextView.setText(String.valueOf(readyCountdown));
                        timerHandler.sendEmptyMessageDelayed(1002, 1000);
                        SoundUtils.play(1);
                    }
                    break;
                // The tighten stage vibrates on each tick and switches to relax at 0. With
                // tightenSeconds 6 the display runs 6 down to 1, and relax starts on the sixth
                // tick.
                case 1003:
                    countdown--;
                    if (countdown <= 0) {//收缩结束
                        countdown = relaxSeconds;
                        binding.firstTextView.setText(String.valueOf(countdown));
                        binding.secondTextView.setText("放松");
                        SoundUtils.play(4);
                        timerHandler.sendEmptyMessageDelayed(1004, 1000);
                        AnimUtils.startRelaxAnim(binding.blView );
                        phase = 2;
                    } else {
                        binding.firstTextView.setText(String.valueOf(countdown));
                        timerHandler.sendEmptyMessageDelayed(1003, 1000);
                        vibrateFeedback();
                        phase = 3;
                    }

                    break;
                // One repeat is used up each time relax reaches 0. repeatsLeft is compared with
                // exactly 0 after the decrement, so num 3 gives three tighten-relax cycles before
                // the step ends.
                case 1004:
                    countdown--;
                    if (countdown <= 0) {
                        repeatsLeft--;
                        if (repeatsLeft == 0) {//完成当前类型训练
                            // Rest runs only between steps. After the last step, stepIndex passes
                            // the end and loadNextStep takes its completion branch.
                            if (stepIndex + 1 < steps.size()) {//检测是否是最后一个训练
                                countdown = restSeconds;
                                binding.firstTextView.setText(String.valueOf(countdown));
                                binding.secondTextView.setText("休息一下");
                                SoundUtils.play(5);
                                timerHandler.sendEmptyMessageDelayed(1005, 1000);
                                binding.blView.clearAnimation();
                                binding.progressView.setVisibility(View.VISIBLE);
                                // The rest length is passed in milliseconds; for example,
                                // restSeconds 3 gives 3000.
                                binding.progressView.startProgress(100, restSeconds * 1000);
                                phase = 4;
                            } else {
                                stepIndex++;
                                loadNextStep();
                            }
                        } else {//当前训练继续
                            countdown = tightenSeconds;
                            binding.firstTextView.setText(String.valueOf(countdown));
                            binding.secondTextView.setText("收紧");
                            SoundUtils.play(3);
                            timerHandler.sendEmptyMessageDelayed(1003, 1000);
                            vibrateFeedback();
                            AnimUtils.startTightenAnim(binding.blView);
                            phase = 5;
                        }
                    } else {
                        binding.firstTextView.setText(String.valueOf(countdown));
                        timerHandler.sendEmptyMessageDelayed(1004, 1000);
                        phase = 6;
                    }
                    break;
                // During the last three seconds the rest stage shows 准备 with sounds 2, 1 and 0,
                // the same cues the initial countdown uses for 3, 2 and 1. At 0 the bar is hidden
                // and the next step loads.
                case 1005:
                    countdown--;
                    if (countdown <= 0) {
                        binding.progressView.setVisibility(View.GONE);
                        stepIndex++;
                        loadNextStep();
                    } else {
                        if (countdown == 3) {
                            SoundUtils.play(2);
                            binding.secondTextView.setText("准备");
                        } else if (countdown == 2) {
                            SoundUtils.play(1);
                            binding.secondTextView.setText("准备");
                        } else if (countdown == 1) {
                            SoundUtils.play(0);
                            binding.secondTextView.setText("准备");
                        }
                        binding.firstTextView.setText(String.valueOf(countdown));
                        timerHandler.sendEmptyMessageDelayed(1005, 1000);
                        phase = 7;
                    }
                    break;
            }

        }
    };
    /**
     * 1 initial countdown, 2 relax just begun, 3 tightening, 4 rest just begun, 5 tighten begun
     * again, 6 relaxing, 7 resting, 8 session finished, 9 step just loaded and not yet ticked.
     */
    public int phase;//当前阶段
    public OnCompleteListener completeListener;

    /**
     * Runs when the resume countdown ends. It restarts the saved stage without resetting
     * countdown, so a relax paused at 3 resumes showing 3. Phase 9 means the pause came in a
     * step's first second, so the whole step reloads along with its repeats. resumeTraining
     * handles phases 1 and 8 itself.
     */
    public final void updatePhaseDisplay() {
        binding.firstTextView.setText(String.valueOf(countdown));
        switch (phase) {
            case 2://初始放松
            case 6:
                timerHandler.sendEmptyMessageDelayed(1004, 1000);
                binding.secondTextView.setText("放松");
                SoundUtils.play(4);
                AnimUtils.startRelaxAnim(binding.blView );
                break;
            case 3://初始收紧
            case 5:
                timerHandler.sendEmptyMessageDelayed(1003, 1000);
                binding.secondTextView.setText("收紧");
                SoundUtils.play(3);
                vibrateFeedback();
                AnimUtils.startTightenAnim(binding.blView );
                break;
            case 4://通用休息
            case 7:
                timerHandler.sendEmptyMessageDelayed(1005, 1000);
                binding.secondTextView.setText("休息一下");
                SoundUtils.play(5);
                // The bar is paused only while it is visible, so it is resumed only in that case
                // too.
                if (binding.progressView.getVisibility() == View.VISIBLE) {
                    binding.progressView.resumeProgress();
                }
                break;

            case 9://跳转到训练
                loadNextStep();
                break;
        }

    }

    public final void bindClickListeners() {
        binding.firstImageView.setOnClickListener(this);
        binding.secondImageView.setOnClickListener(this);
        binding.fourthImageView.setOnClickListener(this);
        binding.thirdImageView.setOnClickListener(this);
        binding.constraintLayout.setOnClickListener(this);
    }
    /**
     * Removing all five codes stops every timer but leaves countdown, phase and repeatsLeft
     * unchanged, and resumeTraining continues from those values. loadNextStep also calls this to
     * halt the session when it completes.
     */
    public final void pauseTraining() {
        running = 2;
        binding.secondImageView.setKeepScreenOn(false);
        binding.secondImageView.setBackgroundResource(R.drawable.img_poster_tight_1);
        binding.blView.clearAnimation();
        if (binding.progressView.getVisibility() == View.VISIBLE) {
            binding.progressView.pauseProgress();
        }
        timerHandler.removeMessages(1001);
        timerHandler.removeMessages(1002);
        timerHandler.removeMessages(1003);
        timerHandler.removeMessages(1004);
        timerHandler.removeMessages(1005);
    }
    /**
     * A paused initial countdown continues at once, and the immediate 1001 message decrements
     * first: if the pause showed 2, the resume shows 1. After completion (phase 8) the session
     * starts over. Every other stage first runs a fresh 3-2-1 through message 1002.
     */
    public final void resumeTraining() {
        running = 1;
        binding.secondImageView.setKeepScreenOn(true);
        binding.secondImageView.setBackgroundResource(R.drawable.img_poster_recovery_1);
        if (phase == 1) timerHandler.sendEmptyMessage(1001);
        else if (phase == 8) {//准备阶段 倒计时从头开始
            startCountdown();
        } else {
            readyCountdown = 3;
            binding.firstTextView.setText(String.valueOf(3));
            binding.secondTextView.setText("准备");
            timerHandler.sendEmptyMessageDelayed(1002, 1000);
            SoundUtils.play(2);
        }
    }
    /**
     * Either finishes the session or starts the step at stepIndex with its tighten stage. Callers
     * advance stepIndex beforehand, except for the initial countdown, which loads index 0. steps
     * must already be filled.
     */
    public final void loadNextStep() {
        if (stepIndex >= steps.size()) {//完成所有训练
            countdown = initialCountdown;
            stepIndex = 0;
            binding.firstTextView.setText(String.valueOf(countdown));
            binding.secondTextView.setText("准备");
            pauseTraining();
            // Phase 8 tells resumeTraining to restart the whole session from the beginning instead
            // of continuing a stage.
            phase = 8;
            if (completeListener != null) completeListener.onComplete(true);
        } else {
            repeatsLeft = steps.get(stepIndex).getNum();
            tightenSeconds = steps.get(stepIndex).getTightenSeconds();//设置收紧时长
            relaxSeconds = steps.get(stepIndex).getRelaxSeconds();//设置放松时长
            restSeconds = steps.get(stepIndex).getRestSeconds();//设置休息时长
            countdown = tightenSeconds;
            binding.firstTextView.setText(String.valueOf(countdown));//界面显示
            binding.secondTextView.setText("收紧");
            SoundUtils.play(3);
            vibrateFeedback();

            AnimUtils.startTightenAnim(binding.blView);
            timerHandler.sendEmptyMessageDelayed(1003, 1000);//启动收缩倒计时
            phase = 9;
        }

    }
    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }
    /**
     * Only the flag and icon change here; the setting applies from the next call to
     * vibrateFeedback.
     */
    public final void toggleVibration() {
        if (vibrateOff == 1) {
            vibrateOff = 2;
            binding.thirdImageView.setBackgroundResource(R.drawable.testing_shake_off);
        } else {
            vibrateOff = 1;
            binding.thirdImageView.setBackgroundResource(R.drawable.testing_shake_on);
        }
    }
    /**
     * Changes the system STREAM_MUSIC mute state through AudioManager. Flag 0 asks for no volume
     * UI.
     */
    public final void toggleMute() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (muted == 1) {
            muted = 2;
            binding.fourthImageView.setBackgroundResource(R.drawable.testing_mute);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            muted = 1;
            binding.fourthImageView.setBackgroundResource(R.drawable.testing_vocal);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_testing;
    }
    @Override
    public void initData() {
        // Builds a fixed single step of 3 cycles, each 6 s tighten and 4 s relax. Its 3 s rest is
        // never reached because rest runs only between steps, so the session lasts 3 s of
        // countdown plus 30 s.
        steps = new ArrayList<>();
        LCStepsBean lcStepsBean =new LCStepsBean();
        lcStepsBean.setTightenSeconds(6);
        lcStepsBean.setRelaxSeconds(4);
        lcStepsBean.setRestSeconds(3);
        lcStepsBean.setNum(3);
        steps.add(lcStepsBean);//第一步
        appStatusListener=new AppStatusListener();
        AppUtils.registerAppStatusChangedListener(appStatusListener);
        // Without a listener of its own (as the assessment's muscle test), the end of the test goes
        // to the host as the fragment result "kegelTestingResult": "isComplete" is false when the
        // user left it.
        if (completeListener == null) completeListener = isFinish -> {
            android.os.Bundle result = new android.os.Bundle();
            result.putBoolean("isComplete", isFinish);
            getParentFragmentManager().setFragmentResult("kegelTestingResult", result);
        };
    }
    /**
     * One second after this call, the first tick of startCountdown calls loadNextStep, which reads
     * steps.
     */
    @Override
    public void initView() {
        bindClickListeners();
        startCountdown();
    }
    /**
     * The back click calls pauseTraining before this, so cancel continues through the 3-2-1 ready
     * count. Confirm leaves training paused and reports false.
     */
    public final void showExitDialog() {
        ExitDialog dialog = new ExitDialog(context);
        dialog.show();
        dialog.setListener(new ExitDialog.Listener() {
            @Override
            public void confirm() {
                dialog.dismiss();
                if (completeListener != null) completeListener.onComplete(false);
            }
            @Override
            public void cancel() {
                dialog.dismiss();
                resumeTraining();
            }
        });
    }
    /**
     * Setting phase 1 makes a pause during this count resume through message 1001 instead of the
     * ready count.
     */
    public final void startCountdown() {
        countdown = initialCountdown;  // 重置倒计时
        phase = 1;
        timerHandler.sendEmptyMessageDelayed(1001, 1000);  // 启动初始倒计时
        SoundUtils.play(2);
    }
    /**
     * Gives a 30 ms pulse unless vibrateOff is 2.
     */
    public final void vibrateFeedback(){
        if (vibrateOff == 2) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
    }
    /**
     * secondImageView switches between pause and resume based on running. iv_back pauses before it
     * asks whether to leave.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondImageView:
                if (running == 1) {
                    pauseTraining();
                } else {
                    resumeTraining();
                }
                break;
            case R.id.iv_back:
                pauseTraining();
                showExitDialog();
                break;
            case R.id.fourthImageView:
                toggleMute();
                break;
            case R.id.thirdImageView:
                toggleVibration();
                break;

        }
    }

    /**
     * Pending messages are removed so that no tick touches the binding or plays a sound once the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(appStatusListener);
        timerHandler.removeMessages(1001);
        timerHandler.removeMessages(1002);
        timerHandler.removeMessages(1003);
        timerHandler.removeMessages(1004);
        timerHandler.removeMessages(1005);
        super.onDestroy();
    }

    /**
     * isFinish is true when loadNextStep has run every step, and false when the user confirms
     * leaving in the exit dialog.
     */
    public interface OnCompleteListener {
        void onComplete(boolean isFinish);
    }
    /**
     * onBackground pauses training and onForeground does nothing, so training stays paused until the user
     * presses play.
     */
    public class AppStatusListener implements Utils.OnAppStatusChangedListener {
        @Override
        public void onBackground(Activity activity) {
            pauseTraining();
        }

        @Override
        public void onForeground(Activity activity) {
        }
    }

}
