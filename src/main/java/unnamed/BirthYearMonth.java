package unnamed;

/** A birth year and month (month 1–12), never before 1922 nor after the current month. */
public final class BirthYearMonth {
    public static final int MIN_YEAR = 1922;

    public final int year;
    public final int month;

    public BirthYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /** Throws IllegalArgumentException when the current year or month cannot be a real one. */
    public static void validate(int currentYear, int currentMonth) {
        if (currentYear < MIN_YEAR || currentMonth < 1 || currentMonth > 12) {
            Failures.illegalArgument("Invalid current year or month: " + currentYear + "-" + currentMonth);
        }
    }

    /** Reads "yyyy-MM" (e.g. "1990-03"); anything else gives null. */
    public static BirthYearMonth parse(String text) {
        if (text == null || !text.trim().matches("\\d{4}-\\d{2}")) {
            return null;
        }
        String value = text.trim();
        int month = Integer.parseInt(value.substring(5));
        if (month < 1 || month > 12) {
            return null;
        }
        return new BirthYearMonth(Integer.parseInt(value.substring(0, 4)), month);
    }

    /** The year and month moved into the allowed range: 1922-01 up to the current month. */
    public static BirthYearMonth of(int year, int month, int currentYear, int currentMonth) {
        validate(currentYear, currentMonth);
        int clampedYear = Math.max(MIN_YEAR, Math.min(currentYear, year));
        int maxMonth = clampedYear == currentYear ? currentMonth : 12;
        return new BirthYearMonth(clampedYear, Math.max(1, Math.min(maxMonth, month)));
    }

    public static BirthYearMonth create(int year, int month, int currentYear, int currentMonth) {
        return of(year, month, currentYear, currentMonth);
    }
}
