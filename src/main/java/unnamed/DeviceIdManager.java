package unnamed;

import android.os.IInterface;

/** The remote device-id interface that BinderHolder stands for. */
public interface DeviceIdManager extends IInterface {
}
