/*
 * Lazily creates one shared IWXAPI, preferring the application context, and registers the app id
 * on it. Null is returned while the app state is not ready.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

public abstract class WxApiHolder {
   public static volatile IWXAPI api;

   /**
    * Null when context is null, AppState.instance.isReady() is false, or creation throws.
    */
   public static IWXAPI getApi(Context context) {
      // The readiness check runs on every call, so an instance that already exists is still
      // withheld while isReady is false.
      if (context != null && AppState.instance.isReady()) {
         IWXAPI wAPI = api;
         if (wAPI != null) {
            return wAPI;
         } else {
            // The volatile field is reread inside the lock, so only one thread creates and
            // registers the instance.
            synchronized (WxApiHolder.class) {
               wAPI = api;
               if (wAPI == null) {
                  try {
                     Context appContext = context.getApplicationContext();
                     // The application context is preferred so the shared instance does not hold a
                     // shorter-lived context; the given context is used only when
                     // getApplicationContext returns null.
                     Context wrappedContext = appContext != null ? appContext : context;
                     wAPI = StandInWXAPI.create(wrappedContext, "YOUR_WECHAT_APP_ID", false);  // 填入微信appId
                     if (wAPI != null) {
                        wAPI.registerApp("YOUR_WECHAT_APP_ID");
                     }

                     // A null result from create is stored as null, so creation is tried again on
                     // the next call.
                     api = wAPI;
                  } catch (RuntimeException e) {
                     // A RuntimeException leaves api unset, so the next call retries creation.
                     return null;
                  }
               }

               return wAPI;
            }
         }
      } else {
         return null;
      }
   }
}
