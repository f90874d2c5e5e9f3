package unnamed;

import java.util.List;

/**
 * Request data made of grouped entries; empty when there are none.
 */
public class GroupData {
    public List entries;
}
