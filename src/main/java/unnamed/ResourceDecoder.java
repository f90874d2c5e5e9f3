/*
 * Decoder contract: handles reports whether a source can be decoded with the given options, and
 * decode builds a resource for the target size, or returns null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    boolean handles(@NonNull Object source, @NonNull Options options);

    @Nullable
    Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException;
}
