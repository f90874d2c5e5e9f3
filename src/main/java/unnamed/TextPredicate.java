package unnamed;

/** The text test that PrecomputedTextChecker extends. */
public abstract class TextPredicate {
    public TextPredicate(int i) {
    }

    public abstract boolean matches(CharSequence charSequence);
}
