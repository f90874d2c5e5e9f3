package unnamed;

/** The cache that StatManager holds. */
public class StatCache {
}
