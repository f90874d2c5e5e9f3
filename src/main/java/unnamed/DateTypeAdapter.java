package unnamed;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class DateTypeAdapter extends ez1 {
    // Supplies this adapter for java.sql.Date only
    public static final fz1 FACTORY = new fz1() {
        @Override public final ez1 b(de0 gson, l02 type) {
        if (type.a == Date.class) {
            return new DateTypeAdapter();
        }
        return null; }
    };
    /**
     * The constructor without a locale uses the default locale, so month names follow it.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private DateTypeAdapter() { }

    // Writes the formatted date, or a null value
    @Override public final void c(dm0 out, Object obj) {
        Date value = (Date) obj;
        if (value == null) {
            out.v();
            return;
        }

        String formatted;
        // SimpleDateFormat is not thread-safe, so formatting and parsing both lock on this
        // adapter.
        synchronized (this) {
            formatted = dateFormat.format(value);
        }
        out.E(formatted);
    }

    // Parses the next string value into a java.sql.Date
    @Override public final Object b(bm0 in) {
        // 9 marks a null token
        if (in.J() == 9) {
            in.F();
            return null;
        }
        String date = in.H();
        synchronized (this) {
            TimeZone original = dateFormat.getTimeZone(); // The DateFormat class itself is not synchronized.
            try {
                return new java.sql.Date(dateFormat.parse(date).getTime());
            } catch (ParseException e) {
                // The exception carries the JSON path of the bad value.
                throw new cm0("Failed parsing '" + date + "' as SQL Date; at path " + in.u(true), e);
            } finally {
                // The time zone is restored even when parsing fails.
                dateFormat.setTimeZone(original);
            }
        }
    }
}
