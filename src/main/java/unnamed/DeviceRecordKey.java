/*
 * Value key built from a RecordHolder's server record, copying five of its fields and deriving a
 * string key. equals and hashCode cover all six fields, so two keys match only when every field
 * matches.
 */
package unnamed;

import java.util.Objects;

public final class DeviceRecordKey {
    public final String appName;
    public final int versionCode;
    public final String packageName;
    public final String signature;
    public final String channel;
    public final String key;

    public DeviceRecordKey(RecordHolder holder, int index) {
        // A null holder or server record leaves the string fields null and versionCode 0, and the
        // key falls back to the index form.
        RecordHolder.ServerRecord sr = holder == null ? null : holder.getServerData();
        String serverObjectId = sr == null ? null : sr.getObjectId();
        appName = sr == null ? null : sr.getTitle();
        versionCode = sr == null ? 0 : sr.getTotalTime();
        packageName = sr == null ? null : sr.getCreatedAt();
        signature = sr == null ? null : sr.getDay();
        channel = sr == null ? null : sr.getUpdatedAt();
        // The server object id is used when it has non-whitespace text. Otherwise the key is built
        // from the index and the packageName field (filled from getCreatedAt); for example, index
        // 2 with packageName null and id "  " gives "record:2:". The key is never null, which is
        // why equals can call key.equals directly.
        key = serverObjectId == null || serverObjectId.trim().isEmpty()
                ? "record:" + index + ":" + Objects.toString(packageName, "")
                : serverObjectId;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, appName, versionCode, packageName, signature, channel);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceRecordKey)) {
            return false;
        }
        DeviceRecordKey o = (DeviceRecordKey) other;
        return versionCode == o.versionCode
                && key.equals(o.key)
                && Objects.equals(appName, o.appName)
                && Objects.equals(packageName, o.packageName)
                && Objects.equals(signature, o.signature)
                && Objects.equals(channel, o.channel);
    }
}
