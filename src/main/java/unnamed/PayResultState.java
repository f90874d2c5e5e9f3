package unnamed;

/**
 * What the WeChat result screen shows; the codes are those of PaymentState.
 */
public final class PayResultState {
    public final int code;
    public final WechatPayment payment;
    public final boolean shouldReport;

    public PayResultState(int code, WechatPayment payment, boolean shouldReport) {
        this.code = code;
        this.payment = payment;
        this.shouldReport = shouldReport;
    }
}
