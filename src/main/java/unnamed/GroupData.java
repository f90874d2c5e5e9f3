package unnamed;

import java.util.List;

/**
 * Request data made of grouped entries; empty when there are none.
 */
public class GroupData {
    public final List entries;

    public GroupData(List entries) {
        this.entries = entries;
    }
}
