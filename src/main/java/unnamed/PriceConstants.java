package unnamed;

import java.math.BigDecimal;

/** Months in a plan, to show its price per month. */
public final class PriceConstants {
    public static final BigDecimal DIVISOR_QUARTER = new BigDecimal(3);
    public static final BigDecimal DIVISOR_HALF_YEAR = new BigDecimal(12);

    private PriceConstants() {
    }
}
