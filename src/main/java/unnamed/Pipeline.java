/*
 * Holds an ordered array of FontTarget stages, stored as passed without copying.
 */
package unnamed;

public final class Pipeline {
    public final FontTarget[] stages;

    public Pipeline(FontTarget... stages) {
        this.stages = stages;
    }
}
