// Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (see NiceVideoPlayer): keeps the player
// that plays now, to pause, resume or release it. Called members only.
package com.xiao.nicevideoplayer;

/**
 * Keeps one shared current player: setting another releases the old; suspend and resume touch only
 * a playing or paused one.
 */
public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer currentPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (currentPlayer != player) {
            releaseNiceVideoPlayer();
            currentPlayer = player;
        }
    }

    public void suspendNiceVideoPlayer() {
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.pause();
        }
    }

    public void resumeNiceVideoPlayer() {
        if (currentPlayer != null && currentPlayer.isPaused()) {
            currentPlayer.restart();
        }
    }

    public void releaseNiceVideoPlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
