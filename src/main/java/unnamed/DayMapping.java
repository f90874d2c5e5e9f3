package unnamed;

/**
 * One row of TrainingPlan: a v1.3 plan day (gender, level 1..10, day 1..5) and the server ids of
 * its course, level and practice. key is the practice id.
 */
public final class DayMapping {
    public final int gender;
    public final int planIndex;
    public final int dayIndex;
    public final String courseId;
    public final String levelId;
    public final String key;

    public DayMapping(int gender, int level, int day, String courseId, String levelId, String key, String title) {
        this.gender = gender;
        this.planIndex = level;
        this.dayIndex = day;
        this.courseId = courseId;
        this.levelId = levelId;
        this.key = key;
    }

    /**
     * Position within the gender's 50 days, 1..50.
     */
    public int getDay() {
        return (planIndex - 1) * 5 + dayIndex;
    }
}
