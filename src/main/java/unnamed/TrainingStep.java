package unnamed;

import java.io.Serializable;

/**
 * One step of a practice: seconds to tighten, seconds to relax, seconds of rest before the next
 * step, and how many tighten-relax repetitions it holds.
 */
public final class TrainingStep implements Serializable {
    public final int tightenSeconds;
    public final int relaxSeconds;
    public final int restSeconds;
    public final int repetitions;

    public TrainingStep(int tightenSeconds, int relaxSeconds, int restSeconds, int repetitions) {
        // Tighten, relax and repetitions must be positive, and rest may be zero. Invalid values
        // throw IllegalArgumentException, which the screens building steps catch.
        if (tightenSeconds <= 0 || relaxSeconds <= 0 || restSeconds < 0 || repetitions <= 0) {
            Failures.illegalArgument("Invalid training step duration or repetitions");
            throw null;
        }
        this.tightenSeconds = tightenSeconds;
        this.relaxSeconds = relaxSeconds;
        this.restSeconds = restSeconds;
        this.repetitions = repetitions;
    }
}
