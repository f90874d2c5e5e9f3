/*
 * Handles clicks on the login screen according to the id given at construction. Id 0 closes the
 * activity, and ids 1 and 2 open the user agreement and the privacy policy in a web view. Any
 * other id starts WeChat login once the agreement box is ticked. When the box is unticked, it
 * shows an agreement confirmation dialog instead, tagged so that only one copy can be present.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int id;
    public final LoginActivity activity;

    public ClickHandler(LoginActivity loginActivity, int i) {
        this.id = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0: {
                int theme = LoginActivity.DEFAULT_THEME;
                loginActivity.finish();
                return;
            }
            case 1: {
                int theme = LoginActivity.DEFAULT_THEME;
                loginActivity.startActivity(ProtocolWebViewActivity.createIntent(loginActivity, loginActivity.getString(R.string.user_agreement), "https://docs.example/UserAg.html"));
                return;
            }
            case 2: {
                int theme = LoginActivity.DEFAULT_THEME;
                // Two fixed strings are compared, so the condition is false and the general
                // privacy policy page is the one opened.
                loginActivity.startActivity(ProtocolWebViewActivity.createIntent(loginActivity, loginActivity.getString(R.string.privacy_policy), TextUtils.equals("vivo", "qq") ? "https://docs.example/privacyPolicy/app_vivo_privacyF.html" : "https://docs.example/privacyPolicy/app_privacyF.html"));
                return;
            }
            default: {
                int theme = LoginActivity.DEFAULT_THEME;
                if (!((LoginBinding) loginActivity.binding).agreementCheckBox.isChecked()) {
                    // The dialog is skipped if fragment state is already saved, where showNow
                    // would throw, or if a dialog with this tag already exists; in both cases the
                    // click has no effect.
                    if (!loginActivity.getSupportFragmentManager().isStateSaved() && loginActivity.getSupportFragmentManager().findFragmentByTag("agreement_confirmation") == null) {
                        AgreementDialog m = new AgreementDialog();
                        Bundle bundle = new Bundle();
                        // Tells the dialog which action it confirms, using the name ActionParser
                        // gives for code 1.
                        bundle.putString("agreement_dialog.action", ActionParser.nameOf(1));
                        m.setArguments(bundle);
                        m.showNow(loginActivity.getSupportFragmentManager(), "agreement_confirmation");
                        return;
                    }
                    return;
                }
                loginActivity.startWechatLogin();
                return;
            }
        }
    }
}
