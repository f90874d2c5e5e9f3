package unnamed;

/** Thrown by a BufferProcessor for a format it cannot transform. */
public class UnsupportedFormatException extends Exception {
}
