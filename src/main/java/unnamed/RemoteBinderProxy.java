package unnamed;

import android.os.IBinder;

/**
 * Returns the held binder, which stays null until remote is assigned.
 */
public final class RemoteBinderProxy implements IInterface2 {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
