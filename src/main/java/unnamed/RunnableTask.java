package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.media3.ui.PlayerView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.DeleteAccountActivity;
import com.zenlano.kegel.ui.activity.GenerateSolutionActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;
import com.zenlano.kegel.ui.activity.MembershipEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Runs one of many small jobs chosen by type. Each case casts target to its own class, so a type
 * paired with the wrong target throws ClassCastException.
 */
public final class RunnableTask implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Always builds a type 16 task with the holder as its target.
     */
    public RunnableTask(PlayerHolder playerHolder, int i) {
        this.type = 16;
        this.target = playerHolder;
    }

    /**
     * Types outside 0 to 28 go to the default case, which expects a LifecycleObserver.
     */
    public RunnableTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Always builds a type 17 task. The delivery is the target, not the holder.
     */
    public RunnableTask(PlayerHolder playerHolder, MessageDelivery messageDelivery) {
        this.type = 17;
        this.target = messageDelivery;
    }

    /**
     * Loads the font and hands a MetadataRepo to the callback, or hands over the error. finish()
     * runs on both paths.
     */
    private final void buildEmojiFont() {
        FontRequestWorker fontRequestWorker = (FontRequestWorker) this.target;
        synchronized (fontRequestWorker.lock) {
            // Once the callback has been cleared, the load is skipped.
            if (fontRequestWorker.callback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfoFetchFonts = fontRequestWorker.fetchFonts();
            int i = fontInfoFetchFonts.statusCode;
            if (i == 2) {
                Object obj = fontRequestWorker.lock;
                synchronized (obj) {
                }
            }
            // Any status other than 0 goes to the catch below and reaches onFailed.
            if (i != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
            }
            MetadataRepo metadataRepo;
            try {
                Method method = ReflectionCache.traceMethod;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = fontRequestWorker.context;
                Log2 log2 = TypefaceFactory.instance;
                TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typefaceCreateFromFontInfo;
                try {
                    // Each beginSection is closed in a finally block, so trace sections stay
                    // balanced when a step throws.
                    typefaceCreateFromFontInfo = log2.createFromFontInfo(context, new FontInfo[]{fontInfoFetchFonts}, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer mappedByteBufferMapFile = Analytics.mapFile(fontRequestWorker.context, fontInfoFetchFonts.uri);
                // Both the mapped file and the typeface are needed to build the repo.
                if (mappedByteBufferMapFile == null || typefaceCreateFromFontInfo == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new MetadataRepo(typefaceCreateFromFontInfo, MetadataParser.parse(mappedByteBufferMapFile));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock, because it may have been cleared while
            // fonts were fetched.
            synchronized (fontRequestWorker.lock) {
                LoadCallback loadCallback = fontRequestWorker.callback;
                if (loadCallback != null) {
                    loadCallback.onLoaded(metadataRepo);
                }
            }
            fontRequestWorker.finish();
        } catch (Throwable th) {
            synchronized (fontRequestWorker.lock) {
                LoadCallback loadCallback2 = fontRequestWorker.callback;
                if (loadCallback2 != null) {
                    loadCallback2.onFailed(th);
                }
            }
            fontRequestWorker.finish();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        switch (i) {
            case 0:
                Activity activity = (Activity) this.target;
                // An activity that is already finishing is not recreated.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler2 = RecreateHelper.mainHandler;
                Method method = RecreateHelper.relaunchMethod;
                int i2 = Build.VERSION.SDK_INT;
                // On API 28 and up, a plain recreate() is enough.
                if (i2 >= 28) {
                    activity.recreate();
                    return;
                }
                // API 26 and 27 also need the relaunch method. Every level needs one of the stop
                // methods. Without them, a plain recreate() at the end is used.
                if (((i2 != 26 && i2 != 27) || method != null)
                        && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                    try {
                        Object obj = RecreateHelper.tokenField.get(activity);
                        if (obj != null) {
                            Object obj2 = RecreateHelper.threadField.get(activity);
                            if (obj2 != null) {
                                Application application = activity.getApplication();
                                RecreationWatcher watcher = new RecreationWatcher(activity);
                                application.registerActivityLifecycleCallbacks(watcher);
                                // The watcher is registered and posted before the recreate, so it
                                // sees the lifecycle events the recreate causes.
                                handler2.post(new MultiTaskRunnable(watcher, obj, 2));
                                boolean relaunch = i2 == 26 || i2 == 27;
                                try {
                                    if (relaunch) {
                                        Integer numValueOf = 0;
                                        Boolean boolValueOf = Boolean.FALSE;
                                        method.invoke(obj2, obj, null, null, numValueOf, boolValueOf, null, null, boolValueOf, boolValueOf);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Cleanup is posted even when invoke throws. In that case the
                                    // catch below then falls back to recreate().
                                    handler2.post(new MultiTaskRunnable(application, watcher, 3));
                                }
                                return;
                            }
                        }
                    } catch (Throwable th) {
                        // Fall back to a plain recreate below.
                    }
                }
                activity.recreate();
                return;
            case 1:
                Countdown countdown = (Countdown) this.target;
                // Only unfinished countdowns are decremented.
                synchronized (countdown.lock) {
                    if (!countdown.finished) {
                        long j = countdown.remaining - 1;
                        countdown.remaining = j;
                        // Reaching exactly 0 finishes the countdown. Dropping below 0 stores an
                        // IllegalStateException instead. The nested lock is the same one, and Java
                        // locks are reentrant.
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (countdown.lock) {
                                    countdown.failure = illegalStateException;
                                }
                            } else {
                                countdown.finish();
                            }
                        }
                    }
                }
                return;
            case 2:
                ChangeHolder changeHolder = (ChangeHolder) this.target;
                if (changeHolder.flags.enabled) {
                    changeHolder.target.host.update(3, false);
                    return;
                }
                return;
            case 3:
                ((AudioSinkHandler) this.target).flush();
                return;
            case 4:
                ThreadChecker threadChecker = (ThreadChecker) this.target;
                // This only posts when it runs on the owner thread. On any other thread it does
                // nothing.
                if (Thread.currentThread() == threadChecker.owner) {
                    threadChecker.post(-1, new Logger2(6));
                    return;
                }
                return;
            case 5:
                RunnableHolder runnableHolder = (RunnableHolder) this.target;
                Runnable runnable = runnableHolder.runnable;
                if (runnable != null) {
                    // The field is cleared only after a normal run, so the runnable runs at most
                    // once. If it throws, the field stays set.
                    runnable.run();
                    runnableHolder.runnable = null;
                    return;
                }
                return;
            case 6:
                AnimatorHelper.finish((AnimatorHelper) this.target);
                return;
            case 7:
                ((CourseFragment) this.target).scheduleRefresh();
                return;
            case 8:
                ReportSink reportSink = (ReportSink) this.target;
                Session sessionCreateSession = reportSink.createSession();
                reportSink.dispatch(sessionCreateSession, 1028, new ReportEvent(24));
                reportSink.flusher.flush();
                return;
            case 9:
                FrameSizeCalculator frameSizeCalculator = (FrameSizeCalculator) this.target;
                // When the counter reaches 300000, a refresh is forced and the counter is reset to
                // 0.
                if (frameSizeCalculator.elapsedSinceReset >= 300000) {
                    ((RefreshTarget) frameSizeCalculator.holder.target).forceRefresh = true;
                    frameSizeCalculator.elapsedSinceReset = 0L;
                    return;
                }
                return;
            case 10:
                ListReporter.report(4, (ArrayList) this.target);
                return;
            case 11:
                ((VisibilityController) this.target).setVisible(false);
                return;
            case 12:
                WrapperHolder wrapperHolder = (WrapperHolder) this.target;
                // All of these must hold: settings enabled, API 32 or higher, cache configs
                // present and enabled, and a player holder present.
                if (!wrapperHolder.settings.enabled || Build.VERSION.SDK_INT < 32) {
                    return;
                }
                CacheConfigs cacheConfigs = wrapperHolder.cacheConfigs;
                if (cacheConfigs == null || !cacheConfigs.enabled) {
                    return;
                }
                PlayerHolder playerHolder = wrapperHolder.playerHolder;
                if (playerHolder != null) {
                    playerHolder.scheduler.schedule(10, null).execute();
                    return;
                }
                return;
            case 13:
                ((VideoSinkImpl) this.target).scalingMode.apply();
                return;
            case 14:
                ConfirmViewModel confirmViewModel = ((DeleteAccountActivity) this.target).viewModel3;
                if (confirmViewModel != null) {
                    confirmViewModel.reset();
                    return;
                }
                return;
            case 15:
                Player player2 = (Player) this.target;
                AudioHelper audioHelper = player2.audioHelper;
                Context context = player2.context;
                int iG = DrawableFactory.get(context).generateAudioSessionId();
                // A result of -1 is stored as 0.
                if (iG == -1) {
                    iG = 0;
                }
                Looper looperMyLooper = Looper.myLooper();
                Object currentId;
                // This must run on the primary or the secondary looper. On any other thread the
                // check fails.
                if (looperMyLooper == ((ProgressCallback) audioHelper.primary).handler.getLooper()) {
                    currentId = audioHelper.primaryId;
                } else {
                    Preconditions.check(looperMyLooper == ((ProgressCallback) audioHelper.secondary).handler.getLooper());
                    currentId = audioHelper.secondaryId;
                }
                // Nothing happens unless the session id has changed.
                if (((Integer) currentId).intValue() != iG) {
                    Integer sessionId = Integer.valueOf(iG);
                    audioHelper.secondaryId = sessionId;
                    SessionUpdate sessionUpdate = new SessionUpdate(audioHelper, sessionId, 0);
                    ProgressCallback progressCallback = (ProgressCallback) audioHelper.primary;
                    // The update is posted only while the primary handler thread is alive.
                    if (progressCallback.handler.getLooper().getThread().isAlive()) {
                        progressCallback.post(sessionUpdate);
                    }
                    ProgressCallback progressCallback2 = player2.output.callbackHandler;
                    MessageHolder messageHolderObtainMessage = progressCallback2.obtainMessage(40, iG, 0);
                    Handler handler3 = progressCallback2.handler;
                    Message message = messageHolderObtainMessage.msg;
                    // Message 40 goes to the front of the queue, so it is handled before messages
                    // already waiting. The holder is recycled after sending.
                    handler3.sendMessageAtFrontOfQueue(message);
                    messageHolderObtainMessage.recycle();
                    return;
                }
                return;
            case 16:
                PlayerHolder playerHolder2 = (PlayerHolder) this.target;
                ReportSink reportSink2 = playerHolder2.reportSink;
                Session sessionCreateSession2 = reportSink2.createSession();
                reportSink2.dispatch(sessionCreateSession2, 1034, new ReportEvent(16));
                return;
            case 17:
                MessageDelivery messageDelivery = (MessageDelivery) this.target;
                try {
                    synchronized (messageDelivery) {
                    }
                    try {
                        messageDelivery.handler.deliver(messageDelivery.message, messageDelivery.extra);
                    } finally {
                        // markDone(true) runs even when deliver throws.
                        messageDelivery.markDone(true);
                    }
                } catch (MessageDeliveryException e) {
                    ErrorLogger.logError("Unexpected error delivering message on external thread.", e);
                    // A delivery exception is logged and then passed on.
                    OneTimeBufferDecoder.propagate(e);
                }
                return;
            case 18:
                buildEmojiFont();
                return;
            case 19:
                Iterator it = ((FragmentManager2) this.target).fragments.iterator();
                // An empty list returns. Any element makes this throw.
                if (it.hasNext()) {
                    throw EnumStrings.unsupportedRemove(it);
                }
                return;
            case 20:
                GenerateSolutionActivity generateSolutionActivity = (GenerateSolutionActivity) this.target;
                // The value is clamped to 18..70. Horizontal fraction = (v-18)/52, so 44 gives
                // 0.5.
                int iMax = Math.max(18, Math.min(70, generateSolutionActivity.solution.value));
                float f = (iMax - 18) / 52.0f;
                // The vertical fraction is 0 at 25 and grows in both directions: 18 gives 7/14 =
                // 0.5 and 70 gives 45/45 = 1.
                float f2 = iMax <= 25 ? (25 - iMax) / 14.0f : (iMax - 25) / 45.0f;
                int width = ((GenerateSolutionBinding) generateSolutionActivity.binding).thumb.getWidth();
                int height = ((GenerateSolutionBinding) generateSolutionActivity.binding).thumb.getHeight();
                // max(0, …) keeps the offset from going negative when the track or container is
                // smaller than the thumb.
                float fMax = f * Math.max(0, ((GenerateSolutionBinding) generateSolutionActivity.binding).track.getWidth() - width);
                // The label is centred over the thumb and sits 4dp above it, but never above y =
                // 0.
                float top = ((GenerateSolutionBinding) generateSolutionActivity.binding).container.getTop() + (Math.max(0, ((GenerateSolutionBinding) generateSolutionActivity.binding).container.getHeight() - height) * f2);
                ((GenerateSolutionBinding) generateSolutionActivity.binding).thumb.setX(fMax);
                ((GenerateSolutionBinding) generateSolutionActivity.binding).thumb.setY(top);
                ((GenerateSolutionBinding) generateSolutionActivity.binding).label.setX(((width - ((GenerateSolutionBinding) generateSolutionActivity.binding).label.getWidth()) / 2.0f) + fMax);
                ((GenerateSolutionBinding) generateSolutionActivity.binding).label.setY(Math.max(0.0f, top - ((GenerateSolutionBinding) generateSolutionActivity.binding).label.getHeight() - (generateSolutionActivity.getResources().getDisplayMetrics().density * 4.0f)));
                return;
            case 21:
                LongStepFragment longStepFragment = (LongStepFragment) this.target;
                // The pager advances only when the pager exists, the fragment is resumed and there
                // are at least two pages.
                if (longStepFragment.pager != null && longStepFragment.isResumed()) {
                    RecyclerAdapter adapter = ((PagerHolder) longStepFragment.pager).viewPager.getAdapter();
                    int itemCount = adapter == null ? 0 : adapter.getItemCount();
                    if (itemCount > 1) {
                        int currentItem = ((PagerHolder) longStepFragment.pager).viewPager.getCurrentItem();
                        if (itemCount > 1) {
                            // The index wraps around. With 3 pages, index 2 moves to 0.
                            currentItem = (currentItem + 1) % itemCount;
                        }
                        ((PagerHolder) longStepFragment.pager).viewPager.setCurrentItem(currentItem, true);
                        return;
                    }
                    return;
                }
                return;
            case 22:
                // Back pressed twice within two seconds exits the app.
                MainActivity mainActivity = (MainActivity) this.target;
                PositionHolder positionHolder = mainActivity.state;
                long jElapsedRealtime = SystemClock.elapsedRealtime();
                // A value of -1 means no first press is pending.
                if (jElapsedRealtime < 0) {
                    positionHolder.value = -1L;
                } else {
                    long j2 = positionHolder.value;
                    // A stored time later than now counts as a new first press rather than an
                    // exit.
                    if (j2 >= 0 && jElapsedRealtime >= j2 && jElapsedRealtime - j2 <= 2000L) {
                        positionHolder.value = -1L;
                        Context applicationContext = mainActivity.getApplicationContext();
                        // Failures in the analytics kill call are ignored, so finishAffinity still
                        // runs.
                        if (applicationContext != null && ViewFinder.instance.isEnabled()) {
                            try {
                                MobclickAgent.onKillProcess(applicationContext);
                            } catch (RuntimeException unused2) {
                            }
                        }
                        mainActivity.finishAffinity();
                        return;
                    }
                    // This press becomes the first press, and the toast below prompts for the
                    // second.
                    positionHolder.value = jElapsedRealtime;
                }
                ToastUtils.show(R.string.double_click_exit);
                return;
            case 23:
                ManQuestionnaireActivity manQuestionnaireActivity = (ManQuestionnaireActivity) this.target;
                // If the view model consumes back, the activity stays open.
                if (manQuestionnaireActivity.viewModel6.canHandleBack()) {
                    return;
                }
                manQuestionnaireActivity.finish();
                return;
            case 24:
                MembershipEntryActivity membershipEntryActivity = (MembershipEntryActivity) this.target;
                membershipEntryActivity.showError("会员状态暂时无法确认，请重试");
                return;
            case 25:
                StateObserver stateObserver = (StateObserver) this.target;
                // If the holder reference returns null, nothing happens.
                Holder holder = (Holder) stateObserver.ref.get();
                if (holder != null) {
                    int state = stateObserver.source.getState();
                    PlayerId playerId = holder.host;
                    synchronized (playerId) {
                        int i4 = playerId.lastState;
                        // This only proceeds when no state has been recorded yet (0) or when
                        // forced. It also needs a state change, or a country code that is not yet
                        // resolved.
                        if (i4 == 0 || playerId.forced) {
                            if (i4 != state || playerId.countryCode == null) {
                                playerId.lastState = state;
                                // States 0, 1 and 8 are recorded but produce no report.
                                if (state != 1 && state != 0 && state != 8) {
                                    if (playerId.countryCode == null) {
                                        Context context2 = playerId.context;
                                        String str2;
                                        TelephonyManager telephonyManager;
                                        String networkCountryIso;
                                        // The country code is resolved once. The network country
                                        // comes first, then the default locale's country.
                                        if (context2 != null
                                                && (telephonyManager = (TelephonyManager) context2.getSystemService("phone")) != null
                                                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                            str2 = CountryUtils.normalize(networkCountryIso);
                                        } else {
                                            str2 = CountryUtils.normalize(Locale.getDefault().getCountry());
                                        }
                                        playerId.countryCode = str2;
                                    }
                                    playerId.currentMode = playerId.mapState(state);
                                    long jElapsedRealtime2 = SystemClock.elapsedRealtime();
                                    // The elapsed time is reported only after at least one sample;
                                    // otherwise 0 is reported. The difference is cast to int.
                                    playerId.report(playerId.sampleCount > 0 ? (int) (jElapsedRealtime2 - playerId.lastElapsed) : 0, playerId.accumulatedA, playerId.currentMode);
                                    playerId.lastElapsed = jElapsedRealtime2;
                                    // The accumulators and the tracker are reset, so the next
                                    // report covers only the time after this one.
                                    playerId.accumulatedA = 0L;
                                    playerId.accumulatedB = 0L;
                                    playerId.accumulatedC = 0L;
                                    StateTracker stateTracker = playerId.tracker;
                                    ((ArrayList) stateTracker.samples).clear();
                                    stateTracker.index = -1;
                                    stateTracker.head = 0;
                                    stateTracker.tail = 0;
                                }
                            }
                        }
                    }
                }
                return;
            case 26:
                MediaPlayerImpl mediaPlayerImpl = (MediaPlayerImpl) this.target;
                mediaPlayerImpl.state--;
                return;
            case 27:
                ((MediaRouteController) this.target).updateRoutes();
                return;
            case 28:
                ((PlayerView) this.target).invalidate();
                return;
            default:
                LifecycleObserver lifecycleObserver = (LifecycleObserver) this.target;
                LifecycleRegistry lifecycleRegistry = lifecycleObserver.registry;
                // Pause runs first and sets paused, so pause and stop can both happen in a single
                // run.
                if (lifecycleObserver.resumedCount == 0) {
                    lifecycleObserver.paused = true;
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleObserver.startedCount == 0 && lifecycleObserver.paused) {
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    lifecycleObserver.stopped = true;
                    return;
                }
                return;
        }
    }
}
