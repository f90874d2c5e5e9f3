/*
 * Passes each window-insets event to a PanelCallback as the s82 value built from the raw insets
 * and view, and returns the callback's result through c(). Below API 30 it also dispatches the raw
 * insets through InsetsCallbacks and remembers the last value to skip repeated work.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {

    public final View view;
    public final PanelCallback callback;
    public s82 lastInsets;

    public WindowInsetsApplier(View view, PanelCallback panelCallback) {
        this.callback = panelCallback;
        this.view = view;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        s82 compat = s82.d(windowInsets, view);
        int sdk = Build.VERSION.SDK_INT;
        PanelCallback panelCallback = this.callback;
        if (sdk < 30) {
            InsetsCallbacks.dispatch(windowInsets, this.view);
            if (compat.equals(this.lastInsets)) {
                return panelCallback.applyInsets(view, compat).c();
            }
        }
        this.lastInsets = compat;
        s82 result = panelCallback.applyInsets(view, compat);
        if (sdk >= 30) {
            return result.c();
        }
        WeakHashMap weakHashMap = ViewAccessibility.viewMap;
        // Below API 30 a changed value triggers another insets pass. That pass sees equal insets
        // and takes the early return, so the requests do not repeat.
        view.requestApplyInsets();
        return result.c();
    }
}
