package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * System-bar styling by theme mode (1 dark, 2 light), drawable loading, and the lock rule of the
 * home screen's level list.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Transparent bars; mode 1 (dark screens) gets light icons, any other mode dark icons. */
    public static void applySystemBars(Window window, View root, int mode) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, root);
        boolean light = mode != 1;
        controller.setAppearanceLightStatusBars(light);
        controller.setAppearanceLightNavigationBars(light);
    }

    public static void applyStatusBar(Window window, View root, int mode) {
        applySystemBars(window, root, mode);
    }

    public static void applyTheme(Window window, View root, int mode) {
        applySystemBars(window, root, mode);
    }

    public static void applyWindowStyle(Window window, View root, int mode) {
        applySystemBars(window, root, mode);
    }

    /** Also gives the root the theme's page colour, which the login screen's texts are set against. */
    public static void applyWindowTheme(Window window, View root, int mode) {
        root.setBackgroundColor(Color.parseColor(mode == 1 ? "#0E0F11" : "#F8F9FB"));
        applySystemBars(window, root, mode);
    }

    public static void setStatusBarColor(Window window, View root, int mode) {
        applySystemBars(window, root, mode);
    }

    public static void styleSystemBars(Window window, View root, int mode) {
        applySystemBars(window, root, mode);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static GradientDrawable roundedRect(float radius, int color) {
        return DrawableFactory.roundedRect(radius, color);
    }

    /**
     * Level at list position {@code index}: the first ActionLocks.FREE_LEVELS are open; the rest
     * need premium, unless the account is in review.
     */
    public static boolean isLevelLocked(int index, boolean premium, MemberStatus remoteStatus) {
        return !premium && remoteStatus != MemberStatus.IN_REVIEW && index >= ActionLocks.FREE_LEVELS;
    }
}
