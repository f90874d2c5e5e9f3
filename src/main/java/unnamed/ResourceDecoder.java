package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Call handles before decode. The result of decode may be null.
 */
public interface ResourceDecoder {
    boolean handles(@NonNull Object source, @NonNull EncodeOptions options);

    @Nullable
    Resource decode(@NonNull Object source, int width, int height, @NonNull EncodeOptions options) throws IOException;
}
