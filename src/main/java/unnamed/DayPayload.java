package unnamed;

import java.util.List;

/**
 * The records of one day for one account (the record screen's day list).
 */
public class DayPayload extends ListResult {
    public final String accountKey;
    public final String day;
    public final List records;

    public DayPayload(String accountKey, String day, List records) {
        super(records);
        this.accountKey = accountKey;
        this.day = day;
        this.records = records;
    }
}
