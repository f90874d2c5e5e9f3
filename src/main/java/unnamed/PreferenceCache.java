package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The MMKV store of the cached training-account ids, one per user key.
 */
public final class PreferenceCache {
    public final MMKV store;

    public PreferenceCache(MMKV store) {
        this.store = store;
    }

    /**
     * The cached id for the user key, trimmed; "" when none is stored.
     */
    public String loadAccountId(String key) {
        String id = store.decodeString("training_identity_v2_" + key);
        return id == null ? "" : id.trim();
    }

    /** The pending Alipay order (see ConvertConfig.getCachedAuthToken), or null when none is stored. */
    public OrderInfo read() {
        String value = store.decodeString("alipay_pending_order_id");
        if (value == null) {
            return null;
        }
        return new OrderInfo(store.decodeString("alipay_pending_account_id"), value, store.decodeLong("alipay_pending_saved_at"),
                store.decodeString("alipay_pending_product_id"), store.decodeString("alipay_pending_product_name"),
                store.decodeString("alipay_pending_price"));
    }

    /** Keeps a created Alipay order as the pending one. */
    public void write(OrderInfo order) {
        store.encode("alipay_pending_order_id", order.value);
        store.encode("alipay_pending_account_id", order.accountId);
        store.encode("alipay_pending_saved_at", order.savedAt);
        store.encode("alipay_pending_product_id", order.productId);
        store.encode("alipay_pending_product_name", order.productName);
        store.encode("alipay_pending_price", order.price);
    }

    public void clear() {
        store.removeValueForKey("alipay_pending_order_id");
        store.removeValueForKey("alipay_pending_account_id");
        store.removeValueForKey("alipay_pending_saved_at");
        store.removeValueForKey("alipay_pending_product_id");
        store.removeValueForKey("alipay_pending_product_name");
        store.removeValueForKey("alipay_pending_price");
    }
}
