package unnamed;

/** The time mode that TimeBounds reads first. */
public class TimeSupport {
    public static int MODE;
}
