/*
 * Reacts to login-screen events for a LoginActivity. write handles a bundle that carries an action
 * string. accept2 takes each LoginResult and updates the login button, the progress indicator and
 * error toasts. On a finished login it also sends analytics and conversion events, then closes the
 * screen. Both methods act on the activity given at construction and on its LoginBinding views.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResultObserver implements ResultListener {
    public final LoginActivity activity;

    public LoginResultObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void write(Bundle bundle, String tag) {
        // ActionParser turns the action string into a code. A code of 0, or one that isValid
        // rejects, changes nothing on screen.
        int result = ActionParser.parse(bundle.getString("action"));
        if (result != 0 && ActionParser.isValid(result)) {
            // Any accepted action ticks the agreement box first, so code 1 starts WeChat login
            // with the agreement already accepted.
            LoginActivity loginActivity = this.activity;
            ((LoginBinding) loginActivity.binding).agreementCheckBox.setChecked(true);
            if (result == 1) {
                loginActivity.startWechatLogin();
            }
        }
    }

    @Override
    public void accept2(Object obj) {
        LoginActivity loginActivity = this.activity;
        LoginResult loginResult = (LoginResult) obj;
        float alpha = 1.0f;
        // A null result, or status 1, skips everything below and falls through to the reset at the
        // end.
        if (loginResult != null) {
            int status = loginResult.status;
            if (status != 1) {
                // Statuses 2 and 3 count as busy, so the button is disabled and dimmed to 0.6
                // alpha. Any other status here re-enables it at 1.0.
                boolean busy = status == 2 || status == 3;
                ((LoginBinding) loginActivity.binding).loginButton.setEnabled(!busy);
                if (busy) {
                    alpha = 0.6f;
                }
                LoginBinding loginBinding = (LoginBinding) loginActivity.binding;
                loginBinding.loginButton.setAlpha(alpha);
                // Status 2 hides the progress indicator and status 3 shows it. Both return before
                // any toast or navigation.
                if (loginResult.status == 2) {
                    loginActivity.setProgressVisible(false);
                    return;
                }
                if (loginResult.status == 3) {
                    loginActivity.setProgressVisible(true);
                    return;
                }
                loginActivity.setProgressVisible(false);
                // Any status other than 1 to 4 is handled as a failure. A toast is shown only if
                // the view model accepts the result, and errorCode picks the message: 3 means
                // empty data, 1 means network, anything else means server error.
                if (loginResult.status != 4) {
                    if (loginActivity.loginViewModel.isValidResult(loginResult)) {
                        int errorCode = loginResult.errorCode;
                        if (errorCode == 3) {
                            ToastUtils.show(R.string.login_empty_data_error);
                        } else if (errorCode == 1) {
                            ToastUtils.show(R.string.login_network_error);
                        } else {
                            ToastUtils.show(R.string.login_server_error);
                        }
                    }
                } else if (loginResult.provider != 0 && loginActivity.loginViewModel.isValidResult(loginResult)) {
                    // Status 4 with a nonzero provider that the view model accepts is a completed
                    // login. Provider 1 maps to "wechat" and provider 2 to "huawei", and that name
                    // is sent with the conversion event.
                    int provider = loginResult.provider;
                    String method;
                    if (provider != 1) {
                        if (provider != 2) {
                            throw null;
                        }
                        method = "huawei";
                    } else {
                        method = "wechat";
                    }
                    // Only WeChat logins send the Umeng Login.login event, and only after privacy
                    // consent. Exceptions from the send are swallowed, so they cannot stop the
                    // login from finishing.
                    if (provider == 1) {
                        HashMap map = MapUtils.of("login", "注册登录完成");
                        Object reporter = EventReporter.INSTANCE;
                        if (AppState.privacy.isAgreed()) {
                            try {
                                MobclickAgent.onEventObject(loginActivity, "Login.login", map);
                            } catch (RuntimeException e) {
                                // analytics failures are ignored
                            }
                        }
                    }
                    BigDecimal amount = ConversionTracker.DEFAULT_AMOUNT;
                    PrivacyConsent consent;
                    synchronized (ConversionTracker.class) {
                        ReportGate gate = ConversionTracker.gate;
                        consent = AppState.privacy;
                        if (gate.shouldReport(consent.isAgreed())) {
                            ConversionTracker.delegate.getClass();
                        }
                    }
                    // The register conversion event is built only when ConvertConfig is not
                    // disabled and consent is given. It carries the method name and is_success set
                    // to true.
                    if (!ConvertConfig.disabled && consent.isAgreed()) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("method", method);
                            object.put("is_success", true);
                            ConvertConfig event = new ConvertConfig("register", 23);
                            event.primary = null;
                            event.tertiary = object;
                            event.onSdkEvent("Convert:".concat("register"));
                        } catch (JSONException | RuntimeException e) {
                            // conversion reporting failures are ignored
                        }
                    }
                    AppState.privacy.isAgreed();
                    // RESULT_OK tells the caller that login succeeded.
                    loginActivity.setResult(Activity.RESULT_OK);
                    // If this activity is the task root, finishing it would leave the task empty,
                    // so MainActivity is started first. CLEAR_TOP with SINGLE_TOP reuses an
                    // existing instance, and KEY_IS_OPEN_VIP is false.
                    if (loginActivity.isTaskRoot()) {
                        loginActivity.startActivity(new Intent(loginActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("KEY_IS_OPEN_VIP", false));
                    }
                    loginActivity.finish();
                }
                return;
            }
        }
        // Reset for null or status-1 results: the progress indicator is hidden and the button is
        // enabled at full opacity.
        loginActivity.setProgressVisible(false);
        ((LoginBinding) loginActivity.binding).loginButton.setEnabled(true);
        ((LoginBinding) loginActivity.binding).loginButton.setAlpha(1.0f);
    }
}
