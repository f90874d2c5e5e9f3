/*
 * Handles WeChat's callback for a login request and hands the result to the login screen. The SDK
 * routes each launch or new intent through handleIntent into onReq or onResp. onResp accepts only
 * an auth response whose state matches the pending state held in MMKV. The match is checked under
 * a class lock, and the stored value is consumed by the check. The error code is then turned into
 * a status string and an optional code, which are sent to LoginActivity. Every path ends by
 * finishing the activity, so it never stays on screen.
 */
package com.zenlano.kegel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenlano.kegel.ui.activity.LoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mmkv.MMKV;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import unnamed.IndexedText;
import unnamed.WxApiHolder;
import unnamed.WechatAuthStore;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        IWXAPI api = WxApiHolder.getApi(this);
        // With no API instance or no intent there is nothing to dispatch, so the activity closes
        // at once.
        if (api == null || intent == null) {
            finishSilently();
            return;
        }

        try {
            // A false return means the intent was not a WeChat callback, and no handler method
            // will run to finish the activity.
            if (!api.handleIntent(intent, this)) {
                finishSilently();
            }
        } catch (RuntimeException exception) {
            finishSilently();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the launch
        // intent.
        setIntent(intent);
        IWXAPI api = WxApiHolder.getApi(this);
        if (api == null || intent == null) {
            finishSilently();
            return;
        }

        try {
            if (!api.handleIntent(intent, this)) {
                finishSilently();
            }
        } catch (RuntimeException exception) {
            finishSilently();
        }
    }

    @Override
    public final void onReq(BaseReq req) {
        finishSilently();
    }

    @Override
    public final void onResp(BaseResp resp) {
        // Only login responses are handled here; any other response or request type just closes
        // the screen.
        if (!(resp instanceof SendAuth.Resp) || resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finishSilently();
            return;
        }

        SendAuth.Resp authResponse = (SendAuth.Resp) resp;
        String state = authResponse.state;

        // Accept the response only if its state matches a pending state stored within the last ten minutes.
        boolean stateAccepted = false;
        // The read, the compare and the clear run as one step for any code that locks the same
        // class object.
        synchronized (WechatAuthStore.class) {
            try {
                MMKV mmkv = MMKV.defaultMMKV();
                String pendingState = mmkv.decodeString("wechat_oauth_pending_state");
                long createdAt = mmkv.decodeLong("wechat_oauth_pending_state_created_at");
                long now = System.currentTimeMillis();
                // For example, a state stored 700000 ms ago exceeds the 600000 ms window and is
                // cleared and rejected. A zero or future timestamp is also rejected.
                if (pendingState == null || pendingState.isEmpty() || createdAt <= 0L || now < createdAt
                        || now - createdAt > 600000L) {
                    WechatAuthStore.clearPendingState();
                } else if (state != null && !state.isEmpty()) {
                    Charset charset = StandardCharsets.UTF_8;
                    // Clearing on a match makes each stored state usable once, so a repeated
                    // response with the same state fails.
                    if (MessageDigest.isEqual(pendingState.getBytes(charset), state.getBytes(charset))) {
                        WechatAuthStore.clearPendingState();
                        stateAccepted = true;
                    }
                }
            } catch (RuntimeException exception) {
                // A storage failure also discards the pending state, so the response is rejected.
                WechatAuthStore.clearPendingState();
            }
        }

        if (!stateAccepted) {
            finishSilently();
            return;
        }

        int errCode = resp.errCode;
        IndexedText result;
        // Denied maps to 3, cancel to 2, and OK with a non-empty code to 1. Anything else maps to
        // 4, including OK with an empty code.
        if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            result = new IndexedText(3, null);
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result = new IndexedText(2, null);
        } else if (errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(authResponse.code)) {
            result = new IndexedText(1, authResponse.code);
        } else {
            result = new IndexedText(4, null);
        }
        String authorizationCode = result.text;

        if (result.index != 0) {
            Intent loginIntent = new Intent(WXEntryActivity.this, LoginActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity, which then gets the
            // extras through onNewIntent.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            String status;
            switch (result.index) {
                case 1:
                    status = "SUCCESS";
                    break;
                case 2:
                    status = "CANCELLED";
                    break;
                case 3:
                    status = "DENIED";
                    break;
                case 4:
                    status = "FAILED";
                    break;
                default:
                    throw new NullPointerException();
            }
            loginIntent.putExtra("com.zenlano.kegel.extra.WECHAT_AUTH_STATUS", status);
            // Only the success path carries a code, so the code extra is absent for every other
            // status.
            if (!TextUtils.isEmpty(authorizationCode)) {
                loginIntent.putExtra("com.zenlano.kegel.extra.WECHAT_AUTH_CODE", authorizationCode);
            }
            startActivity(loginIntent);
        }

        finishSilently();
    }

    private void finishSilently() {
        finish();
    }
}
