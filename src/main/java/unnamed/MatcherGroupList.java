/*
 * Shows the groups of a regex Matcher, kept in the matcher field of a DataSourceConfig, as a
 * read-only list of strings. Index 0 is the whole match, so the size is groupCount plus one, and
 * every lookup reads the matcher's current state.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatcherGroupList extends AbstractGroupList {
    public final DataSourceConfig matcher;

    public MatcherGroupList(DataSourceConfig dataSourceConfig) {
        super(0);
        this.matcher = dataSourceConfig;
    }

    @Override
    public final int getSize() {
        return ((Matcher) this.matcher.matcher).groupCount() + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // Only strings can be elements, so anything else is rejected before the superclass search.
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final Object get(int i) {
        String group = ((Matcher) this.matcher.matcher).group(i);
        // A group that took no part in the match reads as an empty string rather than null.
        return group == null ? "" : group;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }
}
