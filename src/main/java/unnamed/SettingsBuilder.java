/*
 * Mutable builder for Settings2. The no-argument constructor sets numeric limits to
 * Integer.MAX_VALUE, filters and the sort rule to the empty list, and the boolean flags to true.
 * Setters mutate fields and return this for chaining, and build hands the builder itself to the
 * Settings2 constructor. copyFrom loads every field from an existing Settings2.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public class SettingsBuilder {
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public int gravityMode;
    public int flags;
    public boolean enabled;
    public boolean visible;
    public ImmutableList secondaryFilter;
    public ImmutableList primaryFilter;
    public ImmutableList tertiaryFilter;
    public ImmutableList quaternaryFilter;
    public ImmutableList quinaryFilter;
    public int limitA;
    public int limitB;
    public ImmutableList sortRule;
    public SortMode sortOrder;
    public ImmutableList includeFilter;
    public boolean allowAll;
    public ImmutableList excludeFilter;
    public int offset;
    /**
     * Entries keyed by their group; addEntry keeps one entry per group type.
     */
    public HashMap entries;
    public HashSet keys;

    public SettingsBuilder() {
        minWidth = Integer.MAX_VALUE;
        minHeight = Integer.MAX_VALUE;
        maxWidth = Integer.MAX_VALUE;
        maxHeight = Integer.MAX_VALUE;
        gravityMode = Integer.MAX_VALUE;
        flags = Integer.MAX_VALUE;
        enabled = true;
        visible = true;
        RegularImmutableList emptyList = RegularImmutableList.EMPTY;
        primaryFilter = emptyList;
        secondaryFilter = emptyList;
        tertiaryFilter = emptyList;
        quaternaryFilter = emptyList;
        quinaryFilter = emptyList;
        limitA = Integer.MAX_VALUE;
        limitB = Integer.MAX_VALUE;
        sortRule = emptyList;
        sortOrder = SortMode.DEFAULT;
        includeFilter = emptyList;
        allowAll = true;
        excludeFilter = emptyList;
        offset = 0;
        entries = new HashMap();
        keys = new HashSet();
    }

    public Settings2 build() {
        return new Settings2(this);
    }

    public SettingsBuilder clearEntriesOfType(int type) {
        // Removal goes through the iterator, which allows deleting while iterating the map's
        // values.
        Iterator<Entry> it = entries.values().iterator();
        while (it.hasNext()) {
            if (it.next().group.type == type) {
                it.remove();
            }
        }
        return this;
    }

    public final void copyFrom(Settings2 settings2) {
        minWidth = settings2.minWidth;
        minHeight = settings2.minHeight;
        maxWidth = settings2.maxWidth;
        maxHeight = settings2.maxHeight;
        gravityMode = settings2.gravityMode;
        flags = settings2.flags;
        enabled = settings2.enabled;
        visible = settings2.visible;
        secondaryFilter = settings2.secondaryFilter;
        primaryFilter = settings2.primaryFilter;
        tertiaryFilter = settings2.tertiaryFilter;
        quaternaryFilter = settings2.quaternaryFilter;
        quinaryFilter = settings2.quinaryFilter;
        limitA = settings2.limitA;
        limitB = settings2.limitB;
        sortRule = settings2.sortRule;
        sortOrder = settings2.sortOrder;
        includeFilter = settings2.includeFilter;
        allowAll = settings2.allowAll;
        excludeFilter = settings2.excludeFilter;
        offset = settings2.offset;
        // The key set and entry map are copied, so later edits here leave the source's collections
        // unchanged.
        keys = new HashSet(settings2.keys);
        entries = new HashMap(settings2.entries);
    }

    public SettingsBuilder resetOffset() {
        offset = -3;
        return this;
    }

    public SettingsBuilder addEntry(Entry entry) {
        EntryGroup group = entry.group;
        // Each entry whose group has the same type is removed first, including one stored under a
        // different group of that type.
        clearEntriesOfType(group.type);
        entries.put(group, entry);
        return this;
    }

    public SettingsBuilder clearIncludeFilter() {
        return setIncludeFilter();
    }

    /**
     * Each value must be non-null and is normalized before storing, and with no values the filter
     * becomes empty. Either way allowAll becomes false, so clearIncludeFilter leaves an empty
     * include list with allowAll false.
     */
    public SettingsBuilder setIncludeFilter(String... values) {
        ImmutableListBuilder builder = ImmutableList.builder();
        for (String value : values) {
            Objects.requireNonNull(value);
            builder.add(StringUtil.normalize(value));
        }
        includeFilter = builder.build();
        allowAll = false;
        return this;
    }

    public SettingsBuilder disallowAll() {
        allowAll = false;
        return this;
    }

    public SettingsBuilder setKey(int key, boolean present) {
        if (present) {
            // The int is boxed into the set, and removing an absent key does nothing.
            keys.add(key);
        } else {
            keys.remove(key);
        }
        return this;
    }

    /**
     * Leaves every field at its Java default (0, false or null), unlike the no-argument
     * constructor.
     */
    public SettingsBuilder(int unused) {}
}
