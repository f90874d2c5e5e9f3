/*
 * Writes an object to a file with Glide options, returning success.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object obj, File file, Options encodeOptions);
}
