/*
 * Runs one deferred stream reset. invoke writes a reset for the stored stream id and error code
 * through the connection's writer, and returns the unit value whether or not the write succeeded.
 */
package unnamed;

import java.io.IOException;

public final class ConnectionWriteAction implements Invokable {
    public final StreamConnection connection;
    public final int streamId;
    public final StreamErrorCode errorCode;

    public ConnectionWriteAction(StreamConnection connection, int streamId, StreamErrorCode errorCode) {
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        StreamConnection connection = this.connection;
        int streamId = this.streamId;
        StreamErrorCode errorCode = this.errorCode;
        try {
            connection.writer.resetStream(streamId, errorCode);
            return UnitValue.INSTANCE;
        } catch (IOException e2) {
            // A failed write closes the whole connection, with PROTOCOL_ERROR as both codes and
            // the IOException as the cause.
            StreamErrorCode protocolError = StreamErrorCode.PROTOCOL_ERROR;
            connection.close(protocolError, protocolError, e2);
            return UnitValue.INSTANCE;
        }
    }
}
