package unnamed;

/**
 * Where the "generating your plan" wait stands: its end time on the elapsedRealtime clock and
 * whether it is over.
 */
public final class GenerateState {
    public final long endTime;
    public final boolean finished;

    public GenerateState(long endTime, boolean finished) {
        this.endTime = endTime;
        this.finished = finished;
    }
}
