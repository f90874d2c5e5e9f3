package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;

/** Makes the UserViewModel from the totals cache and the user API (as the Mine page passes them). */
public final class UserViewModelFactory implements ViewModelProvider.Factory {
    public final MMKV dao;
    public final PaymentApi api;

    public UserViewModelFactory(MMKV dao, PaymentApi api) {
        this.dao = dao;
        this.api = api;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return modelClass.cast(new UserViewModel(api, dao));
    }
}
