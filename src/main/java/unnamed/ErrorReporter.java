/*
 * Puts three callback interfaces on one object, so it can serve as a failure consumer, a
 * window-insets listener or a handler callback. kind is used only to label the log line; each
 * callback otherwise behaves the same for every kind. The static helpers never return normally and
 * throw NullPointerException or IllegalArgumentException built from their arguments.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.function.Consumer;

/**
 * Throw helpers, and small callbacks picked by kind: 2, 7, 9, 10, 11 log a failed background
 * request; 4 pads a window's decor view by the system bars; 6 leaves a handler's messages to the
 * handler itself.
 */
public final class ErrorReporter implements Consumer<Throwable>, OnApplyWindowInsetsListener, Handler.Callback {
    private static final String TAG = "ErrorReporter";

    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log.w(TAG, "request failed (" + kind + ")", error);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // systemBars covers both the status and the navigation bar, so the padding keeps content
        // clear of each.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false lets the Handler's own handleMessage process the message.
        return false;
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The pieces are joined in order: fail("Value ", 5, " is out of ", "range") gives "Value 5 is
     * out of range".
     */
    public static void fail(String prefix, Object value, String middle, String suffix) {
        throw new IllegalArgumentException(prefix + value + middle + suffix);
    }

    public static void invalidArgument(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
