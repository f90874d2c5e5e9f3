/*
 * Covers WeChat sign-in. LoginActivity sends an authorization request that StandInWXAPI answers by
 * starting WXEntryActivity; the tests build that activity from the recorded intent and hand
 * whatever it starts back to LoginActivity with newIntent. A state value is stored under
 * wechat_oauth_pending_state when a request goes out, and answers with another state, or with a
 * request older than ten minutes, are refused. Success is checked through AccountSessionStore on
 * the default MMKV, and failure through toasts and a login button that is enabled again. The
 * openid property and StandInWXAPI's static answer are shared between tests, so @After resets
 * both.
 */
package com.zenlano.kegel;

import static com.zenlano.kegel.TestSupport.agreePrivacy;
import static com.zenlano.kegel.TestSupport.idleUntil;
import static com.zenlano.kegel.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;
import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.backend.BackendServer;
import com.zenlano.kegel.data.account.AccountSessionStore;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AgreementDialog;
import unnamed.LoginBinding;
import unnamed.MineFragment;

/** WeChat sign-in and the stored session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {
    @After
    public void resetWechat() {
        // kegel.wechat.openid sets the openid that sign-in resolves to, as the user lookup in
        // signInFromMineTabShowsStoredAccount shows.
        System.clearProperty("kegel.wechat.openid");
        StandInWXAPI.authAnswer = BaseResp.ErrCode.ERR_OK;
    }

    @Test
    public void signInFromMineTabShowsStoredAccount() {
        agreePrivacy();
        MMKV.defaultMMKV().encode("CACHE_SEX_SELECT", true);
        System.setProperty("kegel.wechat.openid", "o_login_mine");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = activity.mineFragment;
        // While signed out, the name line shows the login action text.
        assertEquals(activity.getString(R.string.mine_login_action), mine.binding.tvUserName.getText().toString());
        mine.binding.layoutAccount.performClick();

        // finishSignIn completes the round from the LoginActivity the account row opened. Nothing
        // else is started afterwards, and RESULT_OK is then returned to MainActivity.
        TestSupport.finishSignIn(TestSupport.openedLogin(nextStarted()));
        assertNull(nextStarted());
        TestSupport.returnFromLogin(activity, Activity.RESULT_OK);

        // The server user is found by the openid set above. The stored session must carry that
        // user's identity key, and the Mine tab its nickname.
        BackendServer.User user = TestSupport.server.users.values().stream()
                .filter(u -> "o_login_mine".equals(u.wechat_openid)).findFirst().get();
        assertEquals(user.identityKey(), new AccountSessionStore(MMKV.defaultMMKV()).loadSession().identityKey());
        assertEquals(user.wechat_nickname, mine.binding.tvUserName.getText().toString());
    }

    /** LoginActivity opened, agreement ticked, login tapped: the intent the WeChat stand-in sent to WXEntryActivity. */
    private static Intent requestWechatAuth(LoginActivity activity) {
        LoginBinding binding = (LoginBinding) activity.binding;
        // Ticking the box first avoids the agreement dialog covered by
        // uncheckedAgreementAsksFirstAndAcceptingSignsIn.
        binding.agreementCheckBox.setChecked(true);
        binding.loginButton.performClick();
        Intent toEntry = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), toEntry.getComponent().getClassName());
        return toEntry;
    }

    /** The stand-in's answer with another state. */
    private static Intent withState(Intent answer, String state) {
        // Only the state changes: the answer's extras are read into a SendAuth.Resp and written
        // back, so the code and other fields stay as they were, and new Intent(answer) keeps the
        // target component.
        SendAuth.Resp resp = new SendAuth.Resp(answer.getExtras());
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return new Intent(answer).replaceExtras(bundle);
    }

    @Test
    public void uncheckedAgreementAsksFirstAndAcceptingSignsIn() {
        agreePrivacy();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((LoginBinding) activity.binding).loginButton.performClick();
        AgreementDialog dialog = (AgreementDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("agreement_confirmation");
        assertNotNull(dialog);
        assertNull(nextStarted());
        // No request has gone out, so no pending state is stored yet.
        assertNull(MMKV.defaultMMKV().decodeString("wechat_oauth_pending_state"));

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LoginBinding) activity.binding).agreementCheckBox.isChecked());
        Intent toEntry = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), toEntry.getComponent().getClassName());
    }

    @Test
    public void loginAsTaskRootReturnsToMain() {
        agreePrivacy();
        System.setProperty("kegel.wechat.openid", "o_login_root");
        // Built alone, the login activity is the task root, so finishing sign-in starts
        // MainActivity.
        TestSupport.finishSignIn(Robolectric.buildActivity(LoginActivity.class).setup());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongOrStaleStateIsRefused() {
        agreePrivacy();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Intent answer = requestWechatAuth(login.get());
        String pending = MMKV.defaultMMKV().decodeString("wechat_oauth_pending_state");
        // The pending state is exactly the one the answer carries back.
        assertEquals(pending, new SendAuth.Resp(answer.getExtras()).state);

        // another state: refused, the pending state stays for the real answer
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, withState(answer, "forged")).setup().get();
        // The refused entry finishes without forwarding anything.
        assertTrue(entry.isFinishing());
        assertNull(nextStarted());
        assertEquals(pending, MMKV.defaultMMKV().decodeString("wechat_oauth_pending_state"));

        // the right state, but older than ten minutes: refused and the state discarded
        MMKV.defaultMMKV().encode("wechat_oauth_pending_state_created_at", System.currentTimeMillis() - 601_000L);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertNull(nextStarted());
        assertNull(MMKV.defaultMMKV().decodeString("wechat_oauth_pending_state"));
        assertFalse(new AccountSessionStore(MMKV.defaultMMKV()).loadSession().hasIdentity());
    }

    @Test
    public void backendRefusingTheCodeShowsFailureAndStoresNothing() {
        agreePrivacy();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        Intent answer = requestWechatAuth(activity);
        // the code was already used once: the backend replacement refuses it
        TestSupport.server.usedCodes.add(new SendAuth.Resp(answer.getExtras()).code);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // WXEntryActivity forwards the answer in a new intent; delivering it to the running
        // LoginActivity makes the activity act on the answer.
        login.newIntent(nextStarted());

        // The server's refusal arrives asynchronously, so the test polls for the toast.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.login_server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The page stays open with login enabled for another try.
        assertTrue(((LoginBinding) activity.binding).loginButton.isEnabled());
        assertFalse(new AccountSessionStore(MMKV.defaultMMKV()).loadSession().hasIdentity());
    }

    @Test
    public void wechatMissingOrCancelledEndsTheRound() {
        agreePrivacy();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        LoginBinding binding = (LoginBinding) activity.binding;
        binding.agreementCheckBox.setChecked(true);

        StandInWXAPI.installed = false;
        // The try/finally restores the static flag even if the click throws.
        try {
            binding.loginButton.performClick();
        } finally {
            StandInWXAPI.installed = true;
        }
        assertEquals(activity.getString(R.string.not_installed_wechat), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // With WeChat missing, the request stops before any state is stored.
        assertNull(MMKV.defaultMMKV().decodeString("wechat_oauth_pending_state"));

        // The @After method resets this; the next answer reports that the user cancelled.
        StandInWXAPI.authAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class, requestWechatAuth(activity)).setup();
        login.newIntent(nextStarted());
        assertEquals(activity.getString(R.string.wechat_login_cancelled), ShadowToast.getTextOfLatestToast());
        assertTrue(binding.loginButton.isEnabled());
        assertFalse(new AccountSessionStore(MMKV.defaultMMKV()).loadSession().hasIdentity());
    }
}
