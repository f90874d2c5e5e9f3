/*
 * Adapts an okio Buffer to OutputStream: single bytes and array ranges are appended to the buffer.
 * close and flush do nothing, because the buffer holds everything in memory.
 */
package unnamed;

import okio.Buffer;
import org.jetbrains.annotations.NotNull;

import java.io.OutputStream;

public final class SinkOutputStream extends OutputStream {
    @NotNull
    public final Buffer sink;

    public SinkOutputStream(@NotNull Buffer sink) {
        this.sink = sink;
    }

    @Override
    public void write(int value) {
        this.sink.writeByte(value);
    }

    @Override
    public void write(@NotNull byte[] sink, int offset, int byteCount) {
        this.sink.write(sink, offset, byteCount);
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @NotNull
    @Override
    public String toString() {
        return this.sink + ".outputStream()";
    }
}
