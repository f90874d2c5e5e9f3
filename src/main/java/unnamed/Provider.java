/*
 * Supplies an okio BufferedSource to read from.
 */
package unnamed;

import okio.BufferedSource;

public interface Provider {

    BufferedSource getSource();
}
