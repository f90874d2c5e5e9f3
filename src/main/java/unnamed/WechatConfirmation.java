package unnamed;

/** The backend's answer about a WeChat order: status 1 paid, anything else not paid yet. */
public final class WechatConfirmation {
    public final int status;
    public final WechatPayment payment;
    public final boolean shouldReport;

    public WechatConfirmation(int status, WechatPayment payment, boolean shouldReport) {
        this.status = status;
        this.payment = payment;
        this.shouldReport = shouldReport;
    }
}
