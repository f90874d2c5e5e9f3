/*
 * Runs one downloaded practice through the prepare, training and completion screens, and plays the
 * exercise video, against the test backend. practice builds the bean from JSON with the two-step
 * STEPS plan, and runClock advances the main looper so the training timer's phases can be checked
 * at chosen seconds. completionStarted picks the completion screen's start out of the training
 * screen's for-result starts. completionsOf reads the completions the server has received for one
 * user, so each finished round can be matched to one upload. Other tests cover pausing, screens
 * opened without their extras, and video URLs that fail or are refused.
 */
package com.zenlano.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.bean.LCPracticesBean;
import com.zenlano.kegel.ui.activity.CompleteActivity;
import com.zenlano.kegel.ui.activity.PrepareActivity;
import com.zenlano.kegel.ui.activity.TrainingActivity;
import com.zenlano.kegel.ui.activity.VideoActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityCompleteBinding;
import unnamed.ActivityPrepareBinding;
import unnamed.PracticeFragment;
import unnamed.PracticeItem;
import unnamed.TrainingBinding;
import unnamed.VideoBinding;

/** Practice with downloaded steps (prepare, training, completion) and the exercise video. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTrainingTest extends BackendTest {
    /**
     * The extra key in the completion screen's answer intent that says what the user chose, such
     * as CONTINUE.
     */
    static final String ACTION = "com.zenlano.kegel.extra.TRAINING_COMPLETION_ACTION";

    /** Two steps: 2 x (2 s tighten, 1 s relax), 2 s rest, then 1 x (1 s, 1 s); with the 3 s start, 13 s. */
    static final String STEPS = "[{\"num\":2,\"tightenSeconds\":2,\"relaxSeconds\":1,\"restSeconds\":2},"
            + "{\"num\":1,\"tightenSeconds\":1,\"relaxSeconds\":1,\"restSeconds\":0}]";

    /** A downloaded practice (LeanCloud Practice object) as the practice list hands it over. */
    static LCPracticesBean practice(String steps) {
        // Fields read below: parentTitle and title make the sent title, total_time 12 gives the
        // shown 0分12秒 and 00:12, tighten_rate 0.4 is sent as 40, total_records_count 2 is the
        // count before this run, and the blank details entry is dropped on the prepare screen.
        return new Gson().fromJson("{\"className\":\"Practice\",\"parentTitle\":\"初级\",\"total_records_count\":2,"
                + "\"serverData\":{\"objectId\":\"p1\",\"title\":\"快速收缩\",\"notice\":\"放松呼吸\","
                + "\"details\":[\"收紧\",\" \",\"放松\"],\"total_time\":12,\"explosive\":3.5,\"tension\":1,"
                + "\"coordination\":2,\"endurance\":1.25,\"tighten_rate\":0.4,\"hold_rate\":0.2,\"relax_rate\":0.3,"
                + "\"rest_rate\":0.1,\"steps\":" + steps + ","
                + "\"practice_collection\":{\"serverData\":{\"objectId\":\"c1\"},\"content\":{\"source\":\"local\"}},"
                + "\"practice_level\":{\"serverData\":{\"objectId\":\"l1\",\"num\":1,\"title\":\"入门\"}}}}",
                LCPracticesBean.class);
    }

    static Intent trainingIntent() {
        // The extra is built from STEPS on each call, so every test gets its own bean.
        return new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class)
                .putExtra("practice", practice(STEPS));
    }

    static TrainingBinding screen(TrainingActivity training) {
        return (TrainingBinding) training.binding;
    }

    /**
     * Advances the main looper's clock by the given time and runs each task that falls due on the
     * way; this drives the training timer.
     */
    static void runClock(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The CompleteActivity the training screen started for its answer, or null (other starts are skipped). */
    static ShadowActivity.IntentForResult completionStarted(TrainingActivity training) {
        // Each call removes entries from the for-result queue, so a start returned once is not
        // returned by a later call.
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(training).getNextStartedActivityForResult()) != null) {
            if (CompleteActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    static List<BackendServer.PracticeCompletion> completionsOf(BackendServer.User user) {
        List<BackendServer.PracticeCompletion> mine = new ArrayList<>();
        // The copy is taken while holding the server object's monitor; callers then poll the copy
        // without holding it.
        synchronized (TestSupport.server) {
            for (BackendServer.PracticeCompletion completion : TestSupport.server.practiceCompletions) {
                if (completion.userId == user.id) {
                    mine.add(completion);
                }
            }
        }
        return mine;
    }

    @Test
    public void practicePreparesTrainsItsStepsAndSendsItsCompletion() {
        MMKV.defaultMMKV().encode("CACHE_SEX", 1);
        // The nanoTime suffix gives each run a fresh user with no earlier completions.
        BackendServer.User user = TestSupport.signIn("practice_" + System.nanoTime());
        LCPracticeLevelBean level = new Gson().fromJson(
                "{\"serverData\":{\"objectId\":\"l2\",\"num\":2,\"title\":\"进阶\"}}", LCPracticeLevelBean.class);
        Intent prepareIntent = new Intent(RuntimeEnvironment.getApplication(), PrepareActivity.class)
                .putExtra("practice", practice(STEPS)).putExtra("level", level);
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, prepareIntent).setup().get();
        ActivityPrepareBinding pb = (ActivityPrepareBinding) prepare.binding;
        assertEquals("快速收缩", pb.tvTrain.getText().toString());
        // The level line joins 难度, the level num 2, a dot and the level title.
        assertEquals("难度2 · 进阶", pb.tvLevelTitle.getText().toString());
        assertEquals("0分12秒", pb.tvTime.getText().toString());
        // The blank details entry is left out when the lines are joined.
        assertEquals("收紧\n放松", pb.tvDetails.getText().toString());
        // One row for each of the two steps in STEPS.
        assertEquals(2, pb.recyclerView.getAdapter().getItemCount());
        // Start is enabled only after the screen has finished its own loading, hence the wait.
        TestSupport.idleUntil(pb.tvStart::isEnabled);
        pb.tvStart.performClick();

        TrainingActivity training = TestSupport.launch(TrainingActivity.class, TestSupport.nextStarted()).get();
        TrainingBinding tb = screen(training);
        // Training opens in the 3 s start phase, with the practice's total_time shown.
        assertEquals("准备", tb.tvGuide.getText().toString());
        assertEquals("00:12", tb.tvTotalTime.getText().toString());
        // At 3.5 s the start phase is over and step one's first tighten runs.
        runClock(Duration.ofMillis(3500));
        assertEquals("收紧", tb.tvGuide.getText().toString());
        assertEquals("收紧2秒，放松1秒", tb.tvStep.getText().toString());
        // At 9.5 s step one's rounds (3 s start plus 2 x 3 s, ending at 9 s) are over, and its 2 s
        // rest runs until 11 s.
        runClock(Duration.ofSeconds(6));
        // resting: the next step is shown
        assertEquals("收紧1秒，放松1秒", tb.tvStep.getText().toString());
        // No completion screen starts before the end.
        assertNull(completionStarted(training));
        // At 13.5 s the 13 s plan has ended.
        runClock(Duration.ofSeconds(4));
        assertEquals("训练完成", tb.tvGuide.getText().toString());
        ShadowActivity.IntentForResult toComplete = completionStarted(training);
        assertNotNull(toComplete);

        // The completion upload is asynchronous, so the test waits until the server holds it.
        TestSupport.idleUntil(() -> completionsOf(user).size() == 1);
        BackendServer.PracticeCompletion sent = completionsOf(user).get(0);
        assertEquals("p1", sent.practiceId);
        assertEquals("c1", sent.collectionId);
        assertEquals("初级 快速收缩", sent.title);
        assertEquals(12, sent.duration);
        // tighten_rate 0.4 is sent as the whole percent 40.
        assertEquals(40, sent.tightenRate);
        // the prepare screen, opened again, counts this user's completion of the practice
        ActivityPrepareBinding again = (ActivityPrepareBinding) Robolectric.buildActivity(PrepareActivity.class, prepareIntent).setup().get().binding;
        // The counts load asynchronously; one sent completion gives one time on one day.
        TestSupport.idleUntil(() -> "1 次".equals(again.tvNum.getText().toString()) && "1 天".equals(again.tvDay.getText().toString()));

        CompleteActivity complete = Robolectric.buildActivity(CompleteActivity.class, toComplete.intent).setup().get();
        ActivityCompleteBinding cb = (ActivityCompleteBinding) complete.binding;
        assertEquals("初级", cb.tvLevelTitle.getText().toString());
        assertEquals("快速收缩", cb.tvTitle.getText().toString());
        // The completion screen counts 3: the practice's total_records_count of 2 plus this run.
        assertEquals("已完成 3 次", cb.tvCount.getText().toString());
        assertEquals(View.VISIBLE, cb.layoutGs.getVisibility());
        // tvRelaxed replaces the layoutGs section with layoutJy.
        cb.tvRelaxed.performClick();
        assertEquals(View.GONE, cb.layoutGs.getVisibility());
        assertEquals(View.VISIBLE, cb.layoutJy.getVisibility());
        cb.tvComplete.performClick();
        assertTrue(complete.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());

        // Feeding the OK answer back closes the training screen.
        shadowOf(training).receiveResult(toComplete.intent, Activity.RESULT_OK, shadowOf(complete).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(training.isFinishing());
    }

    @Test
    public void continueTrainsThePlanAgainAndEachRoundIsSentAndShownOnce() {
        BackendServer.User user = TestSupport.signIn("again_" + System.nanoTime());
        ActivityController<TrainingActivity> controller =
                Robolectric.buildActivity(TrainingActivity.class, trainingIntent()).setup();
        TrainingActivity training = controller.get();
        // 14 s covers the 13 s plan with one second to spare.
        runClock(Duration.ofSeconds(14));
        ShadowActivity.IntentForResult first = completionStarted(training);
        assertNotNull(first);
        TestSupport.idleUntil(() -> completionsOf(user).size() == 1);

        // covered by the completion screen and back: the finished round is not opened again
        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(completionStarted(training));

        CompleteActivity complete = Robolectric.buildActivity(CompleteActivity.class, first.intent).setup().get();
        ((ActivityCompleteBinding) complete.binding).tvContinue.performClick();
        Intent answer = shadowOf(complete).getResultIntent();
        // tvContinue answers with CONTINUE under the ACTION key.
        assertEquals("CONTINUE", answer.getStringExtra(ACTION));
        shadowOf(training).receiveResult(first.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        // On CONTINUE the training screen stays open and starts the plan over from the 准备 start
        // phase.
        assertFalse(training.isFinishing());
        assertEquals("准备", screen(training).tvGuide.getText().toString());

        runClock(Duration.ofSeconds(14));
        ShadowActivity.IntentForResult second = completionStarted(training);
        assertNotNull(second);
        // The second round's screen counts 4: 2 from the bean plus the two rounds run.
        assertEquals("已完成 4 次", ((ActivityCompleteBinding) Robolectric.buildActivity(CompleteActivity.class,
                second.intent).setup().get().binding).tvCount.getText().toString());
        TestSupport.idleUntil(() -> completionsOf(user).size() == 2);
        // Each round is sent with its own clientKey, so the two uploads are separate records.
        assertFalse(completionsOf(user).get(0).clientKey.equals(completionsOf(user).get(1).clientKey));
    }

    @Test
    public void practiceTabCountsTheCompletionsOfAPracticeAndShowsItsUsersAvatars() {
        // the woman's first practice: run by two users, the second also trained it as plan day 1
        String practiceId = "627cb9757a6d3118ac08b146";
        List<String> avatars = new ArrayList<>();
        BackendServer.User user = null;
        // Each user gets an avatar URL on the test server and one completion of the practice,
        // keyed by its openId.
        for (String openId : new String[] {"heads_1", "heads_2"}) {
            user = TestSupport.signIn(openId);
            user.wechat_avatar_url = TestSupport.server.baseUrl() + openId + ".png";
            avatars.add(user.wechat_avatar_url);
            BackendServer.PracticeCompletion run = new BackendServer.PracticeCompletion();
            run.userId = user.id;
            run.clientKey = openId;
            run.practiceId = practiceId;
            TestSupport.server.practiceCompletions.add(run);
        }
        // After the loop user is heads_2; this earlier upload for today gets the practice id as
        // its dayKey, so it counts as a third completion.
        RecordTest.uploadedEarlier(user, java.time.LocalDate.now(), 60).dayKey = practiceId;

        PracticeFragment practice = PracticeTabTest.openPracticeTab(2);
        // Level 1 counts the two completions plus the keyed record, 3; level 2 stays at 0.
        assertEquals(3, practice.levelBeans.get(0).getServerData().getTotalRecordsCount());
        assertEquals(0, practice.levelBeans.get(1).getServerData().getTotalRecordsCount());
        View first = TestSupport.row(practice.binding.practiceList, 0);
        assertEquals("3人已完成", TestSupport.text(first.findViewById(R.id.tv_count)));
        assertEquals("0人已完成", TestSupport.text(TestSupport.row(practice.binding.practiceList, 1).findViewById(R.id.tv_count)));
        // Both avatar URLs reach the row state in sign-in order; with two heads, the second head
        // view shows and the third stays hidden.
        assertEquals(avatars, ((PracticeItem) practice.practiceAdapter.getCurrentList().get(0)).state.headNames);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_head_2).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_head_3).getVisibility());
    }

    @Test
    public void pauseHoldsTheTimerAndTheVideoButtonPausesAndOpensTheVideo() {
        MMKV.defaultMMKV().encode("CACHE_SEX", 2);
        TestSupport.signIn("pause_" + System.nanoTime());
        TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class, trainingIntent()).setup().get();
        TrainingBinding tb = screen(training);
        // 4.5 s falls inside step one's first tighten, which runs from 3 s to 5 s.
        runClock(Duration.ofMillis(4500));
        tb.ivMedia.performClick();
        assertEquals("已暂停", tb.tvGuide.getText().toString());
        String progress = tb.tvProgressTime.getText().toString();
        // The pause lasts 30 s, longer than the whole 13 s plan, yet the progress stays frozen and
        // no completion screen starts.
        runClock(Duration.ofSeconds(30));
        assertEquals(progress, tb.tvProgressTime.getText().toString());
        assertNull(completionStarted(training));

        // resuming counts down 3 s, then the interrupted tighten goes on
        tb.ivMedia.performClick();
        assertEquals("继续", tb.tvGuide.getText().toString());
        // 3.2 s clears the 3 s countdown with a little to spare.
        runClock(Duration.ofMillis(3200));
        assertEquals("收紧", tb.tvGuide.getText().toString());

        // The video button pauses training before it opens VideoActivity with the title for gender
        // 2 and an https URL.
        tb.layoutVideo.performClick();
        assertEquals("已暂停", tb.tvGuide.getText().toString());
        Intent video = TestSupport.nextStarted();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("女性训练视频", video.getStringExtra("title"));
        assertTrue(video.getStringExtra("url").startsWith("https://"));
    }

    @Test
    public void screensWithoutTheirDataClose() {
        Intent noPractice = new Intent(RuntimeEnvironment.getApplication(), PrepareActivity.class);
        // With no practice extra the screen closes with a toast.
        assertTrue(Robolectric.buildActivity(PrepareActivity.class, noPractice).setup().get().isFinishing());
        assertEquals("训练内容不可用", ShadowToast.getTextOfLatestToast());

        // An empty steps array closes the prepare screen too.
        Intent noSteps = new Intent(noPractice).putExtra("practice", practice("[]"));
        assertTrue(Robolectric.buildActivity(PrepareActivity.class, noSteps).setup().get().isFinishing());

        // signed out: no training account, so the plan cannot be built
        assertTrue(Robolectric.buildActivity(TrainingActivity.class, trainingIntent()).setup().get().isFinishing());
        assertEquals("训练内容或账号信息不可用", ShadowToast.getTextOfLatestToast());

        Intent noArgs = new Intent(RuntimeEnvironment.getApplication(), CompleteActivity.class);
        // The completion screen closes at once without its extras.
        assertTrue(Robolectric.buildActivity(CompleteActivity.class, noArgs).setup().get().isFinishing());
    }

    @Test
    public void videoWithUrlAndTitleLoadsAndOffersRetryWhenItCannotPlay() throws IOException {
        // https to a port where nothing listens: the video cannot be had
        int closedPort;
        // Port 0 lets the system pick a free port; the socket closes when the try block ends, so
        // the URL points at a port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("title", "男性训练视频")
                .putExtra("url", "https://127.0.0.1:" + closedPort + "/kegel_man.mp4");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoBinding vb = (VideoBinding) controller.get().binding;
        assertEquals("男性训练视频", vb.tvTitle.getText().toString());
        assertEquals("视频加载中…", vb.videoStatusText.getText().toString());
        assertEquals(View.GONE, vb.videoRetry.getVisibility());

        // A wall-clock limit of 5 s: the failure arrives from other threads, so each pass moves
        // the looper 200 ms and sleeps 10 ms to let that work land.
        long end = System.currentTimeMillis() + 5000;
        while (!"视频播放失败".equals(vb.videoStatusText.getText().toString()) && System.currentTimeMillis() < end) {
            runClock(Duration.ofMillis(200));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertEquals("视频播放失败", vb.videoStatusText.getText().toString());
        assertEquals(View.VISIBLE, vb.videoRetry.getVisibility());
        // Retry goes back to the loading text and hides the button again.
        vb.videoRetry.performClick();
        assertEquals("视频加载中…", vb.videoStatusText.getText().toString());
        assertEquals(View.GONE, vb.videoRetry.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void videoWithoutUsableUrlSaysSoAndPlaysNothing() {
        // The refused cases are no URL, a blank one, plain http, and https with user info in the
        // authority.
        String[] urls = {null, "  ", "http://media.example/kegel_man.mp4", "https://user@media.example/kegel.mp4"};
        for (String url : urls) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("url", url);
            VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
            VideoBinding vb = (VideoBinding) video.binding;
            // String.valueOf labels the failing case, null included.
            assertEquals(String.valueOf(url), "视频地址无效", vb.videoStatusText.getText().toString());
            assertEquals(View.GONE, vb.videoRetry.getVisibility());
            // No player is created for any of them.
            assertNull(video.player);
        }
    }
}
