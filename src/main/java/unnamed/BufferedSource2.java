/*
 * Declares a readable byte source that is also an NIO channel, offering whole-array, string,
 * option-selection and drain-to-buffer reads plus a stream view.
 */
package unnamed;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource2 extends RawSource, ReadableByteChannel {
    byte[] readByteArray();

    int select(Options options);

    String readString(Charset charset);

    ContextHolder buffer();

    long readAll(Buffer2 buffer);

    InputStream inputStream();
}
