package unnamed;

/**
 * The record summary of one account (the record screen's summary card).
 */
public final class SummaryPayload extends PrepareStats {
    public final RecordSummary summary;
    public final int recordCount;
    public final String accountKey;

    public SummaryPayload(RecordSummary summary, int recordCount, String accountKey) {
        super(recordCount, summary.getTotals().getDays());
        this.summary = summary;
        this.recordCount = recordCount;
        this.accountKey = accountKey;
    }
}
