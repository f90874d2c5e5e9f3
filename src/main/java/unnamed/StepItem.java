package unnamed;

/** A row of the legacy prepare screen's step list: a training step and its position. */
public final class StepItem {
    public final TrainingStep step;
    public final int index;

    public StepItem(TrainingStep step, int index) {
        this.step = step;
        this.index = index;
    }
}
