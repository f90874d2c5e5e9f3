package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/** androidx {@link androidx.lifecycle.ViewModelProvider} under the name the screens import. */
public class ViewModelProvider extends androidx.lifecycle.ViewModelProvider {
    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        super(owner, factory);
    }
}
