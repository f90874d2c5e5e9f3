package unnamed;

import java.io.Serializable;

/**
 * One core set of a plan day: repetitions of hold then relax, followed by a rest.
 */
public final class ExerciseSet implements Serializable {
    public final int repetitions;
    public final int repeats;
    public final int relaxSeconds;
    public final int holdSeconds;
    public final int restSeconds;

    public ExerciseSet(int repetitions, int relaxSeconds, int holdSeconds, int restSeconds) {
        this.repetitions = repetitions;
        this.repeats = repetitions;
        this.relaxSeconds = relaxSeconds;
        this.holdSeconds = holdSeconds;
        this.restSeconds = restSeconds;
    }
}
