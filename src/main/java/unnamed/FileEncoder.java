package unnamed;

import java.io.File;

/**
 * One call receives the object, destination file and options together.
 */
public interface FileEncoder {
    boolean encode(Object obj, File file, EncodeOptions encodeOptions);
}
