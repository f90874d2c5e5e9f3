package unnamed;

/** The platform name that IdHolder reads first. */
public class PlatformInfo {
    public static String NAME;
}
