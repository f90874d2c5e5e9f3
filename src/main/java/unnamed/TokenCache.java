package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The MMKV store of the pending WeChat order (see ConvertConfig.getCachedUserInfo).
 */
public final class TokenCache {
    public final MMKV store;

    public TokenCache(MMKV store) {
        this.store = store;
    }

    /** The stored order, or null when none is stored. */
    public AccessToken read() {
        String value = store.decodeString("wechat_pending_order_id");
        if (value == null) {
            return null;
        }
        return new AccessToken(store.decodeString("wechat_pending_account_id"), value,
                store.decodeLong("wechat_pending_saved_at"));
    }

    public void clear() {
        store.removeValueForKey("wechat_pending_order_id");
        store.removeValueForKey("wechat_pending_account_id");
        store.removeValueForKey("wechat_pending_saved_at");
    }

    /** Keeps a created WeChat order as the pending one. */
    public void write(AccessToken token) {
        store.encode("wechat_pending_order_id", token.value);
        store.encode("wechat_pending_account_id", token.accountId);
        store.encode("wechat_pending_saved_at", token.savedAt);
    }
}
