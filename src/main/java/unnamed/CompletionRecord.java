package unnamed;

/**
 * The completion submissions of a training screen (TrainingSessionViewModel.completionState): how
 * many the backend took (progress), how many failed (count), and whether one is on its way.
 */
public final class CompletionRecord {
    public final int progress;
    public final int count;
    public final boolean submitted;

    public CompletionRecord(int progress, int count, boolean submitted) {
        this.progress = progress;
        this.count = count;
        this.submitted = submitted;
    }
}
