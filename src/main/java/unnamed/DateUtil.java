package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Calendar days as "yyyy-MM-dd" keys. */
public final class DateUtil {
    private DateUtil() {
    }

    private static SimpleDateFormat dayFormat(TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        format.setTimeZone(zone);
        return format;
    }

    public static String formatDay(long millis, TimeZone zone) {
        return dayFormat(zone).format(new Date(millis));
    }

    /** The storage key of the day that holds the instant. */
    public static String dayIndex(long millis, TimeZone zone) {
        return formatDay(millis, zone);
    }

    /** True for an existing calendar day written exactly as "yyyy-MM-dd". */
    public static boolean isValidDay(String day) {
        if (day == null || day.length() != 10) {
            return false;
        }
        try {
            SimpleDateFormat format = dayFormat(TimeZone.getTimeZone("UTC"));
            return day.equals(format.format(format.parse(day)));
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isValid(String day) {
        return isValidDay(day);
    }

    public static boolean isValidDate(String day) {
        return isValidDay(day);
    }

    public static boolean isValidDateKey(String day) {
        return isValidDay(day);
    }

    /** The first millisecond of the day in the zone, or fallback when the day is not valid. */
    public static long parseDayMillis(String day, TimeZone zone, long fallback) {
        if (!isValidDay(day)) {
            return fallback;
        }
        try {
            return dayFormat(zone).parse(day).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    public static long parseOrDefault(String day, TimeZone zone, long fallback) {
        return parseDayMillis(day, zone, fallback);
    }
}
