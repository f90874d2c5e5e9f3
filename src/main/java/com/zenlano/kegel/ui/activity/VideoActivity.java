package com.zenlano.kegel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseActivity;
import unnamed.VideoClickListener;
import unnamed.BindingRoot;
import unnamed.State;
import unnamed.PlaybackListener;
import unnamed.ActionDispatcher;
import unnamed.UaidConfig;
import unnamed.ErrorReporter;
import unnamed.ThreadChecker;
import unnamed.ReportEventFactory;
import unnamed.ShuffleOrder;
import unnamed.RunnableTask;
import unnamed.ErrorLogger;
import unnamed.ReportSink;
import unnamed.AudioAttributes;
import unnamed.EmptyTimelineException;
import unnamed.Preconditions;
import unnamed.ValueBinding;
import unnamed.DeviceIdListener;
import unnamed.Player;
import unnamed.BaseMediaSource;
import unnamed.ReleaseWaiter;
import unnamed.PlaybackSuppression;
import unnamed.ViewModelProvider;
import unnamed.PositionHolder;
import unnamed.TaskRunnable;
import unnamed.SetSourcesMessage;
import unnamed.MediaItemList;
import unnamed.ViewFinder;
import unnamed.PlayerId;
import unnamed.Logger2;
import unnamed.LoaderFactory;
import unnamed.DataSourceConfig;
import unnamed.SessionFactory;
import unnamed.DrmSessionSettings;
import unnamed.VideoBinding;
import unnamed.ViewAccessibility;
import unnamed.PlaylistTimeline;
import unnamed.DrmConfiguration;
import unnamed.PlayerListener;
import unnamed.PlayerHolder;
import unnamed.RequestSpec;
import unnamed.SessionState;
import unnamed.MediaConfig;
import unnamed.SessionManager;
import unnamed.ViewModelFactory;
import unnamed.MediaItem;
import unnamed.ImmutableList;
import unnamed.ProgressHost;
import unnamed.MessageBuilder;
import unnamed.DebugCache;
import unnamed.MediaSourceHolder;
import unnamed.DispatchRunnable;
import unnamed.ListenerHolder;
import unnamed.ProgressCallback;
import unnamed.ArrayUtils;
import unnamed.MediaMetadata;
import unnamed.PlayerBuilder;
import unnamed.FloatUtils;

/**
 * Plays one video from the "url" and "title" intent extras. Playback state lives in the
 * SessionManager view model, so it outlasts the player, which is built in onStart and released in
 * onStop.
 */
public class VideoActivity extends BaseActivity {

    public String title = "";
    /**
     * Set when the url extra is missing, empty, fails URI parsing, is not https, has no host or
     * carries user info. In that case no session is created and initData shows the invalid-URL
     * status.
     */
    public boolean invalidUrl;

    public SessionState session;
    public Player player;
    public SessionManager viewModel12;

    public static final int UNSET_FLAG;

    static {
        UNSET_FLAG = 0;
    }

    /**
     * Posted on the main handler in onStart only while a player exists, and removed again in
     * onStart and onStop.
     */
    public final DispatchRunnable updateRunnable = new DispatchRunnable(29, this);

    @Override
    public final BindingRoot createBinding() {

        View root=getLayoutInflater().inflate(R.layout.activity_video,null,false);
        int i = R.id.iv_back;
        AppCompatImageButton ivBack = (AppCompatImageButton) ViewFinder.findView(R.id.iv_back, root);
        if (ivBack != null) {
            i = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findView(R.id.tv_title, root);
            if (tvTitle != null) {
                i = R.id.video_app_bar;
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

        // On failure the missing view is reported and null is returned instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void initViews() {

        Intent intent = getIntent();
        viewModel12 = (SessionManager) new ViewModelProvider(this, new ViewModelFactory(this, intent == null ? null : intent.getExtras(), 3)).get(SessionManager.class);
        // getStringExtra gives null when the extra is absent, so both cases end up as "".
        title = intent == null ? "" : intent.getStringExtra("title");
        if (title == null) {
            title = "";
        }
        String rawUrl = intent == null ? null : intent.getStringExtra("url");
        String playbackUrl = rawUrl == null
                ? null
                : FloatUtils.normalizeUrl(rawUrl.trim());
        // An empty URL after trimming is treated the same as a missing one.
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

        // Returning here leaves session null, so onStart never prepares a player.
        if (playbackUrl == null) {
            invalidUrl = true;
            return;
        }
        // A fresh ID is drawn on every call but only used when the view model holds no session, so
        // a retained session keeps its first ID.
        String sessionId = UUID.randomUUID().toString();
        String sessionTitle = title;
        // Only create a new session when the view model does not hold one yet
        if (viewModel12.session == null) {
            if (sessionId == null || sessionId.trim().isEmpty()) {
                Logger2.error("Video session ID is required");
                return;
            }
            if (playbackUrl.trim().isEmpty()) {
                Logger2.error("Video URL is required");
                return;
            }
            viewModel12.saveSession(new SessionState(sessionId, sessionTitle == null ? "" : sessionTitle, playbackUrl,
                    0L, 0L, true, false, false));
        }
        // Reading back from the view model makes a retained session win over the values built
        // above.
        session = viewModel12.session;
    }

    @Override
    public final void initData() {
        // The status is chosen in priority order: invalid URL, then a failed session with retry
        // shown, otherwise the loading spinner.
        addBackCallback(new TaskRunnable(4, this));

        ((VideoBinding) binding).ivBack.setOnClickListener(new VideoClickListener(this,0));
        ((VideoBinding) binding).videoRetry.setOnClickListener(new VideoClickListener(this,1));
        ViewAccessibility.setHeading(((VideoBinding) binding).tvTitle, true);
        // Falls back to the intent title when no session was created.
        String displayTitle = session == null ? title : session.title;
        ((VideoBinding) binding).tvTitle.setText(displayTitle);
        // The window title is only replaced when there is text to show.
        if (!TextUtils.isEmpty(displayTitle)) {
            this.setTitle(displayTitle);
        }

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
        // Writes the latest position into the view model. This is a no-op when no player exists.
        savePlaybackState();
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The player is released in every onStop, so each start rebuilds it. The session is
        // reloaded first so the position saved in onStop is used.
        if (session != null && player == null) {
            session = viewModel12.loadSession();
            if (session.failed) {
                showStatus(R.string.video_playback_failed, false, true);
            } else {
                preparePlayer();
            }
        }
        // Removing before posting keeps repeated starts from queuing the runnable twice.
        removeCallbacks2(updateRunnable);
        if (player != null) {
            ((Handler) mainHandler.handler).post(updateRunnable);
        }
    }

    @Override
    public final void onStop() {
        // State must be saved while the player still exists, because savePlaybackState returns
        // early once player is null. The view is detached before the player is torn down.
        removeCallbacks2(updateRunnable);
        if (player != null) {
            savePlaybackState();
            ((VideoBinding) binding).viewPlayer.setPlayer(null);
            Player oldPlayer = player;
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(oldPlayer))).append(" [AndroidXMedia3/1.11.1] [")
                    .append(ArrayUtils.DEVICE_INFO).append("] [");
            String modules;
            // The module list is read under the DebugCache class lock.
            synchronized (DebugCache.class) {
                modules = DebugCache.registeredModules;
            }
            ErrorLogger.info(builder.append(modules).append("]").toString());
            oldPlayer.verifyApplicationThread();
            UaidConfig noisyManager = oldPlayer.audioBecomingNoisyManager;
            noisyManager.setEnabled(false);
            oldPlayer.wakeLockManager.setStayAwake(false);
            oldPlayer.wifiLockManager.setStayAwake(false);
            DataSourceConfig deviceIdHolder = oldPlayer.deviceIdHolder;
            // Device ID change listeners exist only from API 34. The context is held weakly and
            // may already be gone.
            if (deviceIdHolder != null && Build.VERSION.SDK_INT >= 34) {
                Context context = (Context) ((WeakReference) deviceIdHolder.contextRef).get();
                if (context != null) {
                    context.unregisterDeviceIdChangeListener((DeviceIdListener) deviceIdHolder.listener);
                }
            }
            ProgressHost volumeHolder = oldPlayer.streamVolumeHolder;
            ((ProgressCallback) volumeHolder.handler).handler.removeCallbacksAndMessages(null);
            ((Player) volumeHolder.player).removeListener((PlayerListener) volumeHolder.listener);
            PlayerHolder internalPlayer = oldPlayer.internalPlayer;
            boolean releasedInTime;
            // The release message goes only to a live, not yet released playback thread. Otherwise
            // release counts as done in time.
            if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
                internalPlayer.released = true;
                ReleaseWaiter waiter = new ReleaseWaiter(0);
                internalPlayer.handler.obtainMessage(7, waiter).sendToTarget();
                // Wait at most 500 ms for the playback thread to release
                releasedInTime = waiter.blockFor(500L);
            } else {
                releasedInTime = true;
            }
            if (!releasedInTime) {
                oldPlayer.listeners.sendEvent(10, new ReportEventFactory(28));
            }
            oldPlayer.listeners.release();
            oldPlayer.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);
            PlayerId bandwidthMeter = oldPlayer.bandwidthMeter;
            ReportSink analytics = oldPlayer.analyticsCollector;
            // A CopyOnWriteArrayList iterator walks a snapshot, so removing entries inside the
            // loop does not throw.
            CopyOnWriteArrayList listenerList = (CopyOnWriteArrayList) bandwidthMeter.eventDispatcher.listeners;
            for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) listenerList) {
                if (holder.listener == analytics) {
                    holder.released = true;
                    listenerList.remove(holder);
                }
            }
            State playbackInfo = oldPlayer.playbackInfo;
            // Stale info is refreshed before it is reset.
            if (playbackInfo.needsRefresh) {
                playbackInfo = playbackInfo.refreshed();
                oldPlayer.playbackInfo = playbackInfo;
            }
            // The state is set to 1 and the loading period is pointed back at the playing period.
            // The buffered position collapses to the current position and the total buffered
            // duration is zeroed.
            State idleInfo = Player.withPlaybackState(playbackInfo, 1);
            oldPlayer.playbackInfo = idleInfo;
            State resetInfo = idleInfo.withLoadingPeriodId(idleInfo.periodId);
            oldPlayer.playbackInfo = resetInfo;
            resetInfo.bufferedPositionUs = resetInfo.positionUs;
            oldPlayer.playbackInfo.totalBufferedDurationUs = 0L;
            ReportSink analyticsCollector = oldPlayer.analyticsCollector;
            ProgressCallback analyticsHandler = analyticsCollector.handler;
            // Analytics teardown runs on the collector's own handler, not inline.
            analyticsHandler.post(new RunnableTask(8, analyticsCollector));
            oldPlayer.removeSurfaceCallbacks();
            Surface surface = oldPlayer.ownedSurface;
            // Only a surface the player owns is released. Clearing the field stops a second
            // release.
            if (surface != null) {
                surface.release();
                oldPlayer.ownedSurface = null;
            }
            oldPlayer.currentCues = PlaybackSuppression.EMPTY;
            oldPlayer.released = true;
            // For a non-empty timeline, the current periodUid must still be in it. Otherwise the
            // check fails with the uid, timeline class and period count.
            if (!oldPlayer.playbackInfo.timeline.isEmpty()) {
                State info = oldPlayer.playbackInfo;
                boolean periodFound = info.timeline.getIndexOfPeriod(info.periodId.periodUid) != -1;
                Locale locale = Locale.US;
                Object[] args = new Object[3];
                State current = oldPlayer.playbackInfo;
                args[0] = current.periodId.periodUid;
                args[1] = current.timeline.getClass().getName();
                args[2] = oldPlayer.playbackInfo.timeline.getPeriodCount();
                Preconditions.checkWithMessage(String.format(locale, "periodUid %s not found in timeline %s with size %d", args), periodFound);
            }
            // Cleared last. onStart relies on null to know a new player is needed.
            player = null;
        }
        super.onStop();
    }

    /**
     * Does nothing until player, view model and session all exist.
     */
    public final void savePlaybackState() {
        if (player == null || viewModel12 == null || session == null) {
            return;
        }

        long position = Math.max(0L, player.getPositionMs());
        // This is a duration, not a position. 0 means unknown, and the stored duration is then
        // kept.
        long duration = getCurrentPosition();
        SessionState storedSession = viewModel12.loadSession();
        if (storedSession == null) {
            Logger2.error("Video session state is required");
            return;
        }
        long knownDuration = duration <= 0L ? storedSession.durationMs : duration;
        long clampedPosition = Math.max(0L, position);
        // The position is capped at a known duration. For example, 125000 against a duration of
        // 120000 saves 120000, and with no known duration 125000 is saved as is. The flags are
        // copied unchanged.
        SessionState saveSession = SessionFactory.copy(storedSession,
                knownDuration > 0L ? Math.min(clampedPosition, knownDuration) : clampedPosition,
                knownDuration, storedSession.playWhenReady, storedSession.ended, storedSession.failed);

        viewModel12.saveSession(saveSession);
        // The reload keeps the field equal to what the view model holds.
        session = viewModel12.loadSession();
    }

    /**
     * The guard keeps repeated calls from creating a second player.
     */
    public final void preparePlayer() {
        if (session == null || player != null) {
            return;
        }

        showStatus(R.string.video_loading, true, false);
        AudioAttributes audioAttributes = new AudioAttributes(3);
        PlayerBuilder playerBuilder = new PlayerBuilder(this);
        // A PlayerBuilder may build only once, so the flag is checked and then set.
        Preconditions.checkState(!playerBuilder.buildCalled);
        playerBuilder.buildCalled = true;
        Player createdPlayer = new Player(playerBuilder);
        player = createdPlayer;
        createdPlayer.verifyApplicationThread();
        if (!createdPlayer.released) {
            // New audio attributes go to renderers and listeners only when they differ from the
            // player's current ones. The internal message is sent either way.
            boolean sameAttributes = Objects.equals(createdPlayer.audioAttributes, audioAttributes);
            ThreadChecker listeners = createdPlayer.listeners;
            if (!sameAttributes) {
                createdPlayer.audioAttributes = audioAttributes;
                createdPlayer.sendRendererMessage(1, 3, audioAttributes);
                listeners.queueEvent(20, new ActionDispatcher(14, audioAttributes));
            }
            AudioAttributes currentAttributes = createdPlayer.audioAttributes;
            ProgressCallback internalHandler = createdPlayer.internalPlayer.handler;
            MessageBuilder message = ProgressCallback.newMessage();
            message.message = internalHandler.handler.obtainMessage(31, 1, 0, currentAttributes);
            message.sendToTarget();
            listeners.flushEvents();
        }
        Player configuredPlayer = player;
        configuredPlayer.verifyApplicationThread();
        if (!configuredPlayer.released) {
            // Noisy-audio handling is turned on here and off again in onStop.
            configuredPlayer.audioBecomingNoisyManager.setEnabled(true);
        }
        player.listeners.add(new PlaybackListener(this));
        ((VideoBinding) binding).viewPlayer.setPlayer(player);

        Player target = player;
        String url = session.url;
        PositionHolder positionHolder = new PositionHolder();
        List emptyList = Collections.EMPTY_LIST;
        MediaItemList emptyItems = MediaItemList.EMPTY;
        DrmSessionSettings drmSessionSettings = new DrmSessionSettings();
        MediaConfig mediaConfig = MediaConfig.EMPTY;
        Uri uri = Uri.parse(url);
        RequestSpec requestSpec = uri != null
                ? new RequestSpec(uri, null, null, emptyList, emptyItems, -9223372036854775807L)
                : null;
        MediaItem videoItem = new MediaItem("", new LoaderFactory(positionHolder), requestSpec,
                new DrmConfiguration(drmSessionSettings), MediaMetadata.EMPTY, mediaConfig);
        // Playback resumes from the position stored in the session.
        long startPositionMs = session.positionMs;
        MediaItemList items = ImmutableList.of(videoItem);
        target.verifyApplicationThread();
        ArrayList sources = new ArrayList<>();
        for (int index = 0; index < items.size; index++) {
            sources.add(target.mediaSourceFactory.createMediaSource((MediaItem) items.get(index)));
        }
        target.verifyApplicationThread();
        target.getCurrentWindowIndex(target.playbackInfo);
        target.getPositionMs();
        target.pendingOperationAcks++;
        ArrayList snapshots = target.mediaSourceHolderSnapshots;
        // Snapshots are rebuilt so entry i describes holder i. Here there is exactly one.
        snapshots.clear();
        ArrayList holders = new ArrayList<>();
        for (int index = 0; index < sources.size(); index++) {
            MediaSourceHolder holder = new MediaSourceHolder((BaseMediaSource) sources.get(index), target.useLazyPreparation);
            holders.add(holder);
            snapshots.add(index, new ValueBinding(holder.uid, holder.mediaSource));
        }
        ShuffleOrder previousOrder = target.shuffleOrder;
        int holderCount = holders.size();
        // The new shuffle order is seeded from the previous order's random source and sized to the
        // holder count.
        target.shuffleOrder = new ShuffleOrder(new Random(previousOrder.random.nextLong())).cloneWithSize(holderCount);
        PlaylistTimeline timeline = new PlaylistTimeline(snapshots, target.shuffleOrder);
        boolean timelineEmpty = timeline.isEmpty();
        int windowCount = timeline.windowCount;
        // A timeline that is not empty but has no windows is rejected.
        if (!timelineEmpty && windowCount <= 0) {
            throw new EmptyTimelineException();
        }
        State maskedInfo = target.maskTimelineAndPosition(target.playbackInfo, timeline,
                target.getPeriodPosition(timeline, 0, startPositionMs));
        int playbackState;
        // State 1 is kept. Otherwise the state becomes 4 when the timeline is empty or windowless,
        // else 2.
        if (maskedInfo.playbackState == 1) {
            playbackState = 1;
        } else {
            boolean empty = timeline.isEmpty();
            playbackState = 4;
            if (!empty && windowCount > 0) {
                playbackState = 2;
            }
        }
        State newInfo = Player.withPlaybackState(maskedInfo, playbackState);
        PlayerHolder internalPlayer = target.internalPlayer;
        long startPositionUs = ArrayUtils.msToUs(startPositionMs);
        ShuffleOrder shuffleOrder = target.shuffleOrder;
        internalPlayer.handler.obtainMessage(17, new SetSourcesMessage(holders, shuffleOrder, 0, startPositionUs)).sendToTarget();
        // A discontinuity is flagged only when the period uid changed and the old timeline was not
        // empty.
        target.updatePlaybackInfo(newInfo, 0,
                !target.playbackInfo.periodId.periodUid.equals(newInfo.periodId.periodUid) && !target.playbackInfo.timeline.isEmpty(),
                4, target.getCurrentPositionUs(newInfo), -1, false);
        player.prepare();
        Player startedPlayer = player;
        SessionState current = session;
        // Autoplay happens only when the session wants playback and has not ended.
        boolean playWhenReady = current.playWhenReady && !current.ended;
        startedPlayer.verifyApplicationThread();
        startedPlayer.updatePlayWhenReady(1, playWhenReady);
    }

    /**
     * INVISIBLE keeps the player's layout space while the status container is shown. Nothing here
     * makes the player visible again.
     */
    public final void showStatus(int messageResId, boolean showProgress, boolean showRetry) {

        ((VideoBinding) binding).viewPlayer.setVisibility(View.INVISIBLE);
        ((VideoBinding) binding).videoStatusContainer.setVisibility(View.VISIBLE);
        ((VideoBinding) binding).videoStatusText.setText(messageResId);
        ((VideoBinding) binding).videoLoadingProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        ((VideoBinding) binding).videoRetry.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }

    /**
     * This returns a duration despite the name. It is the player's duration, or 0 for the unset
     * sentinel or a negative value. Without a player it is the stored duration, or 0 without a
     * session.
     */
    public final long getCurrentPosition() {
        if (player == null) {
            return session == null ? 0L : session.durationMs;
        }
        long duration = player.getDurationMs();
        return duration == -9223372036854775807L || duration < 0L ? 0L : duration;
    }

}
