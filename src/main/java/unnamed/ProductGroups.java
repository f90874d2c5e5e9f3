/*
 * Holds three product lists; only the initial list has a getter here.
 */
package unnamed;

import java.util.List;

public class ProductGroups {
    private List<ProductItem> initial;
    private List<ProductItem> test;
    private List<ProductItem> third_products;

    public final List getInitial() {
        return this.initial;
    }
}
