/*
 * Holds the client fields of an app record, filled by either static parser from JSON object text,
 * with a toString for logging.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class HuaweiIdCpClientInfo {
    public String appId;
    public String packageName;
    public long hmsSdkVersion;
    public String subAppId;

    @Override
    public final String toString() {
        return "HuaweiIdCpClientInfo{" +
                "appId='" + appId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", hmsSdkVersion=" + hmsSdkVersion +
                ", subAppId='" + subAppId + '\'' +
                '}';
    }

    public static HuaweiIdCpClientInfo parseFromJson(String json) throws JSONException {
        JSONObject jSONObject = new JSONObject(json);

        HuaweiIdCpClientInfo clientInfo = new HuaweiIdCpClientInfo();
        // Missing string keys leave the field null, because null is the fallback passed.
        clientInfo.appId = jSONObject.optString("appId", null);
        clientInfo.packageName = jSONObject.optString("packageName", null);
        // optLong gives 0 when the key is missing or cannot be read as a number.
        clientInfo.hmsSdkVersion = jSONObject.optLong("hmsSdkVersion");
        clientInfo.subAppId = jSONObject.optString("subAppId", null);

        return clientInfo;
    }

    public static HuaweiIdCpClientInfo parseFromJsonString(String json) throws JSONException {

        // Fills the same four fields from the same keys as parseFromJson; malformed text throws
        // JSONException from the JSONObject constructor.
        JSONObject jsonObject = new JSONObject(json);
        HuaweiIdCpClientInfo clientInfo = new HuaweiIdCpClientInfo();
        clientInfo.appId = jsonObject.optString("appId", null);
        clientInfo.packageName = jsonObject.optString("packageName", null);
        clientInfo.hmsSdkVersion = jsonObject.optLong("hmsSdkVersion");
        clientInfo.subAppId = jsonObject.optString("subAppId", null);
        return clientInfo;
    }

}
