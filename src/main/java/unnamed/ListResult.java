package unnamed;

import java.util.List;

/**
 * Request data that is a list of items; empty when the list is.
 */
public class ListResult {
    public final List items;

    public ListResult(List items) {
        this.items = items;
    }
}
