package unnamed;

import com.tencent.mmkv.MMKV;

/** Makes the UserViewModel from the totals cache and the user API (as the Mine page passes them). */
public final class UserViewModelFactory extends UserRepository {
    public UserViewModelFactory(MMKV dao, PaymentApi api) {
        super(api, dao);
    }
}
