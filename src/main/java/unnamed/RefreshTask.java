package unnamed;

import com.zenlano.kegel.MyApplication;

/**
 * Loads the record summary of the current training account (for mode 0 the record screen's key is
 * the account key): all its records from the backend, summed into a SummaryPayload. Mode 2 loads
 * the account's completions of the practice the key names, as a PracticeSummary.
 */
public final class RefreshTask implements TaskSource {
    public final PrepareViewModel viewModel;
    public final String key;
    public final int mode;

    public RefreshTask(PrepareViewModel viewModel, String key, int mode) {
        this.viewModel = viewModel;
        this.key = key;
        this.mode = mode;
    }

    /**
     * The request state this task reports to: the summary for mode 0, the stats otherwise.
     */
    public UiRequest request() {
        return mode == 0 ? viewModel.summaryRequest : viewModel.statsLoader;
    }

    /**
     * Completions still waiting in the outbox are sent first; each one the backend acknowledges
     * raises AppContainer.syncCounter, which makes the record screen load again.
     */
    @Override
    public Cancelable execute(TypeCheckCallback callback) {
        MyApplication.instance.getAppContainer().completionSync.sync(MyApplication.instance);
        IdentityManager manager = viewModel.identity;
        PendingTask task = new PendingTask();
        task.attach(manager.fetchIdentity(0, mode != 2 ? new TaskAdapter(manager, task, new ListCallback(callback, key), 3) : result -> {
            if (manager.resolveResult(task, result, callback)) {
                task.attach(PageLoader.load(manager.loader.api.practiceStats(((TrainingIdentity) result.value).id, key),
                        new AudioOffloadHelper(manager, task, new TaskAdapter(manager, result.value, callback, 0), callback, 9, false), false));
            }
        }));
        return task;
    }
}
