/*
 * Base for counters that have a fixed name, an enabled flag and an owner. Subclasses supply the
 * value, and toString returns the name.
 */
package unnamed;

public abstract class NamedCounter {
    public CounterOwner owner;
    public final String name;
    public final boolean enabled;
    public long time;

    public NamedCounter(String str, boolean z) {
        // Throws NullPointerException at once if the name is null.
        str.getClass();
        this.name = str;
        this.enabled = z;
        this.time = -1L;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public abstract long getValue();
}
