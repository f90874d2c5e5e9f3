package unnamed;

import java.math.BigDecimal;

/** Conversion reporting of the ad-attribution SDK: its gate and (absent here) delegate. */
public final class ConversionTracker {
    public static final BigDecimal DEFAULT_AMOUNT = BigDecimal.ZERO;
    public static final ReportGate gate = new ReportGate();
    public static final Object delegate = new Object();

    private ConversionTracker() {
    }
}
