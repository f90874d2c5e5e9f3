/*
 * Clickable link text inside PrivacyConsentDialog. A click opens either the user agreement or the
 * privacy policy in ProtocolWebViewActivity, titled with the matching localized string. The link
 * is drawn underlined in the R.color._54B564 color with no background.
 */
package unnamed;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;

import java.util.Locale;

public final class LinkSpan extends ClickableSpan {
    public final String type;
    public final PrivacyConsentDialog host;

    public LinkSpan(PrivacyConsentDialog privacyConsentDialog, String str) {
        super();
        this.type = str;
        this.host = privacyConsentDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only the exact type "user_agreement" opens the agreement. Any other value, null
        // included, opens the privacy policy.
        boolean isUserAgreement = TextUtils.equals("user_agreement", type);
        PrivacyConsentDialog privacyConsentDialog = this.host;
        if (isUserAgreement) {
            String string = privacyConsentDialog.getString(R.string.user_agreement);
            Locale locale = Locale.ROOT;
            // requireContext throws if the dialog is no longer attached, so a click works only
            // while it is attached.
            privacyConsentDialog.startActivity(ProtocolWebViewActivity.createIntent(privacyConsentDialog.requireContext(), string,
                    "https://docs.example/agreement/UserAg.html"));
        } else {
            MyApplication.instance.getClass();
            String url = TextUtils.equals("vivo", "qq")
                    ? "https://docs.example/privacyPolicy/app_vivo_privacyF.html"
                    : "https://docs.example/privacyPolicy/app_privacyF.html";
            String string = privacyConsentDialog.getString(R.string.privacy_policy);
            privacyConsentDialog.startActivity(ProtocolWebViewActivity.createIntent(privacyConsentDialog.requireContext(), string, url));
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        PrivacyConsentDialog privacyConsentDialog = this.host;
        textPaint.setColor(privacyConsentDialog.requireContext().getColor(R.color._54B564));
        // A zero bgColor draws no highlight behind the link text.
        textPaint.bgColor = 0;
        textPaint.setUnderlineText(true);
    }
}
