/*
 * InputStream that forwards every call to a delegate stream. When read or skip fails, it stores
 * the IOException in pendingException before rethrowing it, so the failure stays visible on the
 * stream even if a caller catches it. available, mark, reset and close forward without recording.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class RecordingInputStream extends InputStream {
    public static final ArrayDeque POOL = new ArrayDeque<>(0);
    public SourceStream delegate;
    /**
     * Holds the latest IOException from read or skip. Nothing here clears it, so it stays set
     * after later successful reads.
     */
    public IOException pendingException;

    @Override
    public final int available() {
        return this.delegate.available();
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final void mark(int i) {
        this.delegate.mark(i);
    }

    @Override
    public final boolean markSupported() {
        // Throws NullPointerException while no delegate is set. Otherwise it reports mark support
        // regardless of what the delegate supports.
        this.delegate.getClass();
        return true;
    }

    @Override
    public final int read() throws IOException {
        int read;
        try {
            if (false) {
                throw (IOException) null;
            }
            read = this.delegate.read();
        } catch (IOException e) {
            this.pendingException = e;
            throw e;
        }
        return read;
    }

    @Override
    public final synchronized void reset() {
        this.delegate.reset();
    }

    @Override
    public final long skip(long j) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            return this.delegate.skip(j);
        } catch (IOException e) {
            this.pendingException = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        try {
            return this.delegate.read(bArr);
        } catch (IOException e) {
            this.pendingException = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read;
        try {
            if (false) {
                throw (IOException) null;
            }
            read = this.delegate.read(bArr, i, i2);
        } catch (IOException e) {
            this.pendingException = e;
            throw e;
        }
        return read;
    }
}
