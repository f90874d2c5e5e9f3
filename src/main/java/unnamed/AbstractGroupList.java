package unnamed;

import kotlin.collections.AbstractList;

/** The read-only list that MatcherGroupList extends. */
public abstract class AbstractGroupList extends AbstractList {
    public AbstractGroupList(int i) {
    }
}
