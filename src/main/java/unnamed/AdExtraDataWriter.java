/*
 * Puts one fixed JSON object into whatever JSON object is passed to pr, under the key
 * ad_extra_data. It returns that stored object, not the object it was added to.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdExtraDataWriter implements com.lorradex.ttf.pr {

    public final JSONObject extraData;

    public AdExtraDataWriter(JSONObject jSONObject) {
        this.extraData = jSONObject;
    }

    @Override
    public final JSONObject pr(JSONObject jSONObject) {
        try {
            JSONObject jSONObject2 = this.extraData;
            jSONObject.put("ad_extra_data", jSONObject2);
            return jSONObject2;
        } catch (JSONException e) {
            // JSONException is a checked exception; sneakyThrow rethrows it unchanged, so pr needs
            // no throws clause and the exception is not wrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
