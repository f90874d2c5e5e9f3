/*
 * Holds two Pipeline references and a count, with reference identity worked out once at
 * construction.
 */
package unnamed;

public final class SameRefPair {
    public final Pipeline first;
    public final Pipeline second;
    public final int count;
    public final boolean same;

    public SameRefPair(final Pipeline pipeline, final Pipeline pipeline2, final int count) {
        this.first = pipeline;
        this.second = pipeline2;
        this.count = count;
        // Compares with ==, so two distinct but equal pipelines give false.
        this.same = pipeline == pipeline2;
    }
}
