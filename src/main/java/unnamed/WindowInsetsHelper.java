/*
 * Forwards the listener to ViewCompat, which installs it on the view and calls it for each insets
 * dispatch, replacing any earlier listener.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** androidx {@link ViewCompat#setOnApplyWindowInsetsListener}. */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
