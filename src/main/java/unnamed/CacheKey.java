/*
 * Value key built from a CacheKeySource. The constructor copies its name, value, major and minor
 * and adds the enabled flag. equals and hashCode use exactly those five fields, so keys from
 * different source objects with the same values are equal and hash alike.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey {

    public final CacheKeySource source;
    public final int major;
    public final int minor;
    public final boolean enabled;


    public final String keyName;
    public final String keyValue;

    public CacheKey(CacheKeySource source, boolean enabled, int index) {
        this.source = source;
        keyName = source.name;
        keyValue = source.value;
        major = source.major;
        minor = source.minor;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        if (major == cacheKey.major && minor == cacheKey.minor && enabled == cacheKey.enabled && Objects.equals(keyName, cacheKey.keyName)) {
            // keyValue is compared through its own equals, so unlike keyName it must be non-null
            // here.
            return keyValue.equals(cacheKey.keyValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(keyName, keyValue, Integer.valueOf(major), Integer.valueOf(minor), Boolean.valueOf(enabled));
    }
}
