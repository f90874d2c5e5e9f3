/*
 * Runnable that runs one of several UI actions on a target object, chosen by an integer code given
 * at construction. Each case casts the target to the class that code expects, so code and target
 * must be paired correctly or run throws ClassCastException. The actions cover a refresh, a view
 * model reset, thumb placement, pager auto-advance, double-back exit, back handling, an error
 * message and a view redraw. Codes not listed in the switch do nothing.
 */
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
import androidx.recyclerview.widget.RecyclerView;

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

public final class RunnableTask implements Runnable {
    /**
     * Selects the branch in run and so fixes which class target must be.
     */
    public final int type;
    /**
     * Cast in run to the class its code expects.
     */
    public final Object target;

    public RunnableTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        switch (i) {
            case 7:
                ((CourseFragment) this.target).scheduleRefresh();
                return;
            case 14:
                // A null view model is skipped, so the reset is optional.
                DeleteAccountViewModel confirmViewModel = ((DeleteAccountActivity) this.target).deleteAccountViewModel;
                if (confirmViewModel != null) {
                    confirmViewModel.reset();
                    return;
                }
                return;
            case 20:
                GenerateSolutionActivity generateSolutionActivity = (GenerateSolutionActivity) this.target;
                // Clamps solution.left into 18..70. For left=40: f=(40-18)/52≈0.42, and
                // f2=(40-25)/45≈0.33.
                int iMax = Math.max(18, Math.min(70, generateSolutionActivity.solution.left));
                float f = (iMax - 18) / 52.0f;
                // f2 is V-shaped: 0 at 25, 0.5 at 18, and 1 at 70.
                float f2 = iMax <= 25 ? (25 - iMax) / 14.0f : (iMax - 25) / 45.0f;
                int width = ((GenerateSolutionBinding) generateSolutionActivity.binding).thumb.getWidth();
                int height = ((GenerateSolutionBinding) generateSolutionActivity.binding).thumb.getHeight();
                // Scaling by the track's free width keeps the thumb inside the track, and max(0,
                // …) stops a thumb wider than the track from going negative.
                float fMax = f * Math.max(0, ((GenerateSolutionBinding) generateSolutionActivity.binding).track.getWidth() - width);
                // The next two lines centre the label over the thumb and lift it 4dp above it,
                // clamped so it never goes above y=0.
                float top = ((GenerateSolutionBinding) generateSolutionActivity.binding).container.getTop() + (Math.max(0, ((GenerateSolutionBinding) generateSolutionActivity.binding).container.getHeight() - height) * f2);
                ((GenerateSolutionBinding) generateSolutionActivity.binding).thumb.setX(fMax);
                ((GenerateSolutionBinding) generateSolutionActivity.binding).thumb.setY(top);
                ((GenerateSolutionBinding) generateSolutionActivity.binding).label.setX(((width - ((GenerateSolutionBinding) generateSolutionActivity.binding).label.getWidth()) / 2.0f) + fMax);
                ((GenerateSolutionBinding) generateSolutionActivity.binding).label.setY(Math.max(0.0f, top - ((GenerateSolutionBinding) generateSolutionActivity.binding).label.getHeight() - (generateSolutionActivity.getResources().getDisplayMetrics().density * 4.0f)));
                return;
            case 21:
                LongStepFragment longStepFragment = (LongStepFragment) this.target;
                // Advances only while the fragment is resumed and the pager exists.
                if (longStepFragment.pager != null && longStepFragment.isResumed()) {
                    RecyclerView.Adapter adapter = ((PagerHolder) longStepFragment.pager).viewPager.getAdapter();
                    // A missing adapter counts as zero items; with fewer than two items nothing
                    // moves.
                    int itemCount = adapter == null ? 0 : adapter.getItemCount();
                    if (itemCount > 1) {
                        int currentItem = ((PagerHolder) longStepFragment.pager).viewPager.getCurrentItem();
                        if (itemCount > 1) {
                            // Wraps around: with 3 items, page 2 advances to 0.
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
                // A negative clock clears any stored press and just shows the hint.
                if (jElapsedRealtime < 0) {
                    positionHolder.value = -1L;
                } else {
                    long j2 = positionHolder.value;
                    // value holds the last press time, or -1 for none. A press at 10000 then at
                    // 11500 (gap 1500) exits; at 12500 (gap 2500) it only stores the new time.
                    if (j2 >= 0 && jElapsedRealtime >= j2 && jElapsedRealtime - j2 <= 2000L) {
                        positionHolder.value = -1L;
                        Context applicationContext = mainActivity.getApplicationContext();
                        // Umeng is told of the process end only when ViewFinder.instance is
                        // enabled; its runtime errors are swallowed so the exit still goes ahead.
                        if (applicationContext != null && ViewFinder.instance.isEnabled()) {
                            try {
                                MobclickAgent.onKillProcess(applicationContext);
                            } catch (RuntimeException unused2) {
                            }
                        }
                        // Closes this activity and those below it in the same task.
                        mainActivity.finishAffinity();
                        return;
                    }
                    // A first or too-late press records its time, then falls through to the hint
                    // toast.
                    positionHolder.value = jElapsedRealtime;
                }
                ToastUtils.show(R.string.double_click_exit);
                return;
            case 23:
                ManQuestionnaireActivity manQuestionnaireActivity = (ManQuestionnaireActivity) this.target;
                // When canHandleBack returns true the activity stays open; otherwise it finishes.
                if (manQuestionnaireActivity.viewModel.canHandleBack()) {
                    return;
                }
                manQuestionnaireActivity.finish();
                return;
            case 24:
                MembershipEntryActivity membershipEntryActivity = (MembershipEntryActivity) this.target;
                // Shows a fixed message asking the user to retry.
                membershipEntryActivity.showError("会员状态暂时无法确认，请重试");
                return;
            case 28:
                ((PlayerView) this.target).invalidate();
                return;
        }
    }
}
