/*
 * IInterface whose binder is the public remote field, returned as it stands.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteBinderProxy implements IInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
