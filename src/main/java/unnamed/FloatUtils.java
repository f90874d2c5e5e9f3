package unnamed;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal helpers of the ruler views, URL clean-up of stored image and video addresses, and the
 * privacy-consent outcome.
 */
public final class FloatUtils {
    /** Whether the privacy-consent decision is still pending. */
    public static final BoxOutcome outcome = new BoxOutcome();

    private FloatUtils() {
    }

    /** The sign of value % step computed in decimal: 0 when value is a multiple of step. */
    public static int compareRemainder(float value, float step) {
        return new BigDecimal(String.valueOf(value)).remainder(new BigDecimal(String.valueOf(step)))
                .compareTo(BigDecimal.ZERO);
    }

    /** Rounded half up to two decimals. */
    public static float round(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** A trimmed address, "" for none; a scheme-relative "//host/..." address gets https. */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }

    public static String normalizeUrl(String url) {
        return formatUrl(url);
    }

    public static String normalize(String url) {
        return formatUrl(url);
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** The user rejected the privacy terms: the consent is revoked and analytics told so. */
    public static void onConsentRejected(Context context) {
        new InitTask(context, 1).run();
    }
}
