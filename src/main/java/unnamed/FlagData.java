package unnamed;

/**
 * Data of a yes/no flag response.
 */
public class FlagData {
    private String value;

    public final String getValue() {
        return value;
    }
}
