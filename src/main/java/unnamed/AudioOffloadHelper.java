/*
 * Turns backend answers into the callbacks of their callers. One class serves several kinds, and
 * kind decides how the four generic Object fields are cast. The SuccessCallback methods serve kind
 * 9 and check the task before they report. The Retrofit methods serve the order kinds: onResponse
 * reads the body, stores a usable order in the helper's secondary cache and then hands the order
 * on, while onFailure reports network errors unless the call was cancelled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.zenlano.kegel.bean.BaseResponseBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a request made for a training identity (kind 9): the data goes to onValue, a failure
 * to onError as a Result with code 1. Nothing is reported once the task was cancelled.
 * Kind 3: the purchase screen's background work (closed flag, main handler, executor).
 * Kinds 7 (Alipay) and 10 (WeChat): the order-creation callback of the purchase screen
 * (helper ConvertConfig, the account IndexedText, the result callback, the PurchaseRequest); a
 * created order is kept as the pending one before the callback hears of it.
 */
public final class AudioOffloadHelper implements SuccessCallback, Callback {
    public final int kind;
    public final Object manager;
    public final Object task;
    public final Object onValue;
    public final Object onError;
    public final AtomicBoolean closed;
    public final Handler handler;
    public final ExecutorService executor;

    /**
     * Leaves manager, task and both callbacks null; with kind 3 it still builds the
     * background-work fields.
     */
    public AudioOffloadHelper(int kind) {
        this(null, null, null, null, kind, false);
    }

    public AudioOffloadHelper(Object manager, Object task, Object onValue, Object onError, int kind, boolean flag) {
        this.kind = kind;
        this.manager = manager;
        this.task = task;
        this.onValue = onValue;
        this.onError = onError;
        // Only kind 3 gets the closed flag, a handler on the main looper and its own single-thread
        // executor; every other kind keeps these three null.
        this.closed = kind == 3 ? new AtomicBoolean() : null;
        this.handler = kind == 3 ? new Handler(Looper.getMainLooper()) : null;
        this.executor = kind == 3 ? Executors.newSingleThreadExecutor() : null;
    }

    @Override
    public void onSuccess(Object value) {
        if (!((PendingTask) task).isCancelled()) {
            ((ValueConsumer) onValue).accept(value);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (!((PendingTask) task).isCancelled()) {
            ((RequestCallback) onError).onResult(Result.failure(1, error));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The order kinds reuse the fields: manager holds the helper, task the account and onError
        // the purchase request.
        ConvertConfig helper = (ConvertConfig) manager;
        IndexedText account = (IndexedText) task;
        PurchaseRequest request = (PurchaseRequest) onError;
        BaseResponseBean body = (BaseResponseBean) response.body();
        // Without a body, or with an unsuccessful one, data stays null, so the order check below
        // fails.
        Object data = body != null && body.isSuccess() ? body.getData() : null;
        // Read once, so the stored order carries the time its answer arrived.
        long now = System.currentTimeMillis();
        switch (kind) {
            case 7: {
                AlipayOrder order = (AlipayOrder) data;
                // Retrofit gives no body for an error HTTP status, and that is reported as code 2;
                // a body that is unsuccessful or lacks the order number or order string gives code
                // 3.
                if (order == null || SharedUtils.isBlank(order.order_no) || SharedUtils.isBlank(order.order_string)) {
                    ((PayCallback) onValue).onOutcome(Result.failure(body == null ? 2 : 3));
                    return;
                }
                PreferenceCache cache = (PreferenceCache) helper.secondary;
                // The write holds the cache's monitor, which keeps it apart from other code that
                // synchronizes on the same cache.
                synchronized (cache) {
                    cache.write(new OrderInfo(account.text, order.order_no, now, request.productId, request.name, request.price));
                }
                ((PayCallback) onValue).onOutcome(Result.success(order));
                return;
            }
            // Reached by kind 10 and by any kind other than 7.
            default: {
                WechatOrder order = (WechatOrder) data;
                if (order == null || SharedUtils.isBlank(order.order_no) || SharedUtils.isBlank(order.prepayid)) {
                    ((RequestCallback) onValue).onResult(Result.failure(body == null ? 2 : 3));
                    return;
                }
                TokenCache cache = (TokenCache) helper.secondary;
                synchronized (cache) {
                    // Unlike the Alipay case, only the account, order number and time are kept.
                    cache.write(new AccessToken(account.text, order.order_no, now));
                }
                ((RequestCallback) onValue).onResult(Result.success(order));
                return;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // A cancelled call reports nothing to either callback.
        if (call != null && call.isCanceled()) {
            return;
        }
        // Kind 7 reports through a PayCallback and the others through a RequestCallback, both with
        // failure code 1.
        if (kind == 7) {
            ((PayCallback) onValue).onOutcome(Result.failure(1, error));
        } else {
            ((RequestCallback) onValue).onResult(Result.failure(1, error));
        }
    }
}
