package unnamed;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.VideoActivity;

/**
 * Follows VideoActivity's player: once it is ready the player is shown; at the end the session is
 * marked ended; an error marks the session failed and shows the failure with its retry button.
 */
public final class PlaybackListener implements Player.Listener {
    public final VideoActivity activity;

    public PlaybackListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            ((VideoBinding) activity.binding).videoStatusContainer.setVisibility(View.GONE);
            ((VideoBinding) activity.binding).viewPlayer.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_ENDED) {
            store(true, false);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        store(false, true);
        activity.showStatus(R.string.video_playback_failed, false, true);
    }

    private void store(boolean ended, boolean failed) {
        SessionState state = activity.sessionManager.loadSession();
        if (state == null) {
            return;
        }
        activity.sessionManager.saveSession(SessionFactory.copy(state, state.positionMs, state.durationMs,
                state.playWhenReady, ended, failed));
        activity.session = activity.sessionManager.loadSession();
    }
}
