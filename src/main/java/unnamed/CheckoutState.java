package unnamed;

/** The purchase screen's choices: plan 1 quarter, 2 annual, 3 lifetime; payment 1 WeChat, 2 Alipay. */
public final class CheckoutState {
    public final int plan;
    public final int payment;
    public final boolean agreement;

    public CheckoutState(int plan, int payment, boolean agreement) {
        this.plan = plan;
        this.payment = payment;
        this.agreement = agreement;
    }
}
