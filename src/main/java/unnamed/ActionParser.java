package unnamed;

/**
 * Helpers for the app's int-coded enums (code = ordinal + 1, 0 = none) and a few small outlines.
 * The agreement-dialog actions are 1 WECHAT_LOGIN and 2 PURCHASE; the account providers 1
 * UNKNOWN, 2 WECHAT, 3 HUAWEI.
 */
public final class ActionParser {
    private static final String[] AGREEMENT_ACTIONS = {"WECHAT_LOGIN", "PURCHASE"};
    private static final String[] PROVIDERS = {"UNKNOWN", "WECHAT", "HUAWEI"};

    private ActionParser() {
    }

    /** The codes 1..count of an enum with count constants. */
    public static int[] enumValues(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int[] allValues(int count) {
        return enumValues(count);
    }

    public static int[] ordinalsUpTo(int count) {
        return enumValues(count);
    }

    /** The 0-based ordinal of a code. */
    public static int ordinal(int code) {
        return code - 1;
    }

    public static int ordinalOf(int code) {
        return code - 1;
    }

    public static int stageIndex(int code) {
        return code - 1;
    }

    public static int tierIndex(int code) {
        return code - 1;
    }

    public static int toIndex(int code) {
        return code - 1;
    }

    /** The window width class (1 compact, 2 medium, 3 expanded) as computed by the caller. */
    public static int widthClass(int widthClass) {
        return widthClass;
    }

    /** The name of an agreement-dialog action, as put into the dialog's arguments. */
    public static String nameOf(int action) {
        return AGREEMENT_ACTIONS[action - 1];
    }

    public static String toActionKey(int action) {
        return nameOf(action);
    }

    /** The code of an agreement-dialog action name; 0 for none or an unknown name. */
    public static int parse(String name) {
        for (int i = 0; i < AGREEMENT_ACTIONS.length; i++) {
            if (AGREEMENT_ACTIONS[i].equals(name)) {
                return i + 1;
            }
        }
        return 0;
    }

    public static boolean isValid(int action) {
        return action >= 1 && action <= AGREEMENT_ACTIONS.length;
    }

    /** The code of an account provider name; an unknown name throws IllegalArgumentException. */
    public static int parseMode(String name) {
        for (int i = 0; i < PROVIDERS.length; i++) {
            if (PROVIDERS[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No enum constant com.zenlano.kegel.data.account.Provider." + name);
    }

    /** base + (max - min) * fraction. */
    public static float interpolate(float max, float min, float fraction, float base) {
        return (max - min) * fraction + base;
    }
}
