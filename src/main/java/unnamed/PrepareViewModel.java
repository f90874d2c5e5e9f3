package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import com.zenlano.kegel.MyApplication;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Training statistics and records (ModelFactory kind 5). Its requests run through the training
 * identity of AppContainer.recordRepository. Each request state shows loading (keeping the data
 * already shown) until the task reports, then the result from TypeCheckCallback.
 */
public final class PrepareViewModel extends ViewModel {
    public final IdentityManager identity;
    /** The same IdentityManager, under the names TaskAdapter and DeferredAction2 use. */
    public final IdentityProvider identityProvider;
    public final Object manager;
    /** The record summary of the record screen. */
    public final UiRequest summaryRequest = new UiRequest(7);
    /** The records of the selected day. */
    public final UiRequest dayRequest = new UiRequest(10);
    /** RecordCalendarListener's name for dayRequest. */
    public final UiRequest state = dayRequest;
    public final UiRequest statsLoader = new UiRequest(7);
    public final UiRequest requestState = new UiRequest(8);
    public final Executor executor = new Handler(Looper.getMainLooper())::post;

    public PrepareViewModel(Object repository) {
        this.identity = MyApplication.instance.getAppContainer().recordRepository;
        this.identityProvider = identity;
        this.manager = identity;
    }

    /**
     * Cancels the request's running task and starts this one. Must run on the main thread.
     */
    public static void launch(UiRequest request, TaskSource task, Consumer<Throwable> onError) {
        request.active.cancel();
        int serial = ++request.serial;
        UiState shown = request.store.getValue();
        Object data = shown == null ? null : shown.data;
        request.store.setValue(new UiState(1, data, data != null, 0));
        try {
            request.active = task.execute(new TypeCheckCallback(serial, new Result(serial, request.store, null),
                    new ResultCheck(request.checkKind), data));
        } catch (RuntimeException e) {
            request.active = Cancelable.NONE;
            onError.accept(e);
        }
    }

    public static void load(UiRequest loader, TaskSource task, Consumer<Throwable> onError) {
        launch(loader, task, onError);
    }

    public static void runAsync(Executor executor, RefreshTask task, Consumer<Throwable> onError) {
        executor.execute(() -> launch(task.request(), task, onError));
    }

    @Override
    protected void onCleared() {
        summaryRequest.active.cancel();
        dayRequest.active.cancel();
        statsLoader.active.cancel();
        requestState.active.cancel();
    }
}
