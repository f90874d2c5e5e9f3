/*
 * Exposes a settable public IBinder through BinderInterface's asBinder.
 */
package unnamed;

import android.os.IBinder;

public final class BinderInterfaceProxy implements BinderInterface {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
