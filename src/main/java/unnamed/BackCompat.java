/*
 * Static helpers for the platform back-invocation API: get an activity's dispatcher, wrap an
 * ActionBarDelegate in a BackCallbackAdapter and register it, and unregister it later. The adapter
 * returned by registerBackCallback is what unregisterBackCallback takes as callbackObj.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCompat {

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(Object obj, ActionBarDelegate callback) {
        // A null delegate fails here, before anything is registered.
        Objects.requireNonNull(callback);
        BackCallbackAdapter backCallback = new BackCallbackAdapter(0, callback);
        BackDispatchHelper.registerCallback((OnBackInvokedDispatcher) obj, backCallback);
        return backCallback;
    }

    public static void unregisterBackCallback(Object unregisteredObj, Object callbackObj) {
        OnBackInvokedCallback onBackInvokedCallback = BackDispatchHelper.asCallback(callbackObj);
        ((OnBackInvokedDispatcher) unregisteredObj).unregisterOnBackInvokedCallback(onBackInvokedCallback);
    }
}
