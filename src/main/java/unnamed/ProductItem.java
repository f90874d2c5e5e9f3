package unnamed;

/** One membership plan as the purchase screen shows it. */
public class ProductItem {
    public final String id;
    public final String name;
    /** Yuan, as text. */
    public final String price;
    public final String description;

    public ProductItem(String id, String name, String price, int index) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.description = name;
    }
}
