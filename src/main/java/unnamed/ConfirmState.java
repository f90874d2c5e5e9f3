package unnamed;

/** Whether the account on this device is confirmed (signed in) and so may be deleted. */
public final class ConfirmState {
    public final boolean confirmed;

    public ConfirmState(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
