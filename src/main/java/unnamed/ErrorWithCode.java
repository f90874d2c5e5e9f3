/*
 * Concrete CodedException carrying a cause exception and an integer code.
 */
package unnamed;

public final class ErrorWithCode extends CodedException {

    public ErrorWithCode(Exception cause, int code) {
        super(cause, code);
    }
}
