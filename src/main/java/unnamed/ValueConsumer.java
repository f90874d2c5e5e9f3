package unnamed;

/**
 * Receives one value.
 */
public interface ValueConsumer {
    void accept(Object value);
}
