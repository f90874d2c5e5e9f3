package unnamed;

/**
 * Stable names of the app's int-coded enums (code = ordinal + 1), and small string outlines.
 * Membership plans: 1 QUARTER, 2 HALF_YEAR, 3 LIFETIME; payment methods: 1 WECHAT, 2 ALIPAY,
 * 3 NONE; postpartum advice actions: 1 DECLINE, 2 ACCEPT, 3 DISMISS.
 */
public final class EnumStrings {
    private static final String[] PLANS = {"QUARTER", "HALF_YEAR", "LIFETIME"};
    private static final String[] PAYMENTS = {"WECHAT", "ALIPAY", "NONE"};
    private static final String[] ADVICE_ACTIONS = {"DECLINE", "ACCEPT", "DISMISS"};

    private EnumStrings() {
    }

    public static String toPlanKey(int plan) {
        return PLANS[plan - 1];
    }

    public static String toPaymentKey(int payment) {
        return PAYMENTS[payment - 1];
    }

    public static String actionKey(int action) {
        return ADVICE_ACTIONS[action - 1];
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
