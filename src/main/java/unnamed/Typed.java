package unnamed;

/**
 * Single-method contract that exposes an integer type code.
 */
public interface Typed {
    // Returns the type.
    int getType();
}
