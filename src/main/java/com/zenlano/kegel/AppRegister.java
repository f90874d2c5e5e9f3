/*
 * Broadcast receiver that registers the app with the WeChat SDK again when WeChat sends its
 * refresh broadcast. It acts only on that exact action and only once AppState reports ready. It
 * ignores a null API object and drops a runtime failure from registration.
 */
package com.zenlano.kegel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import unnamed.AppState;
import unnamed.WxApiHolder;

/**
 * 微信注册广播
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP".equals(intent.getAction()) && AppState.instance.isReady()) {
            IWXAPI api = WxApiHolder.getApi(context);
            if (api != null) {
                try {
                    api.registerApp("YOUR_WX_APP_ID");
                } catch (RuntimeException unused) {
                }
            }
        }
    }
}
