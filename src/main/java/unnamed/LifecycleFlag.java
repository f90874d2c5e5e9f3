package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A flag the purchase screen sets once it is destroyed. */
public final class LifecycleFlag {
    public final AtomicBoolean flag = new AtomicBoolean();

    public LifecycleFlag(int kind) {
    }
}
