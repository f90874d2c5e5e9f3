/*
 * Plays short training cue sounds, chosen by index into SOUND_RES_IDS, through a SoundPlayer built
 * on the application context. All public calls are synchronized on the instance. release stops
 * playback, frees each pooled player under the SoundPlayer's own lock, and then turns every later
 * call into a no-op. playCue only forwards to playSoundEffect.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenlano.kegel.R;

/**
 * Two flags gate sound playback: bound (released) and bindAttempted (muted). After release, every
 * playback call is a no-op.
 */
public final class CueSoundPlayer {

    /**
     * Cue indices are positions in this array; playSoundEffect ignores anything outside 0 to
     * length minus one, such as 6 or -1.
     */
    public static final int[] SOUND_RES_IDS = {
            R.raw.one,
            R.raw.two, R.raw.three, R.raw.tighten, R.raw.relax, R.raw.have_reset,
    };

    public Object connection;
    public boolean bindAttempted;
    public boolean bound;

    public CueSoundPlayer(Context context) {
        this.connection = new SoundPlayer(
                context.getApplicationContext());
    }

    public synchronized void playSoundEffect(int effect) {
        if (!this.bound && !this.bindAttempted
                && effect >= 0 && effect < SOUND_RES_IDS.length) {
            ((SoundPlayer) this.connection).play(effect);
        }
    }

    /** The legacy training screen's name for playSoundEffect. */
    public synchronized void playCue(int effect) {
        playSoundEffect(effect);
    }

    public synchronized void release() {
        if (this.bound) {
            return;
        }
        ((SoundPlayer) connection).stop();
        SoundPlayer player = (SoundPlayer) connection;
        synchronized (player) {
            // The player's own released flag keeps its players from being freed twice.
            if (!player.released) {
                player.released = true;
                player.prepareRelease();
                for (int i = 0; i < player.players.length; i++) {
                    player.releasePlayer(player.players[i], i);
                }
            }
        }
        this.bound = true;
    }

    public synchronized void setMuted(boolean muted) {
        // Ignores calls after release and calls that would not change the muted state; muting also
        // stops any sound that is playing.
        if (this.bound || this.bindAttempted == muted) {
            return;
        }
        this.bindAttempted = muted;
        if (muted) {
            ((SoundPlayer) connection).stop();
        }
    }

    public synchronized void stop() {
        if (this.bound) {
            return;
        }
        ((SoundPlayer) connection).stop();
    }

    public CueSoundPlayer() {
    }
}
