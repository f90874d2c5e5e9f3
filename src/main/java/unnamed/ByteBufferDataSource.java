/*
 * Serves a ByteBuffer's bytes to MediaDataSource readers. The size is the buffer's limit. readAt
 * moves the buffer's position to the requested offset, copies at most what remains and returns -1
 * at or past the limit.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override public void close() {
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public int readAt(long position, byte[] b, int offset, int size) {
        if(position >= buffer.limit()) {
            return -1;
        }
        ((Buffer) buffer).position((int) position);
        size = Math.min(size, buffer.remaining());
        buffer.get(b, offset, size);
        return size;
    }
}
