/*
 * Runs a Retrofit call synchronously on the io scheduler and hands the response or error to
 * consumer on the main thread; disposing stops delivery.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Response;

/** Runs backend calls with RxJava: on the io scheduler, answered on the main thread. */
public final class RxUtils {
    private RxUtils() {
    }

    public static <T> Disposable subscribe(Call<T> call, BiConsumer<Response<T>, Throwable> consumer) {
        // Schedulers.from wraps this handler's post as an executor, which moves delivery onto the
        // main thread.
        Handler main = new Handler(Looper.getMainLooper());
        // execute blocks, hence the io scheduler; a Call runs only once, so each call object
        // serves one subscribe.
        return Single.fromCallable(call::execute)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post))
                .subscribe(consumer);
    }
}
