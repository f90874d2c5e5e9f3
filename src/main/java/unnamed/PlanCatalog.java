package unnamed;

/**
 * The backend keys of a plan day, from TrainingPlan's table: course, gender, level and practice.
 */
public final class PlanCatalog {
    public static PlanDescriptor find(int gender, int level, int day) {
        DayMapping mapping = TrainingPlan.getMapping(gender, level, day);
        return new PlanDescriptor(mapping.courseId, gender == 1 ? "male" : "female", mapping.levelId, mapping.key);
    }
}
