package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Two small holders under one name: {@code new ValueHolder(27)} holds a main-thread Handler in
 * {@link #value}; {@code new ValueHolder(owner, factory)} hands out the owner's view models.
 */
public final class ValueHolder {
    public final Object value;
    private final ViewModelProvider provider;

    public ValueHolder(int kind) {
        this.value = new Handler(Looper.getMainLooper());
        this.provider = null;
    }

    public ValueHolder(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        this.value = null;
        this.provider = new ViewModelProvider(owner, factory);
    }

    public <T extends ViewModel> T create(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
