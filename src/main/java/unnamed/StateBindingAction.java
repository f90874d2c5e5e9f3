/*
 * Action bound to one State. invoke casts its argument to StateListener and calls the single
 * callback chosen by type, passing values read from target at that moment. Types 0 to 8 each map
 * to one playback callback, and any other type, negative ones included, reports the tracks.
 */
package unnamed;

public final class StateBindingAction implements Action {

    public final int type;
    public final State target;

    public StateBindingAction(State event, int type) {
        this.type = type;
        this.target = event;
    }

    /**
     * The argument must be a StateListener, or the cast throws ClassCastException.
     */
    @Override
    public final void invoke(Object state) {
        switch (type) {
            case 0: {
                StateListener listener = (StateListener) state;
                State state2 = this.target;
                boolean isLoading = state2.isLoading;
                listener.getClass();
                listener.onIsLoadingChanged(state2.isLoading);
                return;
            }
            case 1: {
                StateListener listener = (StateListener) state;
                State state3 = this.target;
                boolean playWhenReady = state3.playWhenReady;
                // Types 1 and 3 both pass playWhenReady last. Type 1 leads with playbackState, and
                // type 3 leads with the change reason.
                listener.onPlayerStateChanged(state3.playbackState, playWhenReady);
                return;
            }
            case 2: {
                StateListener listener = (StateListener) state;
                State state4 = this.target;
                listener.onPlaybackStateChanged(state4.playbackState);
                return;
            }
            case 3: {
                StateListener listener = (StateListener) state;
                State event = this.target;
                boolean playWhenReady = event.playWhenReady;
                listener.onPlayWhenReadyChanged(event.playWhenReadyChangeReason, playWhenReady);
                return;
            }
            case 4: {
                StateListener listener = (StateListener) state;
                State event = this.target;
                listener.onPlaybackSuppressionReasonChanged(event.playbackSuppressionReason);
                return;
            }
            case 5:
                ((StateListener) state).onIsPlayingChanged(this.target.isPlaying());
                return;
            case 6: {
                StateListener listener = (StateListener) state;
                State event = this.target;
                listener.onPlaybackParametersChanged(event.playbackParameters);
                return;
            }
            case 7: {
                StateListener listener = (StateListener) state;
                State event = this.target;
                listener.onPlayerErrorChanged(event.playbackError);
                return;
            }
            case 8: {
                StateListener listener = (StateListener) state;
                State event = this.target;
                // Types 7 and 8 pass the same playbackError, type 7 to onPlayerErrorChanged and
                // type 8 to onPlayerError.
                listener.onPlayerError(event.playbackError);
                return;
            }
            default: {
                StateListener listener = (StateListener) state;
                // Reached for any type above 8 or below 0. The track selector result's tracks are
                // cast to Value.
                listener.onTracksChanged((Value) this.target.trackSelectorResult.tracks);
                return;
            }
        }
    }
}
