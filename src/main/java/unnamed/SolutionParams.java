package unnamed;

/**
 * What the woman plan screen shows: age, height and weight (clamped) and the birth-stage index.
 */
public final class SolutionParams {
    public final int age;
    public final int height;
    public final int weight;
    public final int stage;

    public SolutionParams(int age, int height, int weight, int stage) {
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.stage = stage;
    }
}
