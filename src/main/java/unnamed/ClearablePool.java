/*
 * Wraps a single ObjectPool whose clearPool resets an empty pool's size to zero.
 */
package unnamed;

public class ClearablePool extends BaseViewModel {
    public static final EmptyPoolFactory DEFAULT_POOL = new EmptyPoolFactory(1);

    public final ObjectPool pool = new ObjectPool();

    @Override
    public final void clearPool() {
        ObjectPool pool = this.pool;
        int itemsSize = pool.size;
        Object[] items = pool.values;
        // Only a size of zero or less takes the reset path, so the loop runs no iterations before
        // size is set to 0.
        if (itemsSize <= 0) {
            for (int i = 0; i < itemsSize; i++) {
                items[i] = null;
            }
            pool.size = 0;
            return;
        }

        int index = 0;
        Object item = pool.valueAt(index);
        item.getClass();
        RuntimeChecks.fail();
    }
}
