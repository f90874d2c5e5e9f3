/*
 * Appends one event record to a JSON array stored under a key derived from the service tag, read
 * with ExceptionUtil.b and written back with ExceptionUtil.h. When the stored array grows beyond a
 * size limit, it asks the uploader to send that tag's records. The limit, the upload switch and
 * the last-upload time come from the tag's ConfigEntry, and uploads for a tag are spaced at least
 * 30 seconds apart. All fields must be set before run, and eventContent must be non-null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUploadTask implements fh2 {
    public Context context;
    public String eventId;
    public String serviceTag;
    public JSONObject eventContent;
    public String eventType;

    @Override
    public final void run() {
        Context context = this.context;
        fc2 defaults = ConfigDefaults.a;
        kj2.a().a.getClass();
        String tag = this.serviceTag;
        ConfigEntry sizeConfig = kd0.g("_hms_config_tag", tag);
        // Without a config entry the limit is 10, checked below as 10 * 1024 = 10240 characters of
        // JSON.
        int maxSizeKb = sizeConfig != null ? sizeConfig.g : 10;
        // When qf2.f reports true for the stat_v2_1 store, ExceptionUtil.d is applied to that
        // store and this event is dropped.
        if (qf2.f(context, "stat_v2_1", 5242880)) {
            ExceptionUtil.d(context, "stat_v2_1");
            return;
        }
        rc2 record = new rc2();
        record.b = this.eventId;
        record.c = this.eventContent.toString();
        record.a = tag;
        record.d = this.eventType;
        record.e = null;
        record.f = null;
        JSONObject recordJson;
        // A record that cannot be turned into JSON is dropped without writing anything.
        try {
            recordJson = record.c();
        } catch (JSONException unused) {
            fc2 errorDefaults = ConfigDefaults.a;
            return;
        }
        String storageKey = FloatUtils.f("_hms_config_tag", tag);
        String storedRecords = ExceptionUtil.b(context, "stat_v2_1", storageKey);
        JSONArray records;
        // Unparseable stored data is replaced by a new array, so the old records are overwritten
        // on the next write.
        try {
            records = !TextUtils.isEmpty(storedRecords) ? new JSONArray(storedRecords) : new JSONArray();
        } catch (JSONException unused) {
            fc2 errorDefaults = ConfigDefaults.a;
            records = new JSONArray();
        }
        records.put(recordJson);
        // The array is saved before the size check, so the record is kept even when no upload
        // follows.
        ExceptionUtil.h(context, "stat_v2_1", storageKey, records.toString());
        if (records.toString().length() > maxSizeKb * 1024) {
            ig2 uploader = ig2.d();
            uploader.getClass();
            ConfigEntry uploadConfig = kd0.g("_hms_config_tag", tag);
            // A missing entry allows uploading; otherwise the entry's j flag decides.
            if (uploadConfig != null ? uploadConfig.j : true) {
                ConfigEntry timeConfig = kd0.g("_hms_config_tag", tag);
                long lastUpload = timeConfig != null ? timeConfig.k : 0L;
                long now = System.currentTimeMillis();
                // For example, a last upload at 0 ms and now at 25000 ms skips the upload. Without
                // an entry, lastUpload is 0, so the check passes and no time is recorded.
                if (now - lastUpload > 30000L) {
                    ConfigEntry updateConfig = kd0.g("_hms_config_tag", tag);
                    if (updateConfig != null) {
                        // The time is stamped before the upload call, so the 30-second wait
                        // applies even if that call throws.
                        updateConfig.k = now;
                    }
                    uploader.c("_hms_config_tag", tag, kj2.a().a.d);
                }
            }
        }
    }
}
