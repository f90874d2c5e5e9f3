package unnamed;

import java.util.List;

/**
 * Data of the membership price-list response: the offered items, each a PriceItem.
 */
public class ProductListData {
    private List<PriceItem> items;

    public final List getItems() {
        return items;
    }
}
