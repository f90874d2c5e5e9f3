/*
 * Turns a record-list result into a summary payload and passes failures on unchanged.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Turns the account's record list into its SummaryPayload for target; a failure is passed on.
 */
public final class ListCallback implements RequestCallback {
    public final TypeCheckCallback target;
    public final String accountKey;

    public ListCallback(TypeCheckCallback target, String accountKey) {
        this.target = target;
        this.accountKey = accountKey;
    }

    @Override
    public void onResult(Result result) {
        if (!result.isSuccess()) {
            target.onResult(result);
            return;
        }
        // A success with a null value counts as an empty list, so the payload carries an empty
        // summary and a count of 0. Three records give a count of 3.
        List records = result.value == null ? Collections.emptyList() : (List) result.value;
        target.onResult(Result.success(new SummaryPayload(new RecordSummary(records), records.size(), accountKey)));
    }
}
