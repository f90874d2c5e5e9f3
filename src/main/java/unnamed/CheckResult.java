package unnamed;

import java.util.List;

/**
 * The answer of a day-records request: the account key and day it was made for, and the records.
 */
public final class CheckResult extends DayPayload {
    public CheckResult(String accountKey, String day, List records) {
        super(accountKey, day, records);
    }
}
