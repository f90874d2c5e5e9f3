package unnamed;

/**
 * Build and consent flags. Ads and analytics stay off while consent is pending or in limited mode.
 */
public final class BuildConfigFlags {
    public static final boolean DEBUG = false;
    public static volatile boolean consentPending = true;
    public static volatile boolean limitedMode = true;

    public static boolean isAdEnabled() {
        return !consentPending && !limitedMode;
    }
}
