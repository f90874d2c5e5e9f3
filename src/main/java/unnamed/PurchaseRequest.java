package unnamed;

/** The product an order is created for. */
public final class PurchaseRequest {
    public final String productId;
    public final String name;
    public final String price;

    public PurchaseRequest(String productId, String name, String price, String description) {
        this.productId = productId;
        this.name = name;
        this.price = price;
    }
}
