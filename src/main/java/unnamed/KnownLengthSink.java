/*
 * Sink that sends an HTTP/2 stream's writes to the connection's shared sink, behind its own
 * forwarding timeout over that sink's timeout. Writes after close are logged instead of sent.
 * close runs once: it flushes the connection, detaches and clears the delegated timeout, and sets
 * the stream state to 3.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class KnownLengthSink implements Sink {
    public final ForwardingTimeout timeout;
    public boolean closed;
    public final Http2Stream stream;

    public KnownLengthSink(Http2Stream stream) {
        this.stream = stream;
        this.timeout = new ForwardingTimeout(((RealSink) stream.connection.sink).sink.timeout());
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void write(@NotNull Buffer source, long byteCount) {
        if (this.closed) {
            PlanLog.log("closed");
        } else {
            // Rejects a byteCount larger than the bytes available in the source buffer.
            HttpUtil.checkOffsetAndCount(source.size, 0L, byteCount);
            ((RealSink) this.stream.connection.sink).write(source, byteCount);
        }
    }

    @Override
    public void flush() {
        if (!this.closed) {
            ((RealSink) this.stream.connection.sink).flush();
        }
    }

    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        Http2Stream stream = this.stream;
        ((RealSink) stream.connection.sink).flush();
        ForwardingTimeout timeout = this.timeout;
        Timeout delegate = timeout.delegate;
        // Swapping in Timeout.NONE first means later use of this timeout cannot change the
        // connection's deadline.
        timeout.delegate = Timeout.NONE;

        delegate.clearDeadline();
        delegate.clearTimeout();
        stream.state = 3;

    }
}
