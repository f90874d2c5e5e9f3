package unnamed;

import android.os.Bundle;

public interface BundleWriter {
    /**
     * Implementations write into the given bundle using the given string.
     */
    void write(Bundle bundle, String str);
}
