package unnamed;

/** Holds the page loader of the home sync (value is a PageLoader). */
public final class LoaderRef {
    public final Object value;

    public LoaderRef(Object value) {
        this.value = value;
    }
}
