package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A list row keyed by its value; copyOf snapshots a list before it is handed to an adapter. */
public final class Record {
    public final Object value;

    public Record(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Record && java.util.Objects.equals(value, ((Record) o).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }

    public static List copyOf(Collection items) {
        return new ArrayList(items);
    }
}
