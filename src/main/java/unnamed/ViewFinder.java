package unnamed;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.tencent.mmkv.MMKV;

/**
 * Child-view lookup for the bindings (androidx {@link ViewBindings}), dp conversion, and the
 * user's stored privacy consent that gates analytics.
 */
public final class ViewFinder {
    /** The stored privacy consent; {@link #instance} is the same object. */
    public static final Consent consent = new Consent();
    public static final Consent instance = consent;
    /** Lock held while the consent flags are written. */
    public static final ActionQueue queue = new ActionQueue(0);

    private ViewFinder() {
    }

    public static <T extends View> T findView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChild(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** dp to whole pixels of the context's display. */
    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp(context, dp);
    }

    /** The user's answer to the privacy dialog ("CACHE_USER_HINT_TAG" in MMKV). */
    public static final class Consent {
        public boolean isGranted() {
            return MMKV.defaultMMKV().decodeBool("CACHE_USER_HINT_TAG", false);
        }

        public boolean isAllowed() {
            return isGranted();
        }

        public boolean isEnabled() {
            return isGranted();
        }
    }
}
