package unnamed;

/** The source entry that a CacheKey is made from. */
public class CacheKeySource {
    public String name, value;
    public int major, minor;
}
