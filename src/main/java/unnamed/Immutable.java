package unnamed;

/** Marks a read-only type; BackedMap, Headers and FlatteningIterator carry it. */
public interface Immutable {
}
