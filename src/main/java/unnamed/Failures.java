package unnamed;

/**
 * Throw helpers: a broken state throws IllegalStateException, a bad argument
 * IllegalArgumentException.
 */
public final class Failures {
    private Failures() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
