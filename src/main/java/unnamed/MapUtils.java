package unnamed;

import java.util.HashMap;

/**
 * Stable names of the training-completion enums (code = ordinal + 1), and small outlines.
 * Feelings: 1 HARD, 2 NOT_BAD, 3 RELAXED; completion actions: 1 CONTINUE, 2 COMPLETE.
 */
public final class MapUtils {
    private static final String[] FEELINGS = {"HARD", "NOT_BAD", "RELAXED"};
    private static final String[] COMPLETION_ACTIONS = {"CONTINUE", "COMPLETE"};

    private MapUtils() {
    }

    public static String toFeelingKey(int feeling) {
        return FEELINGS[feeling - 1];
    }

    public static String toActionKey(int action) {
        return COMPLETION_ACTIONS[action - 1];
    }

    public static String formatValue(int value, String prefix) {
        return prefix + value;
    }

    public static String append(int value, String prefix) {
        return prefix + value;
    }

    /** A map holding one entry. */
    public static HashMap of(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
