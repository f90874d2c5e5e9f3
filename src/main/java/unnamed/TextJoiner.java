package unnamed;

/**
 * String joins used for tags and messages.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** prefix followed by value, e.g. ("questionnaire:woman:", 1001) gives "questionnaire:woman:1001". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
