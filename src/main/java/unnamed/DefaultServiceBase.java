/*
 * Abstract Service base that exposes a constant flag value of zero.
 */
package unnamed;

import android.app.Service;

public abstract class DefaultServiceBase extends Service {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
