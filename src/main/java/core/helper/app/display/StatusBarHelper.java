package core.helper.app.display;

import android.app.Activity;
import android.view.View;

import com.zenlano.kegel.utils.StatusBarUtils;

/**
 * Status bar helper of the information pages.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkText) {
        StatusBarUtils.setStatusBarColor(activity, colorRes, darkText);
    }

    /** Keeps the content below the status bar (the window does not draw behind it). */
    public static void applyStatusBarStyle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
    }
}
