/*
 * Keeps one PeriodicTask per long key, creating it on first request and reusing it afterwards. The
 * cache's own id comes from IdGenerator.NEXT_ID.
 */
package unnamed;

public class LongKeyedCache extends OwnedEntity {

    public final LongSparseMap entryMap;

    public volatile PeriodicTask lastEntry;

    public volatile PeriodicTask lastEntryAlt;

    public LongKeyedCache(EntityOwner owner, int mimeType, String debugName) {
        super(owner, IdGenerator.NEXT_ID.incrementAndGet());
        entryMap = new LongSparseMap(6);
        new SparseMap();
    }

    public PeriodicTask getOrCreate(long key, long flags, String debugName) {
        PeriodicTask e;
        // Lookup and insert share one lock on entryMap, so concurrent callers for the same key get
        // a single instance. flags and debugName matter only when the entry is created.
        synchronized (entryMap) {
            e = (PeriodicTask) entryMap.get(key);
            if (e == null) {
                e = new PeriodicTask(key, flags, debugName, this);
                entryMap.put(key, e);
            }
        }
        return e;
    }
}
