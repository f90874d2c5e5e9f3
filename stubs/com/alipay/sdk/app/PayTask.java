// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served on Maven
// Central): Alipay cannot run here. Every payment answers as the user cancelling it
// (resultStatus "6001"), so nothing is ever paid; only test code may mark an order paid, at the
// backend replacement. Called members only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus of a payment the user left before paying. */
    public static final String RESULT_USER_CANCEL = "6001";

    public PayTask(Activity activity) {
    }

    /** Runs the payment for the signed order string; answers {resultStatus, result, memo}. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_USER_CANCEL);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
