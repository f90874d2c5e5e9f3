/*
 * Holds an entry list, where kind only picks the initial capacity: 20 for kinds other than 1 and
 * 2. findProvider reads entries as typed providers, while removeByKey treats the list as
 * alternating keys and values.
 */
package unnamed;

import java.util.ArrayList;

public final class ProviderRegistry {
    public final ArrayList entries;

    public ProviderRegistry(int kind) {
        switch (kind) {
            case 1:
                this.entries = new ArrayList();
                break;
            case 2:
                this.entries = new ArrayList();
                break;
            default:
                this.entries = new ArrayList(20);
        }
    }

    public void registerPair(String name, String value) {
        // getClass forces a NullPointerException on a null name or value before any check runs.
        name.getClass();
        value.getClass();
        Checks.checkName(name);
        Checks.checkValue(value, name);
        Checks.addLenient(this, name, value);
    }

    public Provider2 findProvider(Class cls) {
        int i;
        synchronized (this) {
            i = this.entries.size();
            for (int idx = 0; idx < i; ++idx) {
                ProviderEntry entry = (ProviderEntry) this.entries.get(idx);
                // Returns the first entry, in list order, whose type is cls or a supertype of it;
                // returns null when none match.
                if (entry.type.isAssignableFrom(cls)) {
                    return entry.provider;
                }
            }
            return null;
        }
    }

    // entries are stored as key/value pairs, so a match removes two slots
    public void removeByKey(String str) {
        int i = 0;
        for (; i < this.entries.size(); i += 2) {
            if (str.equalsIgnoreCase((String) this.entries.get(i))) {
                this.entries.remove(i);
                this.entries.remove(i);
                // Stepping back two makes the loop's i += 2 revisit the same index, which now
                // holds the next pair. Example: ["a","1","A","2"] with key "a" removes both pairs,
                // since the match ignores case.
                i -= 2;
            }
        }
    }
}
