package unnamed;

/** The phase, step and round the training screen last announced. */
public final class TrainingUiState {
    public int phase;
    public int stepIndex;
    public int round;
}
