/*
 * Lazily created singleton holding a StatCache, built with double-checked locking on the class.
 */
package unnamed;

public final class StatManager extends StatManagerBase {
    /**
     * volatile ensures other threads see a fully constructed instance through the unsynchronized
     * first check.
     */
    public static volatile StatManager instance;
    public final StatCache cache = new StatCache();

    public static StatManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (StatManager.class) {
            if (instance == null) {
                instance = new StatManager();
            }
        }
        return instance;
    }
}
