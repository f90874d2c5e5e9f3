/*
 * Runs one of several UI or startup actions on a target object, chosen by kind, with the target
 * cast to the type that kind expects. The actions reset ruler scroll offsets, open a toolbar
 * overflow menu, may show a membership dialog, and send launch events at startup. They also step
 * an age picker's settle animation, run a Runnable at background priority, and save video playback
 * state. The picker and video branches repost this same instance, forming loops that end when the
 * picker settles or the player becomes null. A target of the wrong type throws ClassCastException.
 */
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

import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.StartupActivity;
import com.zenlano.kegel.ui.activity.VideoActivity;
import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;
import com.zenlano.kegel.widget.wheelview.AgePickerView;

import java.lang.ref.ReferenceQueue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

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
                // Zeroing the offset and invalidating redraws the ruler from its origin.
                final PointF point = verticalRulerView2.scrollOffset;
                point.x = 0.0f;
                point.y = 0.0f;
                verticalRulerView2.invalidate();
                return;
            }
            case 26: {
                ((Toolbar)target).showOverflowMenu();
                return;
            }
            case 16: {
                // Skips the dialog once the activity is finishing or destroyed.
                if (!((MainActivity)target).isFinishing() && !((MainActivity)target).isDestroyed()) {
                    final MainActivity mainActivity = (MainActivity)target;
                    final AnimSpec tabTouchFeedback = MainActivity.tabTouchFeedback;
                    // The dialog appears only when exactly 5 days have elapsed; on day 4 or day 6
                    // nothing happens.
                    if (MembershipChecker.elapsedDays(mainActivity.getViewModel().data.time, System.currentTimeMillis()) == 5) {
                        MembershipDialogs.show((MainActivity)this.target);
                    }
                }
                return;
            }
            case 13: {
                final HorizontalRulerView2 horizontalRulerView2 = (HorizontalRulerView2)target;
                final PointF point = horizontalRulerView2.scrollPosition;
                point.x = 0.0f;
                point.y = 0.0f;
                horizontalRulerView2.invalidate();
                return;
            }
            case 4: {
                final StartupActivity startupActivity = (StartupActivity)target;
                final Context applicationContext = startupActivity.getApplicationContext();
                try {
                    // getClass acts as a null check; any failure in this block, including
                    // device-info setup, ends the branch before any launch event is sent.
                    applicationContext.getClass();
                    GenericTypes.initDeviceInfo(applicationContext);
                }
                catch (final Throwable e) {
                    return;
                }
                final ConvertConfig launchEvent = new ConvertConfig("launch_app", 23);
                launchEvent.primary = "3";
                launchEvent.tertiary = null;
                launchEvent.onSdkEvent("Convert:EventReporterV3");
                // Stored switch parameters are sent again as a session_sync event only when
                // sessionParams is set. After that the whole preferences file is cleared, not just
                // this key.
                final SharedPreferences preferences = PacketContext.preferences;
                if (preferences != null) {
                    final String string = preferences.getString("app_switch_event_params", (String)null);
                    if (string != null) {
                        try {
                            final JSONObject jsonObject = new JSONObject(string);
                            if (ConvertConfig.sessionParams != null) {
                                final ConvertConfig syncEvent = new ConvertConfig("session_sync", 23);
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
                // A launchTime of -1 means it is unset, so the report waits 500 ms on a one-shot
                // Timer. The finally block cancels the timer even if the task throws, so its
                // thread does not linger.
                if (ConvertConfig.launchTime != -1L) {
                    instance.report();
                }
                else {
                    final DelayedReportTask reportTask = new DelayedReportTask(0);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                reportTask.run();
                            }
                            finally {
                                timer.cancel();
                            }
                        }
                    }, 500L);
                }
                return;
            }
            case 2: {
                final AgePickerView agePickerView = (AgePickerView)target;
                // Each tick moves the offset 10 toward zero and reposts after 10 ms. For example,
                // 25 goes to 15 and then 5, and then the value below 10 snaps to 0, ends settling
                // and reports the selected item.
                if (agePickerView.isSettling) {
                    if (Math.abs(agePickerView.scrollOffset) < 10.0f) {
                        agePickerView.scrollOffset = 0.0f;
                        agePickerView.isSettling = false;
                        // The listener is called only when the picker has items; selectedIndex is
                        // used as-is.
                        if (agePickerView.selectListener != null && !agePickerView.items.isEmpty()) {
                            agePickerView.selectListener.onSelected((String)agePickerView.items.get(agePickerView.selectedIndex));
                        }
                    }
                    else {
                        final float scrollOffset = agePickerView.scrollOffset;
                        // Dividing by the absolute value gives the sign, ±1. Zero never reaches
                        // this line because it is caught by the branch above.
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
            case 0: {
                // Priority 10 is Android's background thread priority and applies to the thread
                // calling run, before the wrapped Runnable executes.
                android.os.Process.setThreadPriority(10);
                ((Runnable)target).run();
                return;
            }
            default: {
                final VideoActivity videoActivity = (VideoActivity)target;
                final int flags = VideoActivity.UNSET_FLAG;
                // While a player exists, state is saved every second; once player is null, the
                // loop stops after one last save.
                videoActivity.savePlaybackState();
                if (videoActivity.player != null) {
                    videoActivity.postDelayed(this, 1000L);
                }
                return;
            }
        }
    }
}
