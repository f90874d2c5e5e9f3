package unnamed;

import androidx.lifecycle.Observer;

import com.zenlano.kegel.ui.activity.PrepareActivity;

/**
 * PrepareActivity's observers, by kind: 0 the stats request's state, 1 the account state (each
 * change, and the first value, loads the stats again).
 */
public final class PrepareObserver implements Observer {
    public final PrepareActivity activity;
    public final int kind;

    public PrepareObserver(PrepareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            activity.updateState((UiState) value);
        } else {
            activity.pendingTask = (MembershipState) value;
            activity.refresh();
        }
    }
}
