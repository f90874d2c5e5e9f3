package unnamed;

import androidx.lifecycle.Observer;

import com.zenlano.kegel.ui.activity.RecordActivity;

/**
 * Observers of the record screen: 0 the summary state, 1 the day state, 2 the login state and 3
 * the synced-records version. A change of login or a new synced version reloads both cards; the
 * value delivered on first observing only sets the baseline.
 */
public final class RecordObserver implements Observer<Object> {
    public final RecordActivity activity;
    public final int kind;
    public boolean seen;
    public Object last;

    public RecordObserver(RecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                activity.updateSummaryCard((UiState) value);
                return;
            case 1:
                activity.updateDayRecords((UiState) value);
                return;
            case 2: {
                boolean changed = seen && value != last;
                seen = true;
                last = value;
                if (changed) reload();
                return;
            }
            default: {
                long version = value == null ? 0L : (Long) value;
                if (version != activity.lastSyncVersion) {
                    activity.lastSyncVersion = version;
                    reload();
                }
            }
        }
    }

    public void reload() {
        PrepareViewModel viewModel = activity.recordViewModel;
        PrepareViewModel.launch(viewModel.summaryRequest, new RefreshTask(viewModel, activity.buildCacheKey(), 0), new ErrorReporter(9));
        activity.refreshData();
    }
}
