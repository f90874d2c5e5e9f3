/*
 * Wraps a response body source to count bytes, stop reads that run past the declared length, and
 * report the body's end to the exchange. Every route to the end goes through finish: end of
 * stream, codec done, close, or an IOException. Its completed flag lets it call finishExchange at
 * most once. The responseBodyStart event is raised on the first read or, failing that, by finish.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Response body source that counts the bytes read, rejects more than the declared length and reports the end of the body to the exchange.
 */
public final class ByteCountingSource extends ForwardingSource {
    public final UaidConfig exchange;
    /** Declared body length, or {@code -1} when unknown. */
    public final long expectedLength;
    /**
     * Passed unchanged to finishExchange.
     */
    public final boolean requestDone;
    public long bytesRead;
    /**
     * True until responseBodyStart has been raised, so the event fires at most once.
     */
    public boolean responseBodyPending;
    public boolean completed;
    public boolean closed;

    public ByteCountingSource(UaidConfig exchange, Source delegate, long expectedLength, boolean requestDone) {
        super(delegate);
        this.exchange = exchange;
        this.expectedLength = expectedLength;
        this.requestDone = requestDone;
        this.responseBodyPending = true;

        // A zero-length body completes at construction, so the exchange hears of it even if
        // nothing is ever read.
        if (expectedLength == 0L) finish(null);
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            // Null check: a null sink throws NullPointerException before any state changes.
            sink.getClass();
            if (!closed) {
                try {
                    long bytesReadNow = delegate.read(sink, byteCount);
                    if (responseBodyPending) {
                        responseBodyPending = false;
                        ((HttpCall) exchange.call).eventListener.responseBodyStart((HttpCall) exchange.call);
                    }
                    if (bytesReadNow == -1L) {
                        finish(null);
                        return -1L;
                    }
                    long newBytesRead = bytesRead + bytesReadNow;
                    // With expectedLength 100, bytesRead 90 and a read of 20 bytes, 110 exceeds
                    // 100. The ProtocolException is an IOException, so it goes through finish
                    // below and bytesRead stays 90.
                    if (expectedLength != -1L && newBytesRead > expectedLength) {
                        throw new ProtocolException("expected " + expectedLength + " bytes but received " + newBytesRead);
                    }
                    bytesRead = newBytesRead;
                    // The codec may report the body done before the delegate returns -1, which
                    // lets completion be reported early.
                    if (((ThrottleStrategy) exchange.codec).isDone()) finish(null);
                    return bytesReadNow;
                } catch (IOException e) {
                    // Throws the IOException that finish hands back rather than e directly.
                    throw finish(e);
                }
            }
            Failures.illegalState("closed");
            // A read after close throws.
            throw new IllegalStateException("closed");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        try {
            // A second close does nothing.
            if (closed) return;
            closed = true;
            try {
                // Keeps the IOException handler valid when close() declares no checked exception
                if (false) {
                    throw (IOException) null;
                }
                super.close();
                finish(null);
            } catch (IOException e) {
                throw finish(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final IOException finish(IOException network) {
        if (completed) return network;
        completed = true;
        // A body finished without ever being read still raises responseBodyStart before
        // finishExchange.
        if (network == null && responseBodyPending) {
            responseBodyPending = false;
            ((HttpCall) exchange.call).eventListener.responseBodyStart((HttpCall) exchange.call);
        }
        return UaidConfig.finishExchange(exchange, bytesRead, requestDone, network, 8);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
