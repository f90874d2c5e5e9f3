/*
 * Static wrappers over newer Android APIs: SDK extension version, suggested Binder IPC size, decor
 * fitting and the WindowInsets.Builder inset setters.
 */
package unnamed;

import android.graphics.Insets;
import android.os.IBinder;
import android.os.ext.SdkExtensions;
import android.view.Window;
import android.view.WindowInsets;

public abstract class PlatformCompat {
    public static int getSdkExtensionVersion() {
        // 30 is the API level of Android 11.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static void getSuggestedIpcLimit() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static void enableDecorFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    /**
     * i is a WindowInsets.Type mask.
     */
    public static void applyInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void applyInsetsIgnoringVisibility(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsetsIgnoringVisibility(i, insets);
    }
}
