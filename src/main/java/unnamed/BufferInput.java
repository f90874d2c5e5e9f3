/*
 * Reads single bytes, big-endian pairs and raw byte runs from a ByteBuffer, and can feed an
 * Integer into a MessageDigest after a key. Every read and skip advances the buffer's shared
 * position. The no-argument constructor makes a 4-byte scratch buffer that updateDigest writes
 * into.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class BufferInput implements ByteSource, DataSource {

    public final ByteBuffer buffer;

    public BufferInput() {
        this.buffer = ByteBuffer.allocate(4);
    }

    public BufferInput(ByteBuffer b) {
        this.buffer = b;
        b.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public final void updateDigest(
            byte[] key, Object data, MessageDigest messageDigest) {
        Integer num = (Integer) data;
        // A null value adds nothing to the digest, not even the key.
        if (num == null) {
            return;
        }
        messageDigest.update(key);
        // The lock guards the shared 4-byte buffer, which each call rewrites. Resetting the
        // position to 0 makes putInt fill the whole array, so 258 is digested as 00 00 01 02.
        synchronized (this.buffer) {
            this.buffer.position(0);
            messageDigest.update(this.buffer.putInt(num).array());
        }
    }

    @Override
    public final int readInt() throws EndOfInputException {
        // Reads two unsigned bytes, high byte first, so bytes 0x01 and 0x02 give 258. It throws
        // EndOfInputException if fewer than two bytes remain.
        return readShort() << 8 | readShort();
    }

    @Override
    public int readBytes(byte[] out, int length) {
        int min = Math.min(length, this.buffer.remaining());
        // Returns -1 for end of input, which also happens when length is 0.
        if (min == 0) {
            return -1;
        }
        this.buffer.get(out, 0, min);
        return min;
    }

    @Override
    public final short readShort() throws EndOfInputException {
        if (this.buffer.remaining() < 1) {
            throw new EndOfInputException();
        }
        return (short) (this.buffer.get() & 255);
    }

    @Override
    public final long skip(long j) {
        // Skips no further than the bytes left: asking for 10 with 3 remaining moves 3 and returns
        // 3.
        int min = (int) Math.min(this.buffer.remaining(), j);
        ByteBuffer byteBuffer = this.buffer;
        byteBuffer.position(byteBuffer.position() + min);
        return (long) min;
    }
}
