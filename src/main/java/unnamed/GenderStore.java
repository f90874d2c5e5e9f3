package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Where the confirmed gender is kept: MMKV "CACHE_SEX_SELECT" (a gender was confirmed) and
 * "CACHE_SEX" (1 male, 2 female).
 */
public final class GenderStore {
    public final MMKV kv;

    public GenderStore(MMKV kv) {
        this.kv = kv;
    }

    /**
     * The stored choice as the onboarding preset: enabled when a gender was confirmed before.
     */
    public final StatePair preset() {
        return new StatePair(kv.decodeBool("CACHE_SEX_SELECT", false), kv.decodeInt("CACHE_SEX", 0));
    }
}
