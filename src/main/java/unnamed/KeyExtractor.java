package unnamed;

import java.util.function.ToIntFunction;

/**
 * Sort keys of TrainingPlan's DayMapping rows: kind 0 the gender, kind 1 the day position.
 */
public final class KeyExtractor implements ToIntFunction<Object> {
    public final int kind;

    public KeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object value) {
        DayMapping mapping = (DayMapping) value;
        return kind == 0 ? mapping.gender : mapping.getDay();
    }
}
