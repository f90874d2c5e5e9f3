package unnamed;

/**
 * Analytics context holder; MyApplication reads {@link #instance} before starting Umeng so it is
 * initialized first.
 */
public final class ContextUtils {
    public static final ContextUtils instance = new ContextUtils();
}
