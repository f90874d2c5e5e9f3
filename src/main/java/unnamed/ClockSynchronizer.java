/*
 * Media clock that answers position, silence-skipping and playback-parameter queries from either a
 * standalone clock or a clock supplied by a renderer. syncRendererClock adopts a renderer's clock,
 * copies the standalone clock's parameters into it, and refuses a second, different renderer
 * clock. A parameter change goes to the renderer clock first, and the standalone clock then gets
 * whatever the renderer clock reports, so the two agree. useStandaloneClock, which starts true,
 * picks which clock reports the position.
 */
package unnamed;

public final class ClockSynchronizer implements PlaybackClock {
    public final PlayerHolder clockProvider;
    public final StandaloneClock standaloneClock;
    /**
     * Selects the clock that getPositionUs and hasSkippedSilence read; while true, the renderer
     * clock is not consulted for either.
     */
    public boolean useStandaloneClock;
    public PlaybackClock rendererClock;
    public RendererBase rendererOwner;

    public boolean clockReady;

    public ClockSynchronizer(PlayerHolder clockProvider) {
        this.clockProvider = clockProvider;
        StandaloneClock clock = new StandaloneClock();
        clock.parameters = PlaybackParameters.DEFAULT;
        standaloneClock = clock;
        useStandaloneClock = true;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters parameters) {
        if (rendererClock != null) {
            rendererClock.setPlaybackParameters(parameters);
            // The renderer clock may adjust the requested parameters, so the standalone clock gets
            // the value it reports, not the original request.
            parameters = rendererClock.getPlaybackParameters();
        }
        standaloneClock.setPlaybackParameters(parameters);
    }

    @Override
    public final long getPositionUs() {
        return useStandaloneClock ? standaloneClock.getPositionUs() : rendererClock.getPositionUs();
    }

    @Override
    public final boolean hasSkippedSilence() {
        if (useStandaloneClock) {
            return false;
        } else {
            return rendererClock.hasSkippedSilence();
        }
    }

    public final void syncRendererClock(RendererBase renderer) {
        try {
            PlaybackClock clock = renderer.getMediaClock();
            // Offering the same clock again does nothing; only a different non-null clock leads to
            // adoption or to the error.
            if (clock != null && clock != this.rendererClock) {
                if (this.rendererClock != null) {
                    String message = "Multiple renderer media clocks enabled.";
                    throw new EventMessage(
                            2, new IllegalStateException(message), 1000);
                }

                // The adopted clock is given the parameters already set on the standalone clock,
                // so the playback speed carries over.
                this.rendererClock = clock;
                this.rendererOwner = renderer;
                ((ParameterizedClock) clock).setPlaybackParameters(this.standaloneClock.parameters);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        PlaybackClock clock = this.rendererClock;
        // Once a renderer clock is adopted, its parameters take precedence over the standalone
        // clock's.
        return clock != null
                ? clock.getPlaybackParameters() : this.standaloneClock.parameters;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
