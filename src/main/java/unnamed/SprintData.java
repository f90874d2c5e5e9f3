package unnamed;

import java.util.List;

/**
 * Request data of a run of items; empty when there are none.
 */
public class SprintData {
    public List items;
}
