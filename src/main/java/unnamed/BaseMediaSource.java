/*
 * Tracks which callers have prepared this media source and which of them are enabled, and hands
 * timeline updates to them. The first prepare pins the source to the calling thread's looper,
 * enables that caller and runs prepareSourceInternal. Later callers get the cached timeline at
 * once if one exists. refreshSourceInfo caches each new timeline and passes it to every registered
 * caller. onEnabled and onDisabled fire only when the enabled set switches between empty and
 * non-empty, and releaseSource resets all shared state once the last caller leaves.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {
    @Nullable
    public TransferListener transferListener;
    @Nullable
    public Timeline timeline;
    @Nullable
    public PlayerId playerId;
    @Nullable
    public Looper looper;
    /**
     * Every caller passed to prepare and not yet released, in call order; refreshSourceInfo walks
     * this list.
     */
    public final ArrayList callbacks = new ArrayList(1);
    /**
     * Callers currently enabled; as a set, adding the same caller twice counts once, and its
     * emptiness drives onEnabled and onDisabled.
     */
    public final HashSet enabledCallbacks = new HashSet(1);
    public final EventDispatcher mediaEventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public final EventDispatcher drmEventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);

    public BaseMediaSource() {
    }

    public final void disable(SourceCallback callback) {
        boolean wasDisabled = this.enabledCallbacks.isEmpty();
        this.enabledCallbacks.remove(callback);
        // onDisabled runs only when this call empties a set that was non-empty; removing an absent
        // caller, or disabling while nothing is enabled, does nothing.
        if (!wasDisabled && this.enabledCallbacks.isEmpty()) {
            this.onDisabled();
        }

    }

    public void onDisabled() {
    }

    public final void enable(SourceCallback callback) {
        // Enabling before any prepare has captured a looper fails here with NullPointerException.
        Objects.requireNonNull(this.looper);
        boolean wasEmpty = this.enabledCallbacks.isEmpty();
        this.enabledCallbacks.add(callback);
        if (wasEmpty) {
            this.onEnabled();
        }

    }

    public void onEnabled() {
    }

    @Nullable
    public Timeline getInitialTimeline() {
        return null;
    }

    public boolean isSingleWindow() {
        return true;
    }

    public final void prepare(SourceCallback callback, @Nullable TransferListener mediaTransferListener, PlayerId playerId) {
        Looper myLooper = Looper.myLooper();
        // Every prepare must come from the thread whose looper was captured first, otherwise
        // checkArgument rejects the call.
        Assertions.checkArgument(this.looper == null || this.looper == myLooper);
        this.transferListener = mediaTransferListener;
        this.playerId = playerId;
        Timeline timeline = this.timeline;
        this.callbacks.add(callback);
        // The first caller starts real preparation and is added to the enabled set directly, so
        // onEnabled is not called for it.
        if (this.looper == null) {
            this.looper = myLooper;
            this.enabledCallbacks.add(callback);
            Objects.requireNonNull(playerId);
            this.prepareSourceInternal(playerId);
        }
        else if (timeline != null) {
            this.enable(callback);
            callback.onSourceInfoRefreshed(this, timeline);
        }

    }

    public final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        ArrayList callbacks = this.callbacks;
        int size = callbacks.size();
        int index = 0;
        while (index < size) {
            SourceCallback callback = (SourceCallback) callbacks.get(index);
            index++;
            callback.onSourceInfoRefreshed(this, timeline);
        }

    }

    public abstract MediaItem getMediaItem();

    public abstract void prepareSourceInternal(@Nullable PlayerId playerId);

    public abstract void releaseSourceInternal();

    public abstract void maybeThrowSourceInfoRefreshError();

    /**
     * When the last caller leaves, the source returns to its unprepared state, so a later prepare
     * starts over on any thread; otherwise only this caller is disabled.
     */
    public final void releaseSource(SourceCallback callback) {
        this.callbacks.remove(callback);
        if (this.callbacks.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.transferListener = null;
            this.enabledCallbacks.clear();
            this.releaseSourceInternal();
        }
        else {
            this.disable(callback);
        }

    }

    public final void removeDrmEventListener(DrmEventListener eventListener) {
        CopyOnWriteArrayList listeners = drmEventDispatcher.listeners;
        // Removes every holder wrapping this listener, compared by identity; the copy-on-write
        // list allows removal during the loop.
        for (DrmListenerHolder listener : (CopyOnWriteArrayList<DrmListenerHolder>) listeners) {
            if (listener.listener == eventListener) {
                listeners.remove(listener);
            }
        }
    }

    public final void removeEventListener(MediaEventListener eventListener) {
        CopyOnWriteArrayList listeners = this.mediaEventDispatcher.listeners;
        for (ListenerHolder listener : (CopyOnWriteArrayList<ListenerHolder>) listeners) {
            if (listener.listener == eventListener) {
                listeners.remove(listener);
            }
        }

    }

    public abstract void setMediaItem(MediaItem mediaItem);

    public abstract MediaPeriod createPeriod(MediaPeriodId id, MspHelper allocator, long startPositionUs);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);
}
