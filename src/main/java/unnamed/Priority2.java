package unnamed;

/**
 * Declared from IMMEDIATE to LOW; reordering changes ordinal() and compareTo results.
 */
public enum Priority2 {

    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
