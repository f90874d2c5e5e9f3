/*
 * Returns the Random held in a ValueHolder created with 1.
 */
package unnamed;

import java.util.Random;

public final class RandomSupplier extends RandomSourceBase {
    public final ValueHolder holder = new ValueHolder(1);

    @Override
    public final Random getRandom() {
        Object o = holder.get();
        // A null holder value throws here.
        o.getClass();
        return (Random) o;
    }
}
