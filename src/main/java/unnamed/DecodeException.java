package unnamed;

/**
 * Wraps a decode failure together with the format it applies to.
 */
public final class DecodeException extends Exception {
    public final FormatHolder format;

    public DecodeException(Exception surpriseException, FormatHolder format) {
        super(surpriseException);
        this.format = format;
    }

    public DecodeException(String message, FormatHolder format) {
        super(message);
        this.format = format;
    }
}
