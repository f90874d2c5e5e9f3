package unnamed;

/**
 * What the startup screen does once consent is settled: status 1 waits, 2 starts the ad SDK first,
 * any other navigates straight on.
 */
public final class LaunchEvent {
    public final int status;
    public final boolean fromAd;
    public boolean consumed;

    public LaunchEvent(int status, boolean fromAd) {
        this.status = status;
        this.fromAd = fromAd;
    }
}
