// Stand-in for the WeChat app as the real WeChat OpenSDK (com.tencent.mm.opensdk, on the class
// path) reaches it: WeChat cannot run here. It reports WeChat installed; a sign-in request
// (SendAuth.Req) is answered at once through the app's own <package>.wxapi.WXEntryActivity with the
// same state and a code the backend replacement accepts ("wxcode_" + openid + "_" + nonce; the
// WeChat user is the system property "kegel.wechat.openid", default "o_standin_user"); a pay
// request (PayReq) is answered through <package>.wxapi.WXPayEntryActivity as cancelled, so nothing
// is ever paid. handleIntent turns those answers back into BaseResp objects.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.utils.ILog;

import java.util.UUID;

public final class StandInWXAPI implements IWXAPI {
    /** Tests may play a phone without WeChat. */
    public static volatile boolean installed = true;
    /** How the user answers a sign-in request: BaseResp.ErrCode.ERR_OK, ERR_USER_CANCEL or ERR_AUTH_DENIED. */
    public static volatile int authAnswer = BaseResp.ErrCode.ERR_OK;

    private final Context context;

    private StandInWXAPI(Context context) {
        this.context = context;
    }

    /** Same arguments as WXAPIFactory.createWXAPI. */
    public static IWXAPI create(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context);
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        return true;
    }

    @Override
    public void unregisterApp() {
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || handler == null) {
            return false;
        }
        switch (extras.getInt("_wxapi_command_type", 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                handler.onResp(new PayResp(extras));
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isWXAppInstalled() {
        return installed;
    }

    @Override
    public int getWXAppSupportAPI() {
        return installed ? 0x28000000 : 0;
    }

    @Override
    public boolean openWXApp() {
        return installed;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!installed || req == null || !req.checkArgs()) {
            return false;
        }
        BaseResp resp;
        String entry;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = authAnswer;
            auth.state = ((SendAuth.Req) req).state;
            if (authAnswer == BaseResp.ErrCode.ERR_OK) {
                String openId = System.getProperty("kegel.wechat.openid", "o_standin_user");
                auth.code = "wxcode_" + openId + "_" + UUID.randomUUID().toString().replace("-", "");
            }
            resp = auth;
            entry = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            PayResp pay = new PayResp();
            pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            pay.prepayId = ((PayReq) req).prepayId;
            pay.extData = ((PayReq) req).extData;
            resp = pay;
            entry = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + entry)
                .putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req, SendReqCallback callback) {
        return sendReq(req);
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        return false;
    }

    @Override
    public void detach() {
    }

    @Override
    public void setLogImpl(ILog log) {
    }
}
