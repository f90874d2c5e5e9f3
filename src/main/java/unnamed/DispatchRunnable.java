package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alipay.sdk.app.PayResultActivity;
import com.lorradex.lj.Downloader;
import com.lorradex.rg.BaseLandingPageActivity;
import com.lorradex.su.BizWebView;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.StartupActivity;
import com.zenlano.kegel.ui.activity.VideoActivity;
import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;
import com.zenlano.kegel.widget.wheelview.AgePickerView;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.update.manager.HmsApkReallySizeManager;
import com.huawei.hms.update.manager.ThirdPartyMarketConfigManager;
import com.huawei.hms.update.ui.SilentUpdateWizard;

import java.lang.ref.ReferenceQueue;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * `kind` selects the action, and `target` must have the type that branch casts to, or it throws
 * ClassCastException. Any unlisted kind falls to the VideoActivity branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    
    public DispatchRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 28: {
                final VerticalRulerView2 verticalRulerView2 = (VerticalRulerView2)target;
                final PointF point = verticalRulerView2.touchPoint;
                point.x = 0.0f;
                point.y = 0.0f;
                verticalRulerView2.invalidate();
                return;
            }
            case 27: {
                final WindowCallbackHolder windowCallbackHolder = (WindowCallbackHolder)target;
                final Window.Callback callback = windowCallbackHolder.windowCallback;
                final Menu menu = windowCallbackHolder.getMenu();
                MenuBuilder menuBuilder;
                // Item-change dispatch is paused only for a MenuBuilder. The finally block always
                // resumes it, even on the early return.
                if (menu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder)menu;
                }
                else {
                    menuBuilder = null;
                }
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // The rebuilt menu is kept only if both create and prepare return true.
                    // Otherwise it is cleared again, so no partly built menu stays.
                    if (callback.onCreatePanelMenu(0, menu)) {
                        if (callback.onPreparePanel(0, null, menu)) {
                            return;
                        }
                    }
                    menu.clear();
                    return;
                }
                finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            }
            case 26: {
                ((Toolbar)target).showOverflowMenu();
                return;
            }
            case 25: {
                HMSLog.e("ThirdPartyMarketConfigManager", "<TimeoutRunnable> download timeout");
                final ThirdPartyMarketConfigManager thirdPartyMarketConfigManager = (ThirdPartyMarketConfigManager)target;
                final String tag = ThirdPartyMarketConfigManager.g;
                // Timeout handling is posted to handler `d` rather than run on this thread.
                thirdPartyMarketConfigManager.d.post(new MultiTaskRunnable(thirdPartyMarketConfigManager, null, 13, false));
                return;
            }
            case 24: {
                final TaskScheduler scheduler = (TaskScheduler)target;
                ScheduledTask task;
                // The worker count is bumped and the first task taken under one lock. A null task
                // means the worker exits without running anything.
                synchronized (scheduler) {
                    ++scheduler.workerCount;
                    task = scheduler.awaitNextTask();
                }
                if (task == null) {
                    return;
                }
                final Thread currentThread = Thread.currentThread();
                // Each task renames the thread, and the finally block restores the original name
                // on every exit path.
                final String name = currentThread.getName();
                try {
                    while (true) {
                        final ScheduledTask current = task;
                        try {
                            currentThread.setName(current.name);
                            final Logger logger = scheduler.logger;
                            final TaskGroup group = current.group;
                            group.getClass();
                            final boolean loggable = logger.isLoggable(Level.FINE);
                            long nanoTime;
                            if (loggable) {
                                nanoTime = System.nanoTime();
                                TaskLogging.log(logger, current, group, "starting");
                            }
                            else {
                                // -1 marks an untimed run. nanoTime is read only when FINE logging
                                // is on.
                                nanoTime = -1L;
                            }
                            long delay;
                            try {
                                delay = current.runOnce();
                            }
                            catch (Throwable t) {
                                if (loggable) {
                                    TaskLogging.log(logger, current, group, "failed a run in " + TaskLogging.formatDuration(System.nanoTime() - nanoTime));
                                }
                                // Rethrown so the outer catch reports the failed run to the
                                // scheduler.
                                throw t;
                            }
                            if (loggable) {
                                TaskLogging.log(logger, current, group, "finished run in " + TaskLogging.formatDuration(System.nanoTime() - nanoTime));
                            }
                            synchronized (scheduler) {
                                // Recording the result and taking the next task happen in one lock
                                // acquisition.
                                scheduler.afterRun(current, delay, true);
                                task = scheduler.awaitNextTask();
                            }
                        }
                        catch (Throwable t) {
                            synchronized (scheduler) {
                                // A failed run is reported with delay -1. An interrupt ends this
                                // worker with the interrupt flag restored, and any other throwable
                                // propagates unchecked.
                                scheduler.afterRun(current, -1L, false);
                            }
                            if (!(t instanceof InterruptedException)) {
                                throw sneakyThrow(t);
                            }
                            Thread.currentThread().interrupt();
                            return;
                        }
                        if (task == null) {
                            return;
                        }
                    }
                }
                finally {
                    currentThread.setName(name);
                }
            }
            case 23: {
                final BizWebView webView = ((LandingPageHolder)target).activity.ny_2;
                if (webView != null) {
                    final LandingPageHolder holder = (LandingPageHolder)target;
                    final BaseLandingPageActivity activity = holder.activity;
                    webView.loadUrl(activity.vk);
                }
                return;
            }
            case 22: {
                final TTFullScreenVideoActivity tiFullScreenVideoActivity = (TTFullScreenVideoActivity)target;
                // getAndSet(true) lets the report go out at most once per activity, however often
                // this runs.
                if (!tiFullScreenVideoActivity.a_5.getAndSet(true)) {
                    final com.lorradex.vh.hn reporter = com.lorradex.vh.hw.pr();
                    final int mode = TTFullScreenVideoActivity.h;
                    reporter.pr(tiFullScreenVideoActivity.s_2, String.valueOf(tiFullScreenVideoActivity.ii));
                    return;
                }
                return;
            }
            case 21: {
                ((StaggeredGridLayoutManager)target).checkForGaps();
                return;
            }
            case 20: {
                ((SilentUpdateWizard)target).i(14);
                return;
            }
            case 19: {
                final SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete)target;
                // Does nothing unless a show request is pending. The flag is cleared only after
                // the soft keyboard is requested.
                if (autoComplete.mHasPendingShowSoftInputRequest) {
                    ((InputMethodManager)autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                    autoComplete.mHasPendingShowSoftInputRequest = false;
                }
                return;
            }
            case 18: {
                ((ImageLoadRequest)target).handler.handle((ImageLoadRequest)target);
                return;
            }
            case 17: {
                ((PayResultActivity)target).finish();
                return;
            }
            case 16: {
                // Skipped once the activity is finishing or destroyed. The dialog appears only
                // when exactly 5 days have elapsed, not on later days.
                if (!((MainActivity)target).isFinishing() && !((MainActivity)target).isDestroyed()) {
                    final MainActivity mainActivity = (MainActivity)target;
                    final AnimSpec tabTouchFeedback = MainActivity.tabTouchFeedback;
                    if (MembershipChecker.elapsedDays(mainActivity.getViewModel().data.time, System.currentTimeMillis()) == 5) {
                        MembershipDialogs.show((MainActivity)this.target);
                    }
                }
                return;
            }
            case 15: {
                final MediaPeriodLoader loader = (MediaPeriodLoader)target;
                final SampleBuffer[] buffers = loader.sampleBuffers;
                for (int length = buffers.length, i = 0; i < length; ++i) {
                    final SampleBuffer buffer = buffers[i];
                    // Each buffer is reset. Its session is released once, and clearing session and
                    // format keeps a second pass from releasing again.
                    buffer.reset(true);
                    final ViewModelProvider session = buffer.session;
                    if (session != null) {
                        session.release(buffer.eventDispatcher);
                        buffer.session = null;
                        buffer.format = null;
                    }
                }
                final DataSourceConfig config = loader.extractorHolder;
                final Extractor extractor = (Extractor)config.extractor;
                // The extractor is released and nulled only if present, but `input` is cleared
                // either way.
                if (extractor != null) {
                    extractor.release();
                    config.extractor = null;
                }
                config.input = null;
                return;
            }
            case 14: {
                // Takes the pending value under the lock, then delivers it outside of it.
                final Object pendingData;
                synchronized (((ObservableValue)target).dataLock) {
                    pendingData = ((ObservableValue)target).pendingData;
                    ((ObservableValue)target).pendingData = ObservableValue.NOT_SET;
                }
                ((ObservableValue)target).setValue(pendingData);
                return;
            }
            case 13: {
                final HorizontalRulerView2 horizontalRulerView2 = (HorizontalRulerView2)target;
                final PointF point = horizontalRulerView2.touchPoint;
                point.x = 0.0f;
                point.y = 0.0f;
                horizontalRulerView2.invalidate();
                return;
            }
            case 12: {
                HMSLog.e("HmsApkReallySizeManager", "<CheckTimeoutRunnable> get apk size timeout");
                final HmsApkReallySizeManager hmsApkReallySizeManager = (HmsApkReallySizeManager)target;
                final String invalidSize = HmsApkReallySizeManager.INVALID_SIZE;
                hmsApkReallySizeManager.a("");
                return;
            }
            case 11: {
                final DeferredUpdater updater = (DeferredUpdater)target;
                // The flag is cleared before update(), so update() can schedule another run.
                updater.scheduled = false;
                updater.update();
                return;
            }
            case 10: {
                ((FragmentManager2)target).execPendingActions(true);
                return;
            }
            case 9: {
                final BatchDispatcher dispatcher = (BatchDispatcher)target;
                // A flush happens only when something is pending.
                if (!dispatcher.pending.isEmpty()) {
                    dispatcher.flush();
                }
                return;
            }
            case 8: {
                final FastScrollHelper fader = (FastScrollHelper)target;
                final ValueAnimator animator = fader.fadeAnimator;
                final int state = fader.animationState;
                // State 1 cancels the running animation and then fades out, state 2 fades out, and
                // any other state returns untouched.
                if (state == 1) {
                    animator.cancel();
                }
                else if (state != 2) {
                    return;
                }
                fader.animationState = 3;
                // The fade starts from the current animated value and reaches 0 over 500 ms. The
                // animated value must be a Float.
                animator.setFloatValues((float)animator.getAnimatedValue(), 0.0f);
                animator.setDuration(500L);
                animator.start();
                return;
            }
            case 7: {
                final PopupListView listView = (PopupListView)target;
                // Clearing the field lets a new hover runnable be posted.
                listView.hoverRunnable = null;
                listView.drawableStateChanged();
                return;
            }
            case 6: {
                final DownloadItemHolder holder = (DownloadItemHolder)target;
                Downloader.getInstance(holder.context).resume(holder.downloadInfo.getId());
                return;
            }
            case 5: {
                final BaseDialogFragment baseDialogFragment = (BaseDialogFragment)target;
                BaseDialogFragment.dismissListenerOf(baseDialogFragment).onDismiss(BaseDialogFragment.dialogOf(baseDialogFragment));
                return;
            }
            case 4: {
                final StartupActivity startupActivity = (StartupActivity)target;
                final Context applicationContext = startupActivity.getApplicationContext();
                try {
                    // Any throwable from device-info setup abandons the whole launch report.
                    applicationContext.getClass();
                    GenericTypes.initDeviceInfo(applicationContext);
                }
                catch (final Throwable e) {
                    return;
                }
                final MspHelper launchEvent = new MspHelper("launch_app", 23);
                launchEvent.primary = "3";
                launchEvent.tertiary = null;
                launchEvent.onSdkEvent("Convert:EventReporterV3");
                final SharedPreferences preferences = PacketContext.preferences;
                if (preferences != null) {
                    final String string = preferences.getString("app_switch_event_params", (String)null);
                    if (string != null) {
                        try {
                            final JSONObject jsonObject = new JSONObject(string);
                            // Session sync is sent only when sessionParams is set. Afterwards
                            // every entry in these preferences is cleared, not just this key.
                            // Malformed stored JSON is ignored.
                            if (MspHelper.sessionParams != null) {
                                final MspHelper syncEvent = new MspHelper("session_sync", 23);
                                syncEvent.primary = null;
                                syncEvent.tertiary = jsonObject;
                                syncEvent.onSdkEvent("Convert:PlaySession");
                                ++PacketContext.syncCount;
                                final SharedPreferences syncPreferences = PacketContext.preferences;
                                if (syncPreferences != null) {
                                    final SharedPreferences.Editor edit = syncPreferences.edit();
                                    if (edit != null) {
                                        final SharedPreferences.Editor clear = edit.clear();
                                        if (clear != null) {
                                            clear.apply();
                                        }
                                    }
                                }
                            }
                        }
                        catch (final JSONException ex) {}
                    }
                }
                final PacketContext instance = PacketContext.instance;
                // While launchTime is still -1, a DelayedReportTask is scheduled after 500 ms on a
                // new Timer instead of reporting now.
                if (MspHelper.launchTime != -1L) {
                    instance.report();
                }
                else {
                    final DelayedReportTask reportTask = new DelayedReportTask(0);
                    new Timer().schedule(reportTask, 500L);
                }
                return;
            }
            case 3: {
                final AutoScroller autoScroller = (AutoScroller)target;
                final PopupListView view = autoScroller.view;
                final ScrollRamp scroller = autoScroller.scroller;
                if (!autoScroller.animating) {
                    return;
                }
                // A pending reset restarts the ramp at the current time with stopValue 0.5.
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    scroller.startTime = currentAnimationTimeMillis;
                    scroller.stopTime = -1L;
                    scroller.deltaTime = currentAnimationTimeMillis;
                    scroller.stopValue = 0.5f;
                }
                // Scrolling ends once the ramp-down period after stopTime has passed.
                if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) {
                    autoScroller.animating = false;
                    return;
                }
                if (!autoScroller.shouldAnimate()) {
                    autoScroller.animating = false;
                    return;
                }
                if (autoScroller.needsCancel) {
                    autoScroller.needsCancel = false;
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is ACTION_CANCEL. It is sent once so the list abandons its current
                    // touch handling, and then the event is recycled.
                    final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                }
                if (scroller.deltaTime != 0L) {
                    final long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    final float rampValue = scroller.valueAt(currentAnimationTimeMillis2);
                    final long elapsed = currentAnimationTimeMillis2 - scroller.deltaTime;
                    scroller.deltaTime = currentAnimationTimeMillis2;
                    // 4r − 4r² peaks at 1 when r = 0.5. For example, r = 0.5, 16 ms elapsed and
                    // velocity 2 give a delta of 32.
                    final int delta = (int)(elapsed * (rampValue * 4.0f + -4.0f * rampValue * rampValue) * scroller.targetVelocityY);
                    autoScroller.listView.scrollListBy(delta);
                    final WeakHashMap viewMap = ViewAccessibility.viewMap;
                    // Reposts itself every animation frame until one of the stop checks above
                    // returns.
                    view.postOnAnimation((Runnable)this);
                    return;
                }
                // deltaTime of 0 means start() was never called.
                Trace2.fail("Cannot compute scroll delta before calling start()");
                return;
            }
            case 2: {
                final AgePickerView agePickerView = (AgePickerView)target;
                if (agePickerView.isSettling) {
                    // Each tick moves the offset 10 toward zero every 10 ms, then snaps to zero
                    // below 10. For example, 35 goes to 25, then 15, then 5, then 0, and the
                    // listener fires.
                    if (Math.abs(agePickerView.scrollOffset) < 10.0f) {
                        agePickerView.scrollOffset = 0.0f;
                        agePickerView.isSettling = false;
                        if (agePickerView.selectListener != null && !agePickerView.items.isEmpty()) {
                            // The listener is skipped for an empty list. selectedIndex must be a
                            // valid index into items.
                            agePickerView.selectListener.onSelected((String)agePickerView.items.get(agePickerView.selectedIndex));
                        }
                    }
                    else {
                        final float scrollOffset = agePickerView.scrollOffset;
                        agePickerView.scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * 10.0f;
                    }
                    agePickerView.invalidate();
                    if (agePickerView.isSettling) {
                        agePickerView.postDelayed((Runnable)this, 10L);
                    }
                    return;
                }
                return;
            }
            case 1: {
                final AudioOffloadHelper audioOffloadHelper = (AudioOffloadHelper)target;
                while (true) {
                    try {
                        audioOffloadHelper.onReferenceCleared((TrackedReference)((ReferenceQueue)audioOffloadHelper.referenceQueue).remove());
                    }
                    catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 0: {
                // 10 is THREAD_PRIORITY_BACKGROUND, applied to the thread that is about to run the
                // wrapped runnable.
                android.os.Process.setThreadPriority(10);
                ((Runnable)target).run();
                return;
            }
            default: {
                final VideoActivity videoActivity = (VideoActivity)target;
                final int flags = VideoActivity.flags;
                videoActivity.updateProgress();
                // Progress refreshes every second for as long as a player exists.
                if (videoActivity.player != null) {
                    videoActivity.postDelayed(this, 1000L);
                }
                return;
            }
        }
    }

    // Rethrows any throwable from run() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The RuntimeException return type lets callers write `throw sneakyThrow(t)`, so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
