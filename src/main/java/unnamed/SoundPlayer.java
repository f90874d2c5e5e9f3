package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The training cue sounds of CueSoundPlayer.SOUND_RES_IDS, one MediaPlayer each, made on first
 * use. A sound that cannot be loaded stays silent.
 */
public final class SoundPlayer {
    public final Context context;
    public final MediaPlayer[] players = new MediaPlayer[CueSoundPlayer.SOUND_RES_IDS.length];
    public boolean released;
    public int current = -1;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    /**
     * Stops the sound playing now and starts this one from its beginning.
     */
    public synchronized void play(int index) {
        if (released) return;
        stop();
        if (players[index] == null) players[index] = MediaPlayer.create(context, CueSoundPlayer.SOUND_RES_IDS[index]);
        MediaPlayer player = players[index];
        if (player == null) return;
        player.seekTo(0);
        player.start();
        current = index;
    }

    public synchronized void stop() {
        if (current >= 0 && players[current] != null && players[current].isPlaying()) players[current].pause();
        current = -1;
    }

    /**
     * Called once before the players are released.
     */
    public void prepareRelease() {
        current = -1;
    }

    public void releasePlayer(MediaPlayer player, int index) {
        if (player != null) player.release();
        players[index] = null;
    }
}
