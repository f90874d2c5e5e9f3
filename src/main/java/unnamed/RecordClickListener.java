/*
 * One listener class serves several clicks on RecordActivity, and the action code fixed at
 * construction picks the behaviour. Action 0 finishes the activity. Action 1 starts an
 * asynchronous RefreshTask through the activity's view model. Any other value calls refreshData.
 */
package unnamed;

import android.view.View;

import com.zenlano.kegel.ui.activity.RecordActivity;

public final class RecordClickListener implements View.OnClickListener {
    public final RecordActivity activity;
    public final int action;

    public RecordClickListener(RecordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int flags = RecordActivity.NO_FLAGS;
                this.activity.finish();
                return;
            }
            case 1: {
                int flags = RecordActivity.NO_FLAGS;
                PrepareViewModel viewModel = this.activity.recordViewModel;
                String key = this.activity.buildCacheKey();
                // The cache key is built at click time, before RefreshTask goes to the view
                // model's executor with an ErrorReporter built from code 9.
                PrepareViewModel.runAsync(viewModel.executor, new RefreshTask(viewModel, key, 0), new ErrorReporter(9));
                return;
            }
            default: {
                int flags = RecordActivity.NO_FLAGS;
                this.activity.refreshData();
            }
        }
    }
}
