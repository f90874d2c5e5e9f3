/*
 * IOException for HTTP failures; the three-argument form appends the status code to the message
 * and keeps the cause.
 */
package unnamed;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(int code, IOException e, String message) {
        super(message + ", status code: " + code, e);
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException() {
    }

}
