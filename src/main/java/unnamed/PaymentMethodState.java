package unnamed;

/** Which payment methods the purchase screen offers. */
public final class PaymentMethodState {
    public final boolean alipayAvailable;
    public final boolean wechatAvailable;

    public PaymentMethodState(boolean alipayAvailable, boolean wechatAvailable) {
        this.alipayAvailable = alipayAvailable;
        this.wechatAvailable = wechatAvailable;
    }
}
