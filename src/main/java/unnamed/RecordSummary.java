/*
 * Sums a list of record holders once, in the constructor, into two totals: the number of distinct
 * days that have a server record and the seconds trained. Holders without server data are skipped.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

/**
 * Totals of an account's training records: distinct days and seconds trained.
 */
public final class RecordSummary {
    private final Totals totals;

    public RecordSummary(List records) {
        HashSet<String> days = new HashSet<>();
        long seconds = 0L;
        // Each item must be a RecordHolder or the cast throws; an empty list gives 0 days and 0
        // seconds.
        for (Object item : records) {
            RecordHolder.ServerRecord record = ((RecordHolder) item).getServerData();
            if (record == null) continue;
            days.add(record.getDay());
            // Negative times count as 0: times 300, -5 and 120 sum to 420.
            seconds += Math.max(0, record.getTotalTime());
        }
        totals = new Totals(days.size(), seconds);
    }

    public final Totals getTotals() {
        return totals;
    }

    public static final class Totals {
        private final int days;
        private final long seconds;

        public Totals(int days, long seconds) {
            this.days = days;
            this.seconds = seconds;
        }

        public final int getDays() {
            return days;
        }

        public final long getSeconds() {
            return seconds;
        }
    }
}
