package unnamed;

import android.os.IInterface;

/** The remote interface that BinderStub and BinderHolder2 stand for. */
public interface BinderInterface extends IInterface {
}
