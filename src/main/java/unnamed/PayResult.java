package unnamed;

import java.util.Map;

/** Reads PayTask.payV2's answer map; getResult() is its resultStatus ("9000" paid, "6001" cancelled). */
public final class PayResult extends com.zenlano.kegel.bean.PayResult {
    public PayResult(Map<String, String> rawResult) {
        super(rawResult);
    }

    @Override
    public String getResult() {
        return resultStatus;
    }
}
