package unnamed;

/**
 * Tells TypeCheckCallback the type of a request's data, to decide whether it is empty: 7
 * PrepareStats, 8 a List, 9 ResultHolder, 10 ListResult, 11 GroupData, others SprintData.
 */
public final class ResultCheck {
    public final int kind;

    public ResultCheck(int kind) {
        this.kind = kind;
    }
}
