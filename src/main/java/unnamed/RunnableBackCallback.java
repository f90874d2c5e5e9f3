package unnamed;

import androidx.activity.OnBackPressedCallback;

/** An enabled back callback that runs the given action. */
public final class RunnableBackCallback extends OnBackPressedCallback {
    public final Runnable action;

    public RunnableBackCallback(Runnable action) {
        super(true);
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        action.run();
    }
}
