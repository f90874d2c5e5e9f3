package unnamed;

import java.io.Serializable;

/**
 * The state of one video playback (VideoActivity), kept in SessionManager: the video, where it
 * stands and whether it should play, has ended or failed.
 */
public final class SessionState implements Serializable {
    public final String id;
    public final String title;
    public final String url;
    public final long positionMs;
    public final long durationMs;
    public final boolean playWhenReady;
    public final boolean ended;
    public final boolean failed;

    public SessionState(String id, String title, String url, long positionMs, long durationMs, boolean playWhenReady,
            boolean ended, boolean failed) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.playWhenReady = playWhenReady;
        this.ended = ended;
        this.failed = failed;
    }
}
