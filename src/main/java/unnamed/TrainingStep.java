package unnamed;

import java.io.Serializable;

public final class TrainingStep implements Serializable {
    public final int stepDuration;
    public final int repetitions;
    public final int restInterval;
    public final int cycles;

    public TrainingStep(int stepDuration, int repetitions, int restInterval, int cycles) {
        // Duration, repetitions and cycles must be positive, and rest may be zero. Invalid values
        // are logged, then `throw null` raises NullPointerException.
        if (stepDuration <= 0 || repetitions <= 0 || restInterval < 0 || cycles <= 0) {
            Logger2.error("Invalid training step duration or repetitions");
            throw null;
        }
        this.stepDuration = stepDuration;
        this.repetitions = repetitions;
        this.restInterval = restInterval;
        this.cycles = cycles;
    }
}
