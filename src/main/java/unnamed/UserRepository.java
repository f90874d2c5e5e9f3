/*
 * Builds a UserViewModel from the stored API and MMKV cache, whatever class is requested.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;

/** Makes the UserViewModel from the user API and the totals cache. */
public class UserRepository implements ViewModelProvider.Factory {
    public final PaymentApi service;
    public final MMKV store;

    public UserRepository(PaymentApi service, MMKV store) {
        this.service = service;
        this.store = store;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Class.cast throws ClassCastException when the requested class is not UserViewModel or
        // one of its supertypes.
        return modelClass.cast(new UserViewModel(service, store));
    }
}
