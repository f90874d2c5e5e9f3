package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The user's training totals as the pages observe them (liveData, also read as session), and the
 * time this state was made.
 */
public final class UserSessionState {
    public final AtomicLong startTime = new AtomicLong(System.currentTimeMillis());
    public final MutableLiveData<UserStats> liveData = new MutableLiveData<>();
    public final MutableLiveData<UserStats> session = liveData;
}
