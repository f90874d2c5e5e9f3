/*
 * Fetches the review status from versionControl, with at most one request at a time. refresh
 * queues the caller's callback and starts a request only when none is loading. Each request gets a
 * new id, which its handler carries back. onRequestFailed ends only the current request, then
 * hands the failure to every queued callback. All shared fields are guarded by lock.
 */
package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.VersionControlBean;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's review status from the backend configuration. One request at a time; its answer
 * (ArrayHeap.onVersionResult) stores the status and tells the listeners.
 */
public final class MemberStatusManager {
    public final PaymentApi api;
    public final Object lock = new Object();
    /**
     * Copy-on-write, so it can be walked without holding lock.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Guarded by lock; emptied each time a request ends, so each callback fires once.
     */
    public final ArrayList pendingCallbacks = new ArrayList();

    public volatile MemberStatus status = MemberStatus.UNKNOWN;
    public int requestId;
    public boolean loading;
    public Cancelable cancelable = Cancelable.NONE;

    public MemberStatusManager(PaymentApi api) {
        this.api = api;
    }

    /** Asks for the status; callback (may be null) gets the outcome of the request it joins. */
    public final void refresh(RequestCallback callback) {
        final int id;
        synchronized (lock) {
            if (callback != null) {
                pendingCallbacks.add(new ResultHolder(callback));
            }
            // A callback added while a request is loading joins that request rather than starting
            // another.
            if (loading) {
                return;
            }
            loading = true;
            // Incremented under lock, so a late answer with an older id is ignored by
            // onRequestFailed.
            id = ++requestId;
        }
        final CodecController handler = new ArrayHeap(id, 0, this);
        Cancelable call = RequestRunner.enqueue(api.versionControl(), new Callback<BaseResponseBean<VersionControlBean>>() {
            @Override
            public void onResponse(Call<BaseResponseBean<VersionControlBean>> call, Response<BaseResponseBean<VersionControlBean>> response) {
                handler.handleResponse(response.code(), response.body());
            }

            @Override
            public void onFailure(Call<BaseResponseBean<VersionControlBean>> call, Throwable t) {
                // A call cancelled on purpose is not reported as an error.
                if (call == null || !call.isCanceled()) {
                    handler.onError(t);
                }
            }
        });
        // The request may already have ended before enqueue returned, so the handle is kept only
        // if this id is still the loading one.
        synchronized (lock) {
            if (id == requestId && loading) {
                cancelable = call;
            }
        }
    }

    /** Ends request requestId without a status (reason 1 error, 2 refused, 3 no or bad data). */
    public final void onRequestFailed(int requestId, int reason) {
        ArrayList pending;
        synchronized (lock) {
            // Answers for an older id, or for a request already ended, change nothing.
            if (requestId != this.requestId || !loading) {
                return;
            }
            loading = false;
            cancelable = Cancelable.NONE;
            // Copied and cleared under lock, then called after the lock is released. loading is
            // already false, so a callback that calls refresh starts a new request instead of
            // joining the finished one.
            pending = new ArrayList(pendingCallbacks);
            pendingCallbacks.clear();
        }
        for (Object holder : pending) {
            ((ResultHolder) holder).result.onResult(Result.failure(reason));
        }
    }
}
