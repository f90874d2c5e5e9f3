package unnamed;

/**
 * Progress of an Alipay purchase. status: 1 idle, 2 creating the order, 3 order ready (paying),
 * 4 paid through Alipay (result screen), 5 re-check a pending order, 6 order creation failed.
 */
public final class PurchaseButtonState {
    public final int status;

    public PurchaseButtonState(int status) {
        this.status = status;
    }
}
