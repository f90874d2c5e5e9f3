/*
 * Bounded cache that weighs each Resource by its size and hands evicted resources to the owning
 * engine's recycler.
 */
package unnamed;

public final class SizedCache extends BoundedCache {
    public ResourceEngine owner;

    @Override
    public final int weigh(Object obj) {
        Resource resource = (Resource) obj;
        // A null entry still counts as weight 1.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onEntryRemoved(Object obj, Object obj2) {
        Key key = (Key) obj;
        Resource resource = (Resource) obj2;
        ResourceEngine engine = owner;
        // Nothing is recycled before owner is set or when the removed value is null.
        if (engine == null || resource == null) {
            return;
        }
        engine.resourceRecycler.recycle(resource, true);
    }

    public SizedCache(long size) {
        super(size);
    }
}
