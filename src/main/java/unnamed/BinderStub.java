/*
 * Abstract Binder base that also implements BinderInterface and exposes code 0.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface {
    public static final int DEFAULT_CODE = 0;
}
