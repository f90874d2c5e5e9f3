package unnamed;

import java.io.InputStream;

/** The stream that a RecordingInputStream wraps; its available() and reset() throw no IOException. */
public abstract class SourceStream extends InputStream {
    @Override
    public abstract int available();

    @Override
    public abstract void reset();
}
