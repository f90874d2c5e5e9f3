/*
 * Plays one video from an https link passed in the launching intent, and keeps playback progress
 * in a session held by a retained view model so that it survives recreation. initViews checks the
 * link and creates or reuses that session, and initData wires the buttons and shows the first
 * status message. onStart builds a player from the stored session, and onStop saves the position
 * and releases the player. onSaveInstanceState also saves the position. The status panel hides the
 * player view while it shows a message, a spinner or a retry button.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

import unnamed.BaseActivity;
import unnamed.VideoClickListener;
import unnamed.BindingRoot;
import unnamed.PlaybackListener;
import unnamed.ErrorReporter;
import androidx.lifecycle.ViewModelProvider;
import unnamed.TaskRunnable;
import unnamed.ViewFinder;
import unnamed.Failures;
import unnamed.SessionFactory;
import unnamed.VideoBinding;
import unnamed.ViewAccessibility;
import unnamed.SessionState;
import unnamed.SessionManager;
import unnamed.ViewModelFactory;
import unnamed.DispatchRunnable;
import unnamed.FloatUtils;

public class VideoActivity extends BaseActivity {

    /**
     * Comes from the "title" extra and falls back to the empty string, so the text view and
     * setTitle are never given null.
     */
    public String title = "";
    /**
     * Set by initViews when the link fails the checks; no session is created then, so onStart
     * never builds a player and initData shows the invalid-link message.
     */
    public boolean invalidUrl;

    /**
     * Local copy of the session held by sessionManager. It is reloaded after each save and in
     * onStart, and stays null when the link is invalid.
     */
    public SessionState session;
    /**
     * Non-null only from preparePlayer until onStop; several methods treat null as no player
     * running.
     */
    public ExoPlayer player;
    public SessionManager sessionManager;

    public static final int UNSET_FLAG;

    static {
        UNSET_FLAG = 0;
    }

    /**
     * Posted to the activity's handler in onStart while a player exists, and removed again in
     * onStop.
     */
    public final DispatchRunnable updateRunnable = new DispatchRunnable(29, this);

    @Override
    public final BindingRoot createBinding() {

        View root=getLayoutInflater().inflate(R.layout.activity_video,null,false);
        // Holds the ID of the lookup in progress, so when a view is missing the report below names
        // the exact view that failed.
        int i = R.id.iv_back;
        AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findView(R.id.iv_back, root);
        if (ivBack != null) {
            i = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findView(R.id.tv_title, root);
            if (tvTitle != null) {
                i = R.id.video_app_bar;
                // This view and videoContent must be present in the layout, but neither is passed
                // to the binding.
                AdaptiveContentFrameLayout videoAppBar = (AdaptiveContentFrameLayout) ViewFinder.findView(R.id.video_app_bar, root);
                if (videoAppBar != null) {
                    i = R.id.video_app_bar_content;
                    ConstraintLayout videoAppBarContent = (ConstraintLayout) ViewFinder.findView(R.id.video_app_bar_content, root);
                    if (videoAppBarContent != null) {
                        i = R.id.video_content;
                        AdaptiveContentFrameLayout videoContent = (AdaptiveContentFrameLayout) ViewFinder.findView(R.id.video_content, root);
                        if (videoContent != null) {
                            i = R.id.video_loading_progress;
                            ProgressBar videoLoadingProgress = (ProgressBar) ViewFinder.findView(R.id.video_loading_progress, root);
                            if (videoLoadingProgress != null) {
                                i = R.id.video_player_container;
                                FrameLayout videoPlayerContainer = (FrameLayout) ViewFinder.findView(R.id.video_player_container, root);
                                if (videoPlayerContainer != null) {
                                    i = R.id.video_retry;
                                    AppCompatButton videoRetry = (AppCompatButton) ViewFinder.findView(R.id.video_retry, root);
                                    if (videoRetry != null) {
                                        i = R.id.video_status_container;
                                        LinearLayout videoStatusContainer = (LinearLayout) ViewFinder.findView(R.id.video_status_container, root);
                                        if (videoStatusContainer != null) {
                                            i = R.id.video_status_text;
                                            TextView videoStatusText = (TextView) ViewFinder.findView(R.id.video_status_text, root);
                                            if (videoStatusText != null) {
                                                i = R.id.video_title_end_spacer;
                                                View videoTitleEndSpacer = ViewFinder.findView(R.id.video_title_end_spacer, root);
                                                if (videoTitleEndSpacer != null) {
                                                    i = R.id.viewPlayer;
                                                    PlayerView viewPlayer = (PlayerView) ViewFinder.findView(R.id.viewPlayer, root);
                                                    if (viewPlayer != null) {

                                                        return  new VideoBinding((ConstraintLayout) root,
                                                                ivBack,
                                                                tvTitle,
                                                                videoLoadingProgress,
                                                                videoPlayerContainer,
                                                                videoRetry,
                                                                videoStatusContainer,
                                                                videoStatusText,
                                                                videoTitleEndSpacer,
                                                                viewPlayer);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable resource name, and the method then returns null.
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void initViews() {

        Intent intent = getIntent();
        // ViewModelProvider returns the same SessionManager across configuration changes, so a
        // recreated activity finds the session it had before. The factory receives the intent
        // extras.
        sessionManager = new ViewModelProvider(this, new ViewModelFactory(this, intent == null ? null : intent.getExtras(), 3)).get(SessionManager.class);
        title = intent == null ? "" : intent.getStringExtra("title");
        if (title == null) {
            title = "";
        }
        // The link is trimmed and normalized first; a missing or blank result counts as invalid.
        String rawUrl = intent == null ? null : intent.getStringExtra("url");
        String playbackUrl = rawUrl == null
                ? null
                : FloatUtils.normalizeUrl(rawUrl.trim());
        if (playbackUrl == null || playbackUrl.isEmpty()){
            playbackUrl = null;
        } else {
            try {
                URI uri = new URI(playbackUrl);
                if (!"https".equalsIgnoreCase(uri.getScheme())
                        || uri.getHost() == null
                        || uri.getHost().isEmpty()
                        || uri.getRawUserInfo() != null) {
                    playbackUrl = null;
                }
            } catch (URISyntaxException e) {
                playbackUrl = null;
            }
        }

        if (playbackUrl == null) {
            invalidUrl = true;
            return;
        }
        // A fresh random ID is made on every call but is used only when no session exists yet.
        String sessionId = UUID.randomUUID().toString();
        String sessionTitle = title;
        // Only create a new session when the view model does not hold one yet
        if (sessionManager.session == null) {
            if (sessionId == null || sessionId.trim().isEmpty()) {
                Failures.illegalState("Video session ID is required");
                return;
            }
            if (playbackUrl.trim().isEmpty()) {
                Failures.illegalState("Video URL is required");
                return;
            }
            // The new session starts with both times at zero and is stored in the view model, so
            // later recreations reuse it.
            sessionManager.saveSession(new SessionState(sessionId, sessionTitle == null ? "" : sessionTitle, playbackUrl,
                    0L, 0L, true, false, false));
        }
        session = sessionManager.session;
    }

    @Override
    public final void initData() {
        // Registers this activity's own handling for the back action.
        addBackCallback(new TaskRunnable(4, this));

        ((VideoBinding) binding).ivBack.setOnClickListener(new VideoClickListener(this,0));
        ((VideoBinding) binding).videoRetry.setOnClickListener(new VideoClickListener(this,1));
        // Marks the title as a heading for accessibility services.
        ViewAccessibility.setHeading(((VideoBinding) binding).tvTitle, true);
        // The session title is preferred; when the link is invalid there is no session, so the
        // intent title is used.
        String displayTitle = session == null ? title : session.title;
        ((VideoBinding) binding).tvTitle.setText(displayTitle);
        if (!TextUtils.isEmpty(displayTitle)) {
            this.setTitle(displayTitle);
        }

        // Order of precedence: an invalid link shows no spinner or retry, a stored failure offers
        // retry, and otherwise a loading spinner shows. Each branch hides the player view.
        if (invalidUrl) {
            showStatus(R.string.video_invalid_url, false, false);
        } else if ((session == null ? false : session.failed)) {
            showStatus(R.string.video_playback_failed, false, true);
        } else {
            showStatus(R.string.video_loading, true, false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saving before super stores the latest position in the retained view model, so a
        // recreated activity resumes from there.
        savePlaybackState();
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A non-null session means the link passed the checks, and a null player prevents building
        // a second one. Reloading picks up the progress saved in onStop.
        if (session != null && player == null) {
            session = sessionManager.loadSession();
            if (session.failed) {
                showStatus(R.string.video_playback_failed, false, true);
            } else {
                preparePlayer();
            }
        }
        // Removing first keeps at most one pending post when onStart runs again.
        removeCallbacks2(updateRunnable);
        if (player != null) {
            ((Handler) handlerHolder.value).post(updateRunnable);
        }
    }

    @Override
    public final void onStop() {
        // Updates are stopped before the player goes away.
        removeCallbacks2(updateRunnable);
        if (player != null) {
            // Position and duration are read from the player, so saving must happen before
            // release. The view is then detached from the player.
            savePlaybackState();
            ((VideoBinding) binding).viewPlayer.setPlayer(null);
            // Release stops playback, turns noisy-audio handling off and frees the player's
            // resources and threads.
            player.release();
            // Clearing the field lets the next onStart build a fresh player.
            player = null;
        }
        super.onStop();
    }

    /**
     * Writes the player's current position and duration into the stored session, keeping its
     * flags. It does nothing without a player, a manager or a session.
     */
    public final void savePlaybackState() {
        if (player == null || sessionManager == null || session == null) {
            return;
        }

        long position = Math.max(0L, player.getCurrentPosition());
        // Returns the media duration, or 0 while the player does not know it yet.
        long duration = getCurrentPosition();
        SessionState storedSession = sessionManager.loadSession();
        if (storedSession == null) {
            Failures.illegalState("Video session state is required");
            return;
        }
        // Falls back to the stored duration when the player reports none. For example, a position
        // of 95000 with a duration of 90000 saves 90000, while with no known duration the position
        // is saved as it is.
        long knownDuration = duration <= 0L ? storedSession.durationMs : duration;
        long clampedPosition = Math.max(0L, position);
        // Only the two times change; playWhenReady, ended and failed are copied unchanged from the
        // stored session.
        SessionState saveSession = SessionFactory.copy(storedSession,
                knownDuration > 0L ? Math.min(clampedPosition, knownDuration) : clampedPosition,
                knownDuration, storedSession.playWhenReady, storedSession.ended, storedSession.failed);

        sessionManager.saveSession(saveSession);
        // Reloads so the field matches exactly what the manager now holds.
        session = sessionManager.loadSession();
    }

    public final void preparePlayer() {
        if (session == null || player != null) {
            return;
        }

        // The loading message stays up until something else changes the panel.
        showStatus(R.string.video_loading, true, false);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build();
        ExoPlayer createdPlayer = new ExoPlayer.Builder(this).build();
        player = createdPlayer;
        // The player handles audio focus for these attributes.
        createdPlayer.setAudioAttributes(audioAttributes, true);
        // ExoPlayer pauses when audio becomes noisy, for instance when headphones are unplugged.
        createdPlayer.setHandleAudioBecomingNoisy(true);
        player.addListener(new PlaybackListener(this));
        ((VideoBinding) binding).viewPlayer.setPlayer(player);

        // Resumes the media at the saved position rather than at the start.
        player.setMediaItem(MediaItem.fromUri(session.url), session.positionMs);
        player.prepare();
        SessionState current = session;
        // Starts on its own only if the session wants playback and has not ended, so a finished
        // video stays paused when the user returns.
        player.setPlayWhenReady(current.playWhenReady && !current.ended);
    }

    /**
     * The player view is made INVISIBLE, keeping its layout space, while the spinner and retry
     * button are made GONE when not requested.
     */
    public final void showStatus(int messageResId, boolean showProgress, boolean showRetry) {

        ((VideoBinding) binding).viewPlayer.setVisibility(View.INVISIBLE);
        ((VideoBinding) binding).videoStatusContainer.setVisibility(View.VISIBLE);
        ((VideoBinding) binding).videoStatusText.setText(messageResId);
        ((VideoBinding) binding).videoLoadingProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        ((VideoBinding) binding).videoRetry.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }

    public final long getCurrentPosition() {
        if (player == null) {
            // With no player, falls back to the duration stored in the session, or 0 when there is
            // no session.
            return session == null ? 0L : session.durationMs;
        }
        long duration = player.getDuration();
        // C.TIME_UNSET and negative values both map to 0, meaning the duration is unknown.
        return duration == C.TIME_UNSET || duration < 0L ? 0L : duration;
    }

}
