package unnamed;

/** One membership plan as the purchase screen shows it; index 0 quarter, 1 annual, 2 lifetime. */
public class ProductItem {
    public final String id;
    public final String name;
    /** Yuan, as text. */
    public final String price;
    public final int index;
    public final String description;

    public ProductItem(String id, String name, String price, int index) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.index = index;
        this.description = name;
    }
}
