package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A list row keyed by its value; copyOf snapshots a list before it is handed to an adapter. */
public final class Record {
    public Object value;

    public static List copyOf(Collection items) {
        return new ArrayList(items);
    }
}
