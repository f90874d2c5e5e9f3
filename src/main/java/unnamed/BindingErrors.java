package unnamed;

/** Throw helper of the view bindings: a missing required view. */
public final class BindingErrors {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
