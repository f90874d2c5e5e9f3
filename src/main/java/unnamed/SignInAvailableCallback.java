/*
 * Handles the HMS availability check result for the account sign-in hub activity. A zero result
 * builds a sign-in intent from the activity's own intent extras, picks an API level from the
 * activity's state, and starts it for a result; any other result goes straight back to the
 * activity through a(i). A failure while building the intent falls back to an empty Intent, and a
 * failed launch reports code 17.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.account.internal.ui.activity.AccountSignInHubActivity;
import com.huawei.hms.activity.ForegroundIntentBuilder;
import com.huawei.hms.adapter.AvailableAdapter;
import com.huawei.hms.utils.HMSPackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInAvailableCallback implements AvailableAdapter.AvailableCallBack {
    public final AccountSignInHubActivity activity;

    public SignInAvailableCallback(AccountSignInHubActivity accountSignInHubActivity) {
        this.activity = accountSignInHubActivity;
    }

    @Override
    public final void onComplete(int i) {
        int i2;
        AccountSignInHubActivity accountSignInHubActivity = this.activity;
        if (i == 0) {
            DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity", "version check ok");
            i2 = AccountSignInHubActivity.g;
            DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity", "startSignInActivity");
            DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity", "getJosSignInIntent");
            Intent intent = accountSignInHubActivity.getIntent();
            String clientInfoExtra = intent.getStringExtra("HUAWEIID_CP_CLIENTINFO");
            String requestBody = intent.getStringExtra("HUAWEIID_SIGNIN_REQUEST");
            String exParams = intent.getStringExtra("exParams");
            DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity",
                    "getJosSignInIntent. exParams is null " + TextUtils.isEmpty(exParams));
            // exParams is merged into the request JSON only when non-empty; if the body does not
            // parse, the error is logged and the unchanged body is sent.
            if (!TextUtils.isEmpty(exParams)) {
                try {
                    JSONObject jSONObject = new JSONObject(requestBody);
                    jSONObject.put("exParams", exParams);
                    requestBody = jSONObject.toString();
                } catch (JSONException e) {
                    DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity",
                            "getJosSignInIntent Exception ".concat(e.getClass().getSimpleName()));
                }
            }
            String action = intent.getAction();
            Intent signInIntent;
            try {
                ClientInfo clientInfo = ClientInfo.parse(clientInfoExtra);
                ForegroundIntentBuilder builder = new ForegroundIntentBuilder(accountSignInHubActivity).setAction(action)
                        .setRequestBody(requestBody).setKitSdkVersion(60900100);
                String subAppId = clientInfo.subAppId;
                // A sub-app id is set only when the parsed client info carries one.
                if (subAppId != null) {
                    builder.setSubAppId(subAppId);
                }
                // The three checks run in order and a later match overrides an earlier one: with f
                // equal to 1 and e() true, the level ends as 22.
                if (accountSignInHubActivity.f == 1) {
                    DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity", "setApiLevel is 11");
                    builder.setApiLevel(11);
                }
                if (accountSignInHubActivity.d()) {
                    DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity", "setApiLevel is 13");
                    builder.setApiLevel(13);
                }
                if (accountSignInHubActivity.e()) {
                    DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity", "setApiLevel is 22");
                    builder.setApiLevel(22);
                }
                signInIntent = builder.build();
                DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity", "get package name of hms is "
                        + HMSPackageManager.getInstance(accountSignInHubActivity).getHMSPackageName());
                DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity",
                        "current package name is " + accountSignInHubActivity.getPackageName());
                // Limits the intent to the app's own package.
                signInIntent.setPackage(accountSignInHubActivity.getPackageName());
            } catch (Exception e) {
                DateUtil.warn("[ACCOUNTSDK]AccountSignInHubActivity",
                        "getSignInIntent failed because:".concat(e.getClass().getSimpleName()));
                // This empty Intent is still passed to startActivityForResult below.
                signInIntent = new Intent();
            }
            try {
                // Request code 16588 when f is 1, else 16587, so the returned result can be
                // matched to the mode that started it.
                accountSignInHubActivity.startActivityForResult(signInIntent,
                        accountSignInHubActivity.f == 1 ? 16588 : 16587);
            } catch (ActivityNotFoundException e) {
                // When no activity handles the intent, the flag b is set before code 17 is
                // reported through a.
                accountSignInHubActivity.b = true;
                DateUtil.warn("[ACCOUNTSDK]AccountSignInHubActivity",
                        "Launch sign in Intent failed. hms is probably being updated\uff1a"
                        .concat(e.getClass().getSimpleName()));
                accountSignInHubActivity.a(17);
            }
            return;
        }
        DateUtil.debug("[ACCOUNTSDK]AccountSignInHubActivity", "version check failed");
        i2 = AccountSignInHubActivity.g;
        // Non-zero check results are forwarded unchanged.
        accountSignInHubActivity.a(i);
    }
}
