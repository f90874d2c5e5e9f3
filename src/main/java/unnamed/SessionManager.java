package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * VideoActivity's view model (ViewModelFactory kind 3): the playback session, kept in the saved
 * state under "video.session.state" so it outlasts the player and the activity.
 */
public final class SessionManager extends ViewModel {
    public final KeyValueStore store;
    public final SessionFactory factory = new SessionFactory();
    public SessionState session;

    public SessionManager(KeyValueStore store) {
        this.store = store;
        this.session = (SessionState) store.get("video.session.state");
    }

    public final void saveSession(SessionState state) {
        session = state;
        store.put(state, "video.session.state");
    }

    public final SessionState loadSession() {
        return session;
    }
}
