package unnamed;

import java.util.List;

/** The product list of the purchase screen. status: 1 loading, 3 loaded, 4 load failed. */
public final class PurchaseState {
    public final int status;
    public final List products;
    public final PaymentMethodState methods;
    /** The products' prices (yuan, as text), in product order. */
    public final List prices;

    public PurchaseState(int status, List products, PaymentMethodState methods, List prices) {
        this.status = status;
        this.products = products;
        this.methods = methods;
        this.prices = prices;
    }
}
