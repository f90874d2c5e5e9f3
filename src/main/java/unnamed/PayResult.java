package unnamed;

import java.util.Map;

/** Reads PayTask.payV2's answer map; getResult() is its resultStatus ("9000" paid, "6001" cancelled). */
public final class PayResult {
    public final String resultStatus;
    public final String result;
    public final String memo;

    public PayResult(Map<String, String> rawResult) {
        this.resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        this.result = rawResult == null ? null : rawResult.get("result");
        this.memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResult() {
        return resultStatus;
    }
}
