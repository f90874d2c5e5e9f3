package unnamed;

public final class StatManager extends pd0 {
    public static volatile StatManager instance;
    public final fv cache = new fv();

    /**
     * Double-checked locking; volatile ensures other threads see the fully constructed instance.
     */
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
