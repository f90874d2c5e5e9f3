package unnamed;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's training totals (activity scoped, shared by the home and Mine pages):
 * the last known totals from the cache first, then the backend's; loaded again whenever the
 * account changes or is refreshed (as the home page does on each resume, e.g. after training),
 * and when the completion signal (AppContainer.syncCounter) changes, e.g. an upload that ends later.
 */
public final class UserViewModel extends ViewModel implements MembershipListener, Observer<Long> {
    private static final String CACHE_DAYS = "CACHE_USER_STATS_DAYS";
    private static final String CACHE_SECONDS = "CACHE_USER_STATS_SECONDS";

    public final PaymentApi api;
    public final MMKV cache;
    public final UserSessionState sessionState = new UserSessionState();
    /** The same state, as the Mine page reads it. */
    public final UserSessionState sessionStore = sessionState;
    public final AccountSession session = MyApplication.instance.getAppContainer().sessionRepository;
    public Cancelable pending = Cancelable.NONE;

    public UserViewModel(PaymentApi api, MMKV cache) {
        this.api = api;
        this.cache = cache;
        session.listeners.add(this);
        load();
        ((ObservableValue) MyApplication.instance.getAppContainer().syncCounter.versionState).observeForever(this);
    }

    @Override
    public final void onChanged(Long version) {
        load();
    }

    @Override
    public final void onStateChanged(MembershipState state) {
        load();
    }

    /** Totals of the current account: none when signed out. */
    public final void load() {
        pending.cancel();
        SocialAccount account = session.state.account;
        if (!account.hasIdentity()) {
            sessionState.liveData.postValue(new UserStats(0, 0L));
            return;
        }
        sessionState.liveData.postValue(new UserStats(cache.decodeInt(CACHE_DAYS), cache.decodeLong(CACHE_SECONDS)));
        pending = ActionLocks.enqueue(api.getUserStats(), new Callback<BaseResponseBean<UserStats>>() {
            @Override
            public void onResponse(Call<BaseResponseBean<UserStats>> call, Response<BaseResponseBean<UserStats>> response) {
                BaseResponseBean<UserStats> body = response.body();
                if (body != null && body.isSuccess() && body.getData() != null) {
                    UserStats stats = body.getData();
                    cache.encode(CACHE_DAYS, stats.days);
                    cache.encode(CACHE_SECONDS, stats.seconds);
                    sessionState.liveData.postValue(stats);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBean<UserStats>> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onCleared() {
        session.listeners.remove(this);
        ((ObservableValue) MyApplication.instance.getAppContainer().syncCounter.versionState).removeObserver(this);
        pending.cancel();
    }
}
