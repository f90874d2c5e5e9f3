package unnamed;

/**
 * The band an assessment score falls in: its level (1 needs improvement, 2 weak, 3 good), the
 * label, colour and explanation shown for it, and the four milestone days of its training plan.
 */
public final class AssessmentTier {
    public static final int[] NEEDS_IMPROVEMENT_DAYS = {7, 14, 30, 60};
    public static final int[] WEAK_DAYS = {7, 14, 21, 45};
    public static final int[] GOOD_DAYS = {3, 7, 14, 28};

    public final int level;
    public final int labelRes;
    public final int colorRes;
    public final int explanationRes;
    public final int[] milestones;

    public AssessmentTier(int level, int labelRes, int colorRes, int explanationRes, int[] milestones) {
        this.level = level;
        this.labelRes = labelRes;
        this.colorRes = colorRes;
        this.explanationRes = explanationRes;
        this.milestones = milestones;
    }
}
