/*
 * A predicate that matches only CharSequence values that are PrecomputedText. The int argument is
 * passed straight to TextPredicate.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends TextPredicate {
    @Override
    public final boolean matches(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }

    public PrecomputedTextChecker(int i) {
        super(i);
    }
}
