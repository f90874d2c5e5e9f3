package unnamed;

/** The exception with an int code that ErrorWithCode extends. */
public class CodedException extends Exception {
    public CodedException(Exception cause, int code) {
        super(cause);
    }
}
