/*
 * Shows toasts on MyApplication.instance, which must be set before the first call. The overloads
 * that take a resource id all use LENGTH_SHORT; only the text overload takes its own duration.
 */
package unnamed;

import android.widget.Toast;

import com.zenlano.kegel.MyApplication;

/** Short toasts over the application context. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(int resId) {
        Toast.makeText(MyApplication.instance, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    /**
     * duration goes to Toast unchanged, such as Toast.LENGTH_LONG.
     */
    public static void show(CharSequence text, int duration) {
        Toast.makeText(MyApplication.instance, text, duration).show();
    }
}
