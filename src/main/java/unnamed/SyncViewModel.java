package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * The home page's start-up sync (HomeFragment.initData runs it once per view model); its running
 * calls are kept in tasks and cancelled with the view model.
 */
public final class SyncViewModel extends ViewModel {
    public final LoaderRef loaderRef;
    public final ArrayList<Cancelable> tasks = new ArrayList<>();
    public boolean started;

    public SyncViewModel(PageLoader loader) {
        this.loaderRef = new LoaderRef(loader);
    }

    @Override
    protected void onCleared() {
        for (Cancelable task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }
}
