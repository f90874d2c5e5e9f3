package unnamed;

/**
 * Provides a BufferedSource each time one is requested.
 */
public interface Provider {

    BufferedSource getSource();
}
