package unnamed;

/** The match result whose matcher a MatcherGroupList reads. */
public class DataSourceConfig {
    public Object matcher;
}
