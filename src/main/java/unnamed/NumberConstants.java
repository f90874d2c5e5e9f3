/*
 * Holds DEFAULT_VALUE of 0; the static block builds objects and keeps no reference to them.
 */
package unnamed;

import java.math.BigDecimal;

public abstract class NumberConstants {
    public static final int DEFAULT_VALUE = 0;

    static {
        new BigDecimal(10000);
        new BigDecimal(100);
        new ThreadLocal<>();
    }
}
