/*
 * A decoding failure that carries the media Format being decoded, built from either an underlying
 * exception or a message.
 */
package unnamed;

import androidx.media3.common.Format;

public final class DecodeException extends Exception {
    public final Format format;

    public DecodeException(Exception surpriseException, Format format) {
        super(surpriseException);
        this.format = format;
    }

    public DecodeException(String message, Format format) {
        super(message);
        this.format = format;
    }
}
