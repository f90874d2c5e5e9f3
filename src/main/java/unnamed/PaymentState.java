package unnamed;

import java.io.Serializable;

/**
 * What the Alipay result screen shows. status: 1 idle, 2 checking with the backend, 3 not paid
 * yet (pending), 4 paid and confirmed, 5 no pending order, 6 the check failed.
 */
public final class PaymentState implements Serializable {
    public final int status;
    public final OrderInfo order;
    public final boolean reportable;

    public PaymentState(int status, OrderInfo order, boolean reportable) {
        this.status = status;
        this.order = order;
        this.reportable = reportable;
    }
}
