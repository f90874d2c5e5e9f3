package unnamed;

import android.view.View;

/** The touch-forwarding listener whose press a PressCancelTask cancels. */
public abstract class TouchForwardingListener {
    public View sourceView;
    public boolean forwarding;

    public abstract boolean onForwardingStarted();

    public abstract void clearCallbacks();
}
