package unnamed;

/** The text test that PrecomputedTextChecker extends. */
public abstract class qn1 {
    public qn1(int i) {
    }

    public abstract boolean p(CharSequence charSequence);
}
