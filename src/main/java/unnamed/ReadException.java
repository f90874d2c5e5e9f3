package unnamed;

/** The failure of a ByteSource read. */
public class ReadException extends Exception {
}
