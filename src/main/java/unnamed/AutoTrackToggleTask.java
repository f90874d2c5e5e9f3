/*
 * Applies a new auto-track setting to the player behind the host's PlayerCallback. Only when the
 * value actually changes does it send event 23 with a FlagChangedEvent to the player's listeners.
 */
package unnamed;

public final class AutoTrackToggleTask implements Runnable {
    public final TrainingRepositories host;
    public final boolean enabled;

    public AutoTrackToggleTask(TrainingRepositories host, boolean enabled) {
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        PlayerCallback callback = (PlayerCallback) host.callback;
        PlayerCore player = callback.player;
        boolean enabled = this.enabled;
        // Returning early keeps repeated posts of the same value from firing duplicate events.
        if (player.autoTrackEnabled == enabled) {
            return;
        }
        player.autoTrackEnabled = enabled;
        player.listeners.sendEvent(23, new FlagChangedEvent(enabled, 1));
    }
}
