/*
 * Ties one registry key's result callback to a lifecycle. On start it registers the callback with
 * its contract and delivers any result that arrived earlier. On stop it drops that registration,
 * and on destroy it unregisters the key from the registry.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyedLifecycleObserver implements LifecycleEventObserver {
    public final ValueRegistry registry;
    public final String key;
    public final ValueCallback callback;
    public final ValueContract contract;

    public KeyedLifecycleObserver(
            ValueRegistry registry, String key, ValueCallback callback, ValueContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        ValueRegistry registry = this.registry;
        Map map = registry.keyToCallback;
        LifecycleEvent on_start = LifecycleEvent.ON_START;
        String str = this.key;
        // 'on_start' / 'on_stop' 监听逻辑
        if (on_start == event) {
            Bundle bundle = registry.pendingResults;
            LinkedHashMap map2 = registry.parsedPendingResults;
            // 注册回调
            map.put(str, new TypedPair(this.contract, this.callback));
            if (map2.containsKey(str)) {
                Object obj = map2.get(str);
                map2.remove(str);
                this.callback.onResult(obj);
            }
            ParcelHolder parcelHolder = (ParcelHolder) BundleHelper.getParcelable(bundle, str);
            if (parcelHolder != null) {
                bundle.remove(str);
                // A raw result holds a result code and data, and the contract's parseResult turns
                // them into the value passed to the callback.
                this.callback.onResult(this.contract.parseResult(parcelHolder.resultCode, parcelHolder.data));
                return;
            }
        } else {
            if (LifecycleEvent.ON_STOP == event) {
                map.remove(str);
                return;
            }
            // on_destroy 时注销
            if (LifecycleEvent.ON_DESTROY == event) {
                registry.unregister(str);
            }
        }

    }
}
