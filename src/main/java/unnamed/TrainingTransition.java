package unnamed;

/**
 * The result of one change of a training session: the new state, the cue to play and how long to
 * vibrate. cue is the unboxed cue code: 1 none, 2 "one", 3 "two", 4 "three", 5 tighten, 6 relax,
 * 7 rest (CueSoundPlayer's cues 0 to 5).
 */
public final class TrainingTransition {
    public static final int CUE_NONE = 1;
    public static final int CUE_THREE = 4;
    public static final int CUE_TIGHTEN = 5;
    public static final int CUE_RELAX = 6;
    public static final int CUE_REST = 7;

    public final Exercise state;
    public final int cue;
    public final long vibrationMillis;

    public TrainingTransition(Exercise state, int cue, long vibrationMillis) {
        this.state = state;
        this.cue = cue;
        this.vibrationMillis = vibrationMillis;
    }

    /** A new state with no cue and no vibration. */
    public static TrainingTransition of(Exercise state) {
        return new TrainingTransition(state, CUE_NONE, 0L);
    }
}
