/*
 * Click handler for the video screen. Action 0 finishes the activity, and any other action
 * restarts playback of the current session. The restart saves a flagged copy of the stored session
 * state and reloads it. It then shows the loading status, prepares or resumes the player and
 * reposts the update runnable.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.VideoActivity;

public final class VideoClickListener implements View.OnClickListener {
    public final int action;
    public final VideoActivity activity;

    public VideoClickListener(VideoActivity video, int action) {
        this.action = action;
        this.activity = video;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        VideoActivity ve = this.activity;
        switch (action) {
            case 0: {
                int unsetFlag = VideoActivity.UNSET_FLAG;
                ve.finish();
                return;
            }
            default: {
                int unsetFlag = VideoActivity.UNSET_FLAG;
                // Without a session the click does nothing.
                if (ve.session != null) {
                    SessionManager sessionManager = ve.sessionManager;
                    SessionFactory sessionFactory = sessionManager.factory;
                    SessionState state = sessionManager.loadSession();
                    sessionFactory.getClass();
                    if (state != null) {
                        // The copy keeps position and duration and sets its three flags to true,
                        // false, false. Reloading afterwards leaves the activity holding the saved
                        // version.
                        sessionManager.saveSession(SessionFactory.copy(state, state.positionMs, state.durationMs, true, false, false));
                        ve.session = ve.sessionManager.loadSession();
                        ve.showStatus(R.string.video_loading, true, false);
                        ExoPlayer player = ve.player;
                        if (player == null) {
                            // With no player, preparePlayer builds one. An existing player is
                            // prepared again and set to play when ready.
                            ve.preparePlayer();
                        } else {
                            player.prepare();
                            ExoPlayer current = ve.player;
                            current.setPlayWhenReady(true);
                        }
                        DispatchRunnable dispatchRunnable = ve.updateRunnable;
                        ve.removeCallbacks2(dispatchRunnable);
                        // The player is checked again after preparePlayer, and the update runnable
                        // is posted only when one exists.
                        if (ve.player != null) {
                            ((Handler) ve.handlerHolder.value).post(dispatchRunnable);
                        }
                    } else {
                        // A session with no loadable state is reported through
                        // Failures.illegalState.
                        Failures.illegalState("Video session state is required");
                        return;
                    }
                }
                return;
            }
        }
    }
}
