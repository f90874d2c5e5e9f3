package unnamed;

import androidx.lifecycle.SavedStateHandle;

/** A view model's saved state (androidx {@link SavedStateHandle}); put takes the value first. */
public final class KeyValueStore {
    public final SavedStateHandle handle;

    public KeyValueStore(SavedStateHandle handle) {
        this.handle = handle;
    }

    public Object get(String key) {
        return handle.get(key);
    }

    public void put(Object value, String key) {
        handle.set(key, value);
    }

    public Object remove(String key) {
        return handle.remove(key);
    }
}
