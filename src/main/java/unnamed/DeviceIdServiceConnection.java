/*
 * Keeps the shared holder's service field in step with a bound device-id service. On connect the
 * binder is turned into a DeviceIdInterface and stored; on disconnect the field is cleared, so
 * callers must be ready for null at any time.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class DeviceIdServiceConnection implements ServiceConnection {

    public final MediaRouteHolder holder;

    public DeviceIdServiceConnection(MediaRouteHolder mediaRouteHolder) {
        this.holder = mediaRouteHolder;
    }

    /**
     * A null binder stores null. If the binder answers queryLocalInterface with an object that
     * implements DeviceIdInterface, that object is used directly; otherwise the binder is wrapped
     * in a DeviceIdProxy that holds it as its remote. This is the usual in-process versus
     * cross-process split for a Binder interface.
     */
    @Override
    public final synchronized void onServiceConnected(ComponentName componentname, IBinder iBinder) {
        MediaRouteHolder mediaRouteHolder = this.holder;
        int code = DeviceIdStub.code;
        DeviceIdInterface deviceIdInterface = null;
        if (iBinder != null) {
            IInterface iInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (iInterface == null || !(iInterface instanceof DeviceIdInterface)) {
                DeviceIdProxy proxy = new DeviceIdProxy();
                proxy.remote = iBinder;
                deviceIdInterface = proxy;
            } else {
                deviceIdInterface = (DeviceIdInterface) iInterface;
            }
        }
        mediaRouteHolder.service = deviceIdInterface;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        this.holder.service = null;
    }
}
