package unnamed;

/**
 * The backend keys of one plan day, as uploaded with its completion.
 */
public final class PlanDescriptor {
    public final String planKey;
    public final String genderKey;
    public final String levelKey;
    public final String dayKey;

    public PlanDescriptor(String planKey, String genderKey, String levelKey, String dayKey) {
        this.planKey = planKey;
        this.genderKey = genderKey;
        this.levelKey = levelKey;
        this.dayKey = dayKey;
    }
}
