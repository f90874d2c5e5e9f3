/*
 * Abstracts reading bytes, ints and shorts, and skipping ahead.
 */
package unnamed;

public interface ByteSource {
    int readBytes(byte[] buffer, int size) throws ReadException;

    int readInt() throws ReadException;

    short readShort() throws ReadException;

    long skip(long amount);
}
