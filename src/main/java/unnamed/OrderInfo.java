package unnamed;

import java.io.Serializable;

/**
 * An Alipay order of this device: the pending order kept in PreferenceCache (account, order
 * number in value, time saved) and, once the backend confirms it, the paid product.
 */
public final class OrderInfo implements Serializable {
    public final String accountId;
    public final String value;
    public final long savedAt;
    public final String productId;
    public final String productName;
    /** Yuan, as text ("68" or "19.9"). */
    public final String price;

    public OrderInfo(String accountId, String value, long savedAt, String productId, String productName, String price) {
        this.accountId = accountId;
        this.value = value;
        this.savedAt = savedAt;
        this.productId = productId;
        this.productName = productName;
        this.price = price;
    }
}
