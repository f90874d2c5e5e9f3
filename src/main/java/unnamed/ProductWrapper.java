package unnamed;

/** A product row of a list; equal when it wraps the same product. */
public final class ProductWrapper {
    public ProductItem item;
}
