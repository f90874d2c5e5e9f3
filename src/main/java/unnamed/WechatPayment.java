package unnamed;

import java.io.Serializable;

/** A WeChat payment the backend confirmed: its product and amount (yuan, as text). */
public final class WechatPayment implements Serializable {
    public final String productId;
    public final String productName;
    public final String amount;

    public WechatPayment(String id, String productId, String productName, String amount) {
        this.productId = productId;
        this.productName = productName;
        this.amount = amount;
    }
}
