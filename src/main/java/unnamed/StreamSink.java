/*
 * Sink that drains a segmented Buffer2 into the delegate one segment at a time. It checks the
 * timeout before each chunk and returns fully read segments to SegmentPool. close and flush
 * rethrow failures unchanged through sneakyThrow.
 */
package unnamed;

public final class StreamSink implements Sink {
    public final com.efs.sdk.net.a.a.a delegate;
    public final Timeout timeout;

    public StreamSink(com.efs.sdk.net.a.a.a stream, Timeout timeout) {
        this.delegate = stream;
        this.timeout = timeout;
    }

    @Override
    public final void close() {
        try {
            this.delegate.close();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void flush() {
        try {
            this.delegate.flush();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void write(Buffer2 buffer2, long byteCount) {
        DateUtil.checkOffsetAndCount(buffer2.size, 0, byteCount);
        while (byteCount > 0) {
            this.timeout.throwIfReached();
            Segment head = buffer2.head;
            head.getClass();
            // For example, writing 10000 bytes with 8192 readable in the head sends 8192 now and
            // 1808 from the next segment.
            int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
            this.delegate.write(head.data, head.pos, toCopy);
            int newPos = head.pos + toCopy;
            head.pos = newPos;
            long copied = (long) toCopy;
            byteCount -= copied;
            buffer2.size -= copied;
            // A partly read head stays in place with pos advanced.
            if (newPos == head.limit) {
                buffer2.head = head.pop();
                SegmentPool.recycle(head);
            }
        }
    }

    @Override
    public final String toString() {
        return "sink(" + this.delegate + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the erased cast lets checked exceptions pass
        // unwrapped. The return type only lets callers write throw.
        throw (T) thrown;
    }
}
