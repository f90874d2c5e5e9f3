package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenlano.kegel.MyApplication;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data of the practice tab: the levels of a gender and the practices of the selected level, each
 * loaded from the backend by launch; completionTime carries the time of the newest local training
 * completion.
 */
public final class PracticeViewModel extends ViewModel {
    public final PaymentApi api;
    public final StateLoader levelLoader = new StateLoader();
    public final StateLoader practiceLoader = new StateLoader();
    public final MutableLiveData<Long> completionTime = new MutableLiveData<>();
    /** The training identity (IdentityManager) for ResultDispatcher's records-of-a-day request. */
    public final Object identityManager = MyApplication.instance.getAppContainer().recordRepository;

    public PracticeViewModel(PaymentApi api) {
        this.api = api;
    }

    /**
     * Replaces the loader's running load with task. The state goes to status 1 (loading; refreshing
     * when data is shown), then 3 with the task's payload, 4 when the payload is empty, or 2 with
     * the shown data kept and error code 1 (network) or 2 (server); onError hears the failure.
     */
    public static void launch(StateLoader loader, Callable<Object> task, LoadCallback onError) {
        loader.cancel();
        UiState previous = loader.liveData.getValue();
        Object shown = previous == null ? null : previous.data;
        loader.liveData.setState(new UiState(1, shown, shown != null, 0));
        int generation = loader.generation;
        loader.pending = StateLoader.EXECUTOR.submit(() -> {
            try {
                Object payload = task.call();
                boolean empty = payload instanceof List ? ((List) payload).isEmpty()
                        : payload instanceof PracticeResponse && ((PracticeResponse) payload).items.isEmpty();
                loader.post(generation, new UiState(empty ? 4 : 3, payload, false, 0));
            } catch (Exception e) {
                onError.accept(e);
                loader.post(generation, new UiState(2, shown, false, e instanceof IOException ? 1 : 2));
            }
        });
    }

    @Override
    protected void onCleared() {
        levelLoader.cancel();
        practiceLoader.cancel();
    }
}
