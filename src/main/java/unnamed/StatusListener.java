package unnamed;

/** A MemberStatusManager listener: the view model told of each new status. */
public final class StatusListener {
    public final ConfigViewModel callback;

    public StatusListener(ConfigViewModel callback) {
        this.callback = callback;
    }
}
