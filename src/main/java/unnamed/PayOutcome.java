package unnamed;

/** The backend's answer about an Alipay order: status 1 paid, anything else not paid yet. */
public final class PayOutcome {
    public final int status;
    public final OrderInfo payment;
    public final boolean shouldReport;

    public PayOutcome(int status, OrderInfo payment, boolean shouldReport) {
        this.status = status;
        this.payment = payment;
        this.shouldReport = shouldReport;
    }
}
