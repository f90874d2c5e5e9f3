/*
 * asBinder returns whatever is stored in the public field, null until assigned.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHolder implements DeviceIdManager {

    public IBinder binder;

    public BinderHolder() {
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
