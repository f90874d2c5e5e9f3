package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The pending WeChat OAuth state of a sign-in round (MMKV). The class object is the lock around
 * writing, comparing and clearing it.
 */
public final class WechatAuthStore {
    private WechatAuthStore() {
    }

    public static void clearPendingState() {
        synchronized (WechatAuthStore.class) {
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.removeValueForKey("wechat_oauth_pending_state");
            mmkv.removeValueForKey("wechat_oauth_pending_state_created_at");
        }
    }
}
