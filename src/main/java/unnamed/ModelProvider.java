package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/** androidx {@link androidx.lifecycle.ViewModelProvider} under the name the purchase screens import. */
public class ModelProvider extends androidx.lifecycle.ViewModelProvider {
    public ModelProvider(ViewModelStoreOwner owner, Factory factory) {
        super(owner, factory);
    }
}
