/*
 * Sets DEFAULT_INDEX to 0, then runs SharedDefaults.DEFAULT.initialize() once, at class load.
 */
package unnamed;

public abstract class Defaults {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        SharedDefaults.DEFAULT.initialize();
    }
}
