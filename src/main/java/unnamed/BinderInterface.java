package unnamed;

import android.os.IInterface;

/** The remote interface that BinderStub and BinderInterfaceProxy stand for. */
public interface BinderInterface extends IInterface {
}
