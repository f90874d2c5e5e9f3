/*
 * Obtains a PrivacyManager wrapping an object fetched from the registered ExtraProvider, and
 * pushes a request's privacy settings and local extras into it. getManager lazily creates the
 * shared ManagerHolder, then under the holder's lock refetches the raw object, creating the
 * wrapper once and swapping its delegate when the raw object changes. applyConfig forwards extra
 * data to the provider, then updates the manager; it does nothing in teenager mode or without a
 * provider.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.adsdk.bridge.ManagerAdapter;
import com.adsdk.mediation.PrivacyManager;
import com.adsdk.util.AndroidUtils;

import java.util.HashMap;

/**
 * 隐私协议接入
 */
public abstract class ManagerBridge {

    public volatile static RequestConfig config   = null;

    public static PrivacyManager getManager() {
        // The second null test inside the class lock keeps two racing threads from each creating a
        // holder.
        if (ManagerHolder.instance == null) {
            synchronized (ManagerHolder.class) {
                if (ManagerHolder.instance == null) {
                    ManagerHolder.instance = new ManagerHolder(0, false);
                }
            }
        }
        ManagerHolder holder = ManagerHolder.instance;
        PrivacyManager manager;
        // Locking the holder keeps rawManager and the wrapper in step while they are refetched and
        // rewrapped.
        synchronized (holder) {
            Bundle params = new Bundle();
            params.putString("mediation_manager", "mediation_manager");
            ExtraProvider provider = ProviderRegistry2.instance.getProvider();
            // The old raw object is kept so a replaced one can be detected below.
            Object previous = ManagerHolder.rawManager;
            if (provider != null) {
                // Without a provider, the raw object fetched on an earlier call stays in place.
                ManagerHolder.rawManager = provider.getExtra(null, params);
            }
            // If no raw object has ever been obtained, callers get null.
            if (ManagerHolder.rawManager == null) return null;
            if (holder.value == null) {
                holder.value = new PrivacyManager(ManagerAdapter.wrap(ManagerHolder.rawManager));
            } else if (previous != ManagerHolder.rawManager) {
                // 底层管理器实例变化时重新包装
                ((PrivacyManager) holder.value).setDelegate(ManagerAdapter.wrap(ManagerHolder.rawManager));
            }
            manager = (PrivacyManager) holder.value;
        }
        return manager;
    }

    public static void applyConfig(RequestConfig requestConfig) {
        if (AndroidUtils.isTeenagerModeOpened()) return;
        HashMap             extra    = requestConfig.localExtra;
        String              adExtra  = requestConfig.extraData;
        String              keywords = null;
        ExtraProvider       provider = ProviderRegistry2.instance.getProvider();
        if (provider != null) {
            Bundle        params = new Bundle();
            if (!TextUtils.isEmpty(adExtra)) params.putString("extra_data", adExtra);
            if (!TextUtils.isEmpty(keywords)) params.putString("keywords", keywords);
            // The provider is called only when the bundle holds at least one key.
            if (!params.keySet().isEmpty()) {
                provider.getExtra(SparseArray.class, params);
            }
            PrivacyManager manager = getManager();
            if (manager != null) {
                PrivacyConfig privacyConfig = requestConfig.privacyConfig;
                if (privacyConfig != null) {
                    //设置全局隐私
                    manager.updatePrivacyConfig(privacyConfig);
                }
                // A null or empty map is not forwarded.
                if (extra != null && !extra.isEmpty()) {
                    manager.updateLocalExtra(extra);
                }
            }
        }
    }

}
