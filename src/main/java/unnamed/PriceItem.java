package unnamed;

/**
 * One membership offer of the price list, with prices as decimal text.
 */
public class PriceItem {
    private String id;
    private String name;
    private String price;
    private String originalPrice;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPrice() {
        return price;
    }

    public final String getOriginalPrice() {
        return originalPrice;
    }
}
